/*
 * Returns the display's pixel width and height from the system Resources, needing no Context.
 */
package com.renrofen.libs.util;

import android.content.res.Resources;

public final class ScreenUtils {
    public static int getScreenW() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
