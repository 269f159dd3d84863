package com.renrofen;

/** Host API type: a video player that the host's player plug-in provides. */
public interface IVideoPlayer {
}
