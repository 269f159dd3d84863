package com.renrofen.libs.util;

import android.content.Context;

public final class SharePreferenceUtils {
    /** the user's login token in the host's "User" preferences, or "" */
    public static String getToken(Context context) {
        return context.getSharedPreferences("User", Context.MODE_PRIVATE).getString("token", "");
    }
}
