package com.renrofen.libs.callback;

/** Told by the navigation state when the current page or its title changes. */
public interface NavigationChange {
    void onChange(String uuid);

    void onTitleChange(String title);
}
