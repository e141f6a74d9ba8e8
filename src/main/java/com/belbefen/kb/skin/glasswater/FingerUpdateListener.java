/*
 * Turns each integer step of an animator into a star rating on the bar and hides the finger image
 * once the count reaches its end.
 */
package com.belbefen.kb.skin.glasswater;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

final class FingerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RatingBar ratingBar;

    final ImageView fingerIv;

    FingerUpdateListener(RatingBar ratingBar, ImageView fingerIv) {
        this.ratingBar = ratingBar;
        this.fingerIv = fingerIv;
    }

    /** 0..10 is 0 to 5 stars; when full the finger hides, not to jump back as its animation ends. */
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built from int values; a float animator would throw
        // ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        // Halving gives half-star steps: a value of 7 sets 3.5 stars.
        ratingBar.setRating(value / 2f);
        // Only the exact value 10 hides the finger, so an animation that stops short of 10 leaves
        // it showing.
        if (value == 10) {
            fingerIv.setVisibility(View.INVISIBLE);
        }
    }
}
