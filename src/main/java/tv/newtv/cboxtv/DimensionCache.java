/*
 * Reads a few pixel dimensions from the plugin's resources once and keeps them in static fields,
 * so later calls skip the resource lookup. Each getter fills its own field with
 * getDimensionPixelOffset on first use, and zero marks a field as not yet read.
 */
package tv.newtv.cboxtv;

import android.content.Context;

import tv.newtv.plugin.mainpage.R;

public final class DimensionCache {

    private static int height48px = 0;

    private static int height12px = 0;

    private static int height48pxSecond = 0;

    private static int height24pxSecond = 0;

    private static int height24px = 0;

    public static int getHeight48px(Context context) {
        // Zero is also a possible resolved value, so a dimension that resolves to 0 is read again
        // on every call. Because the field is static, the first caller's Context fixes the value
        // for all later callers.
        if (height48px == 0) {
            height48px = context.getResources()
                    .getDimensionPixelOffset(R.dimen.height_48px);
        }
        return height48px;
    }

    public static int getHeight12px(Context context) {

        if (height12px == 0) {
            height12px = context.getResources()
                    .getDimensionPixelOffset(R.dimen.height_12px);
        }
        return height12px;
    }

    public static int getHeight48pxSecond(Context context) {
        if (height48pxSecond == 0) {
            // Reads the same height_48px resource as getHeight48px but caches it in a separate
            // field.
            height48pxSecond = context.getResources()
                    .getDimensionPixelOffset(R.dimen.height_48px);
        }
        return height48pxSecond;
    }

    public static int getHeight24pxSecond(Context context) {
        if (height24pxSecond == 0) {
            height24pxSecond = context.getResources()
                    .getDimensionPixelOffset(R.dimen.height_24px);
        }
        return height24pxSecond;
    }

    public static int getHeight24px(Context context) {
        if (height24px == 0) {
            height24px = context.getResources()
                    .getDimensionPixelOffset(R.dimen.height_24px);
        }
        return height24px;
    }
}
