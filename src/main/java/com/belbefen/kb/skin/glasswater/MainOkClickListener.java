/*
 * Handles the OK button of the main screen's dialog by opening a store page for this app's own
 * package, marking where the user went and closing the dialog.
 */
package com.belbefen.kb.skin.glasswater;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

final class MainOkClickListener implements View.OnClickListener {

    final MainActivity activity;

    final AlertDialog dialog;

    MainOkClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** Opens this app's store page to rate it; the next resume checks the keyboard app. */
    public final void onClick(View it) {
        Intent intent = com.aoe.netlibrary.PackageUtils.getLaunchIntent(activity.getApplicationContext(), activity.getPackageName());
        // A null intent leaves the dialog open and the source unchanged, so the user can press OK
        // again.
        if (intent != null) {
            // The source is set before the store opens, so it is already in place when this
            // activity resumes.
            activity.setSource("GP");
            activity.startActivity(intent);
            dialog.dismiss();
        }
    }
}
