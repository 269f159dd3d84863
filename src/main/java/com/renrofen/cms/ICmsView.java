package com.renrofen.cms;

import android.content.Context;

/** The view side of a cms request: told of errors and tips; results go through each contract's own method. */
public interface ICmsView {
    default void onError(Context context, String code, String desc) {
    }

    default void tip(Context context, String message) {
    }
}
