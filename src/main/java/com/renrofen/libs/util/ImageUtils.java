package com.renrofen.libs.util;

import android.content.Context;

import java.util.Locale;

public final class ImageUtils {
    /** the name of the placeholder drawable for a poster of this size: focus_<width>_<height> */
    public static String getProperPlaceHolderResId(Context context, int width, int height) {
        return String.format(Locale.US, "focus_%d_%d", width, height);
    }
}
