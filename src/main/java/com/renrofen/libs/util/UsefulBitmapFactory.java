/*
 * Decodes a drawable resource from the Context's Resources into a Bitmap with default decoding
 * options.
 */
package com.renrofen.libs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class UsefulBitmapFactory {
    public static Bitmap findBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
