// Stand-in for the outside net library, which can't be had: it reaches no server, but keeps
// what it is given for later calls.
package com.aoe.netlibrary;

import android.content.Context;

public final class NetInitializer {

    static String appType, pack, action;

    public NetInitializer(Context context, AppTypeProvider provider, String pack, String action) {
        NetInitializer.appType = provider.getAppType();
        NetInitializer.pack = pack;
        NetInitializer.action = action;
    }
}
