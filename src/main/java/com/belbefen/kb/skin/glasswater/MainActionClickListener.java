/*
 * Handles a click by asking PackageUtils to launch the main_pack package with the main_action
 * string, passing true, and then dismissing its dialog.
 */
package com.belbefen.kb.skin.glasswater;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class MainActionClickListener implements View.OnClickListener {


    final MainActivity activity;

    final AlertDialog dialog;


    MainActionClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        com.aoe.netlibrary.PackageUtils.launchWithAction(activity, true, activity.getString(com.belbefen.kb.skin.minny.theme.R.string.main_pack), activity.getString(com.belbefen.kb.skin.minny.theme.R.string.main_action));
        // The launch result is not checked, so the dialog closes either way.
        dialog.dismiss();

    }
}
