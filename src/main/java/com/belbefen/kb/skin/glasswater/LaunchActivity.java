/*
 * Shows a launch screen whose progress bar fills over TIME_OUT milliseconds while a delayed
 * timeout task is queued on the handler. Tapping the close icon, or pressing back while
 * skipEnabled is set, opens MainActivity and finishes this screen. navigateToMain and onDestroy
 * both remove the pending timeout task from the handler. The static accessors expose the skip
 * flag, the handler and navigation to outside callers.
 */
package com.belbefen.kb.skin.glasswater;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

public final class LaunchActivity extends AppCompatActivity implements View.OnClickListener {

   private boolean skipEnabled;
   private View adView;
   private final DelayHandler handler = new DelayHandler(this);
   private final Runnable timeoutTask = new TimeoutRunnable(this);
   private HashMap viewCache;

   /**
    * Resolves each id through findViewById only once and caches the result in a lazily created
    * map; a null result is stored too, so a missing id is looked up again on every call.
    */
   private View findViewCached(int viewId) {
       if(viewCache==null){
           viewCache=new HashMap();
       }
      View view =(View) viewCache.get(viewId);
      if(view==null){
         view=super.findViewById(viewId);
         viewCache.put(viewId,view);
      }

      return view;
   }

   private final void navigateToMain() {
      // Cancelling the queued timeout first keeps it from running after this screen has already
      // moved on.
      this.handler.removeCallbacks(this.timeoutTask);
      Intent intent = new Intent(this, MainActivity.class);
      this.startActivity(intent);
      this.finish();
   }

   public static final boolean isSkipEnabled(LaunchActivity activity) {
      return activity.skipEnabled;
   }

   public static final void onAdTimeout(LaunchActivity activity) {
      activity.navigateToMain();
      return;
   }

   public static final DelayHandler getHandler(LaunchActivity activity) {
      return activity.handler;
   }

   @Override
   public final void onBackPressed() {
      // With skipEnabled false, back presses are swallowed and the screen cannot be left this way.
      if (this.skipEnabled) {
         this.navigateToMain();
      }
   }

   public final void onClick(View view) {
      if (view != null) {
         int id = view.getId();
         if (id == com.belbefen.kb.skin.minny.theme.R.id.iv_close) {
            this.navigateToMain();
         } else if (id == com.belbefen.kb.skin.minny.theme.R.id.privacy_policy) {
            // Opens the privacy URL from string resources in an app that handles ACTION_VIEW; this
            // screen stays open behind it.
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.getResources().getString(com.belbefen.kb.skin.minny.theme.R.string.PRIVACY_URL))));
         }
      }

   }

   protected final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(com.belbefen.kb.skin.minny.theme.R.layout.activity_launch_ad);
      this.adView = this.findViewById(com.belbefen.kb.skin.minny.theme.R.id.view_ad_all);

      ProgressBar loadingPb= (ProgressBar)findViewCached(R.id.loadingPb);
      // Counts 0 to 100 over TIME_OUT, the same span as the delayed task below, so the bar reaches
      // 100 when the timeout fires.
      ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(TIME_OUT);
      valueAnimator.addUpdateListener(new ProgressUpdateListener(loadingPb));
      valueAnimator.start();
      this.handler.postDelayed(this.timeoutTask,TIME_OUT);
      ((ImageView)findViewCached(R.id.iv_close)).setOnClickListener(this);
      ((TextView)findViewCached(R.id.privacy_policy)).setOnClickListener(this);
      TextView tv = (TextView)findViewCached(R.id.privacy_policy);
      TextPaint paint = tv.getPaint();
      // underline the privacy policy link
      paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
   }

   protected final void onDestroy() {
      this.handler.removeCallbacks(this.timeoutTask);
      super.onDestroy();
   }

   protected final void onResume() {
      super.onResume();
      lifecycle.ActivityHooks.onResume(this);
   }
   /**
    * Milliseconds: 8000 gives an eight-second wait.
    */
   public final static int TIME_OUT = 8000;

}
