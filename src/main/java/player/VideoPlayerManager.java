package player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Pauses, resumes and releases the players of the feed and detail screens.
 */
public final class VideoPlayerManager {
    public static void pause() {
        GSYVideoManager.onPause();
    }

    public static void resume() {
        GSYVideoManager.onResume();
    }

    /**
     * Static calls on the one GSYVideoManager, so they act on whatever player it holds, feed or
     * detail.
     */
    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
    }
}
