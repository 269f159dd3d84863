package com.renrofen.libs.callback;

/** Told when a player goes to and from full screen. */
public interface ScreenListener {
    void enterFullScreen();

    void exitFullScreen(boolean fromClick);
}
