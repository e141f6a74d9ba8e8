/*
 * A Handler on the main looper, so anything posted to it runs on the UI thread.
 */
package com.belbefen.kb.skin.glasswater;

import android.os.Handler;
import android.os.Looper;

final class DelayHandler extends Handler {

    DelayHandler(LaunchActivity activity) {
        super(Looper.getMainLooper());
    }
}
