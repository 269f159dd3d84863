/*
 * Reads this launcher's app key and channel code from the host package's meta-data on every call,
 * with no caching.
 */
package com.renrofen.libs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The launcher's app key and channel, from the host application's meta-data APP_KEY and CHANNEL_CODE. */
public final class Libs {
    private static Libs instance;

    public static synchronized Libs get() {
        if (instance == null) {
            instance = new Libs();
        }
        return instance;
    }

    public String getAppKey() {
        return metaData("APP_KEY");
    }

    public String getChannelId() {
        return metaData("CHANNEL_CODE");
    }

    private static String metaData(String name) {
        Context context = com.qihoo360.replugin.c.b;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // A missing bundle or package gives an empty string, while a missing key gives the
            // text "null" through String.valueOf; a numeric value such as 42 comes back as "42".
            return data == null ? "" : String.valueOf(data.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
