/*
 * Robolectric tests drive the splash screen and main screen end to end through real clicks and
 * lifecycle calls. launch opens the activity the launcher intent names, idle moves the main looper
 * clock forward, and started reads the intents an activity has fired. The splash tests cover the
 * timed progress bar, the close button, the privacy link and the back key. The main-screen tests
 * register packages and intent filters with the shadow package manager, then press apply and check
 * which dialog or intent follows.
 */
package com.belbefen.kb.skin.glasswater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final String pack = context.getString(R.string.main_pack);
    private final String action = context.getString(R.string.main_action);
    private ActivityController<MainActivity> controller;

    /**
     * The assert checks that the launcher intent resolves to LaunchActivity, so the tests also
     * cover which activity the app starts from. openMain passes false so the splash has already
     * started MainActivity when it reads the intent.
     */
    private LaunchActivity launch(boolean paused) {
        ShadowChoreographer.setPaused(paused);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** Each idleFor runs one frame, so time goes in small slices. */
    private static void idle(long millis) {
        // Time is rounded up to whole slices: idle(4100) runs 41 slices and idle(50) still runs
        // one.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Intent started(Activity activity) {
        // Each call takes the next intent off Robolectric's queue, and null means nothing new was
        // started, which the tests use to prove that no second start happened.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensMain(LaunchActivity splash) {
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherEntryShowsSplash() {
        assertNotNull(launch(true).findViewById(R.id.view_ad_all));
    }

    @Test
    public void timeoutFillsBarThenOpensMain() {
        LaunchActivity splash = launch(true);
        ProgressBar bar = splash.findViewById(R.id.loadingPb);
        // At 4 s the bar is between 30 and 70 and nothing has started; by 8.1 s it is full and
        // MainActivity has opened, so the timeout falls between those times.
        idle(4000);
        assertTrue(bar.getProgress() > 30 && bar.getProgress() < 70);
        assertNull(started(splash));
        idle(4100);
        assertEquals(100, bar.getProgress());
        assertOpensMain(splash);
    }

    @Test
    public void closeOpensMainOnce() {
        LaunchActivity splash = launch(true);
        // A second splash is built and destroyed first, so its teardown must not disturb the close
        // path of this one.
        Robolectric.buildActivity(LaunchActivity.class).setup().destroy();
        splash.findViewById(R.id.iv_close).performClick();
        assertOpensMain(splash);
        // Running well past the timeout must not start MainActivity a second time after the close
        // button already did.
        idle(9000);
        assertNull(started(splash));
    }

    @Test
    public void privacyPolicyOpensUrl() {
        LaunchActivity splash = launch(true);
        TextView link = splash.findViewById(R.id.privacy_policy);
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        link.performClick();
        Intent view = started(splash);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(context.getString(R.string.PRIVACY_URL), view.getDataString());
        // The splash stays alive behind the browser.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backIsIgnored() {
        LaunchActivity splash = launch(true);
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(started(splash));
    }

    private MainActivity openMain() {
        // The controller is kept for the later pause and resume calls, and pausing afterwards
        // leaves the dialog animations to move only when idle advances the clock.
        controller = Robolectric.buildActivity(MainActivity.class, started(launch(false))).setup();
        ShadowChoreographer.setPaused(true);
        return controller.get();
    }

    private void install(String appPackage, IntentFilter filter) {
        ComponentName component = new ComponentName(appPackage, appPackage + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        // startActivity and resolveActivity match implicit intents only against filters that have
        // CATEGORY_DEFAULT, so without it nothing would resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private void installStore() {
        // A VIEW filter on the market scheme makes store intents resolve to this fake app.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        install("store.app", filter);
    }

    private Dialog apply(MainActivity main) {
        // getLatestDialog gives null when no dialog has been shown.
        main.findViewById(R.id.tv_apply).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void assertKeyboardStarted(MainActivity main) {
        Intent intent = started(main);
        assertEquals(action, intent.getAction());
        assertEquals(pack, intent.getPackage());
    }

    @Test
    public void applyWithoutKeyboardOffersDownload() {
        MainActivity main = openMain();
        Dialog dialog = apply(main);
        // With no store installed, the download click starts nothing and the dialog stays open.
        dialog.findViewById(R.id.tv_download).performClick();
        assertTrue(dialog.isShowing());
        installStore();
        dialog.findViewById(R.id.tv_download).performClick();
        assertEquals("market://details?id=" + pack, started(main).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void applyWithKeyboardNotEnabledStartsIt() {
        MainActivity main = openMain();
        // The keyboard is installed but not enabled, so apply starts it directly and shows no
        // dialog.
        install(pack, new IntentFilter(action));
        assertNull(apply(main));
        assertKeyboardStarted(main);
    }

    @Test
    public void applyWithKeyboardEnabledShowsSuccess() {
        MainActivity main = openMain();
        install(pack, new IntentFilter(action));
        // The keyboard's entry is second in this colon-separated list, so the check must find it
        // anywhere in the list, not only at the start.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, "other.ime/.Ime:" + pack + "/.Ime");
        Dialog dialog = apply(main);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        View finger = dialog.findViewById(R.id.finger_iv);
        // After 1 s the rating is about 2 stars, give or take half a star, and the finger is still
        // showing.
        idle(1000);
        assertEquals(2f, ratingBar.getRating(), 0.5f);
        assertEquals(View.VISIBLE, finger.getVisibility());
        // By 2.1 s the animation has finished: 5 full stars and the finger hidden.
        idle(1100);
        assertEquals(5f, ratingBar.getRating(), 0f);
        assertEquals(View.INVISIBLE, finger.getVisibility());
        dialog.findViewById(R.id.tv_no).performClick();
        assertKeyboardStarted(main);
        assertFalse(dialog.isShowing());

        // The dialog is opened again so that the OK path can be tested with a store installed.
        dialog = apply(main);
        installStore();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), started(main).getDataString());
        assertFalse(dialog.isShowing());
        // The first resume after the store page starts the keyboard; the second starts nothing, so
        // each store visit triggers only one start.
        controller.pause().resume();
        assertKeyboardStarted(main);
        controller.pause().resume();
        assertNull(started(main));
    }
}
