// Stand-in for the outside net library, which can't be had: checks on the keyboard app.
package com.aoe.netlibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public final class PackageChecker {

    public static int checkPackage(Context context, boolean launch, String pack, String action) {
        try {
            context.getPackageManager().getPackageInfo(pack, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        if (launch) {
            PackageUtils.launchWithAction(context, true, pack, action);
        }
        return 1;
    }

    public static boolean isEnabled(Context context) {
        String ids = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        return ids != null && (":" + ids).contains(":" + NetInitializer.pack + "/");
    }
}
