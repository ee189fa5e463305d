package app.home;

import b5.PlayerStateCallback;

/**
 * Player callback that deliberately reacts to no state.
 */
public final class VideoPlayerListener extends PlayerStateCallback {
    public VideoPlayerListener() {}

    @Override
    public void onPrepared() {}

    @Override
    public void onPlayStart() {}

    @Override
    public void onPlayEnd() {}
}
