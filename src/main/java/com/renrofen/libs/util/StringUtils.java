package com.renrofen.libs.util;

import android.text.TextUtils;

public final class StringUtils {
    /** Appends key=value, joined to what is there with '&'; an empty value is left out. */
    public static void addExtend(StringBuilder sb, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append('=').append(value);
    }
}
