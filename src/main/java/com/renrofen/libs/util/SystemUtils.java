/*
 * Returns this package's versionName, or "" when the package lookup fails or no version name is
 * set, so callers never get null.
 */
package com.renrofen.libs.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemUtils {
    /** the app's versionName, or "" */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
