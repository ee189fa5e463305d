package player;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Turns the player's callback into the few calls the screens override; each does nothing unless
 * overridden.
 */
public abstract class VideoStateCallback implements VideoAllCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // When the player reports it is prepared, onPrepared runs before onPlayStarted. Nothing in
        // this class calls onPlayEnd.
        onPrepared();
        onPlayStarted();
    }

    public void onPrepared() {
    }

    public void onPlayStarted() {
    }

    public void onPlayEnd() {
    }
}
