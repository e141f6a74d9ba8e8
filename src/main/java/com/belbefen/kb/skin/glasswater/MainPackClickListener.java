/*
 * Handles a click by resolving a launch intent for the package named by the main_pack string and
 * starting it. The dialog passed in closes only after a launch starts.
 */
package com.belbefen.kb.skin.glasswater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

final class MainPackClickListener implements View.OnClickListener {

    final MainActivity activity;

    final AlertDialog dialog;

    MainPackClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        Context context = activity.getApplicationContext();
        Intent intent = com.aoe.netlibrary.PackageUtils.getLaunchIntent(context, activity.getString(com.belbefen.kb.skin.minny.theme.R.string.main_pack));
        // With no intent returned, nothing starts and the dialog stays open for another choice.
        if (intent != null) {
            activity.startActivity(intent);
            dialog.dismiss();
        }

    }
}
