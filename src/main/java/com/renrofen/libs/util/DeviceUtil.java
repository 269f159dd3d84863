/*
 * Returns the app's version name as SystemUtils reports it.
 */
package com.renrofen.libs.util;

import android.content.Context;

public final class DeviceUtil {
    public static String getAppVersion(Context context) {
        return SystemUtils.getVersionName(context);
    }
}
