// Stand-in for the outside net library, which can't be had: starts the keyboard app, finds store pages.
package com.aoe.netlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageUtils {

    public static void launchWithAction(Context context, boolean newTask, String pack, String action) {
        Intent intent = new Intent(action).setPackage(pack);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static Intent getLaunchIntent(Context context, String pack) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack));
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
