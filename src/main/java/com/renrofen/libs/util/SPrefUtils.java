package com.renrofen.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

/** String values shared by the plug-ins, kept in the host context's "config" preferences. */
public final class SPrefUtils {
    private static SharedPreferences prefs() {
        return com.qihoo360.replugin.c.b.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static Object getValue(String key, Object defValue) {
        return prefs().getString(key, (String) defValue);
    }

    public static void setValue(String key, Object value) {
        prefs().edit().putString(key, String.valueOf(value)).apply();
    }
}
