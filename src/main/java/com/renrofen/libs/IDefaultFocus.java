package com.renrofen.libs;

import android.view.View;

/** A view that names the child to focus first. */
public interface IDefaultFocus {
    View getDefaultFocusView();
}
