package com.renrofen.invoker;

import android.content.Context;

import com.renrofen.LivePlayerView;

/** Stand-in for the host's player invoker: makes the stand-in player view. */
public final class LivePlayer {
    public static LivePlayerView createVideoPlayer(Context context) {
        return new LivePlayerView(context);
    }
}
