package com.renrofen;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renrofen.libs.callback.PlayerCallback;
import com.renrofen.libs.callback.ScreenListener;

/**
 * Stand-in for the host's live/video player view. No player plug-in exists here: it shows nothing,
 * takes no program (setProgramInfo answers false, so callers show their poster) and is no video.
 */
public class LivePlayerView extends FrameLayout implements IVideoPlayer {
    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setProgramInfo(String programJson) {
        return false;
    }

    public void setPageUUID(String pageUUID) {
    }

    public boolean isVideoType() {
        return false;
    }

    public void dispatchClick(Activity activity) {
    }

    public void setPlayerCallback(PlayerCallback callback) {
    }

    public void attachScreenListener(ScreenListener listener) {
    }

    public void destroy() {
    }
}
