/*
 * Player state callback whose prepared, start and end hooks are all empty.
 */
package app.home;

import player.VideoStateCallback;

public final class VideoPlayerListener extends VideoStateCallback {
    public VideoPlayerListener() {}

    @Override
    public void onPrepared() {}

    @Override
    public void onPlayStarted() {}

    @Override
    public void onPlayEnd() {}
}
