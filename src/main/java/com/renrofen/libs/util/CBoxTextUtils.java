/*
 * String helpers that treat null, the empty string and the literal text "null" alike as absent.
 */
package com.renrofen.libs.util;

import android.text.TextUtils;

public class CBoxTextUtils {
    public static String getRealyText(String text) {
        return isEmptyOrNull(text) ? "" : text;
    }

    public static boolean isEmptyOrNull(String text) {
        return TextUtils.isEmpty(text) || TextUtils.equals(text, "null");
    }

    /**
     * Skips absent items and puts the separator only between kept ones, e.g. {"a", null, "null",
     * "b"} with "," gives "a,b". An input with every item absent gives "".
     */
    public static String join(String[] str, CharSequence separator) {
        if (null == str || str.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String s : str) {
            if (!isEmptyOrNull(s)) {
                if(sb.length() > 0){
                    sb.append(separator);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
