/*
 * Runnable that calls LaunchActivity's static timeout handler for the activity it was built with.
 */
package com.belbefen.kb.skin.glasswater;

final class TimeoutRunnable implements Runnable {

    final LaunchActivity activity;

    TimeoutRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        LaunchActivity.onAdTimeout(activity);
    }
}
