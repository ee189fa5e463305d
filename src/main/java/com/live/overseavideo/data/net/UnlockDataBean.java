package com.live.overseavideo.data.net;

/**
 * Response envelope whose data carries a single num string.
 */
public class UnlockDataBean extends BaseRequestBean{
    public UnlockBean data;
    public class UnlockBean{
        public String num;
    }
}
