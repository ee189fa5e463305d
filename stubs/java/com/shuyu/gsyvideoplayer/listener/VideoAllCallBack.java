// Stand-in for GSYVideoPlayer (not served): the callback that StandardGSYVideoPlayer.setVideoAllCallBack takes; it hears preparing and started.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    // Playback of url is being prepared.
    void onStartPrepared(String url, Object... objects);

    // url is prepared and playing.
    void onPrepared(String url, Object... objects);
}
