package com.live.overseavideo.data.net;

/**
 * Response envelope whose data carries a gold amount, first_up and an eventToken string.
 */
public class SendGoodsBean extends BaseRequestBean{
    public GoodsBean data;
    public class  GoodsBean {
        public int gold;
        public int first_up;
        public String eventToken;
    }
}
