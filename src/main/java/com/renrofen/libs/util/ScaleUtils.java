package com.renrofen.libs.util;

import android.view.View;

/** Grows a focused item a little and shrinks it back when it loses focus. */
public final class ScaleUtils {
    private static final ScaleUtils INSTANCE = new ScaleUtils();
    private static final float FOCUS_SCALE = 1.1f;

    public static ScaleUtils getInstance() {
        return INSTANCE;
    }

    public void onItemGetFocus(View view) {
        view.animate().scaleX(FOCUS_SCALE).scaleY(FOCUS_SCALE).setDuration(150).start();
    }

    public void onItemLoseFocus(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }
}
