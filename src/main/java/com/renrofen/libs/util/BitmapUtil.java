/*
 * Scales a bitmap to exactly the given width and height with filtering, ignoring its aspect ratio.
 */
package com.renrofen.libs.util;

import android.graphics.Bitmap;

public final class BitmapUtil {
    public static Bitmap zoomImg(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
