package com.live.overseavideo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The episode player view of the detail screen.
 */
public class CustomGsyDetailVideo extends StandardGSYVideoPlayer {
    public CustomGsyDetailVideo(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor when the view is declared in XML.
     */
    public CustomGsyDetailVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
