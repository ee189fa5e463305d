// Stand-in for GSYVideoPlayer (not served): the video show type, 0 (the default) fills the parent.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static final int showType = 0;

    public static int getShowType() {
        return showType;
    }
}
