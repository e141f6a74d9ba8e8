// Stand-in for an outside analytics SDK, which can't be had: it logs how long a page was visible.
package tracking;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

public final class PageTracker {

    private static long resumedAt;

    public static void onPageResume(Activity activity) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPagePause(Activity activity) {
        Log.i("PageTracker", activity.getLocalClassName() + ": " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
