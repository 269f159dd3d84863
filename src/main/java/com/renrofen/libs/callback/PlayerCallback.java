package com.renrofen.libs.callback;

import com.renrofen.IVideoPlayer;

/** Told by a player of what it plays. */
public interface PlayerCallback {
    void onEpisodeChange(int index, int position);

    void onPlayerClick(IVideoPlayer player);

    void programChange();

    void allPlayComplete(boolean error, String errorMessage, IVideoPlayer player);
}
