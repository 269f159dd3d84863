/*
 * Passes messages to android.util.Log; the Throwable overload logs under the fixed tag "LogUtils"
 * with the stack trace attached.
 */
package com.renrofen.libs.util;

import android.util.Log;

public final class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable throwable) {
        Log.e("LogUtils", throwable.toString(), throwable);
    }
}
