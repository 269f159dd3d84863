package com.renrofen.libs.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/** Sizes are designed for a 1920x1080 screen and scaled to this one. */
public final class DisplayUtils {
    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;

    /** px on the design screen to px here; orientation 0 scales by width, 1 by height */
    public static int translate(int px, int orientation) {
        float scale = orientation == 0 ? ScreenUtils.getScreenW() / DESIGN_WIDTH
                : ScreenUtils.getScreenH() / DESIGN_HEIGHT;
        return Math.round(px * scale);
    }

    public static float adjustSize(Context context, int px) {
        return translate(px, 0);
    }

    public static void adjustTextSize(Context context, TextView textView, int px) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustSize(context, px));
    }
}
