/*
 * Copies each integer value of an animator into the splash screen's loading bar, so the bar
 * follows the animation.
 */
package com.belbefen.kb.skin.glasswater;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProgressBar loadingPb;

    ProgressUpdateListener(ProgressBar loadingPb) {
        this.loadingPb = loadingPb;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        loadingPb.setProgress((Integer) animation.getAnimatedValue());
    }
}
