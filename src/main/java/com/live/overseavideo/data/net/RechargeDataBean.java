package com.live.overseavideo.data.net;

import java.util.List;

/**
 * Response envelope that lists recharge items, each with gold amounts, an event_token and a price
 * string. Gson fills the fields by their exact names.
 */
public class RechargeDataBean extends BaseRequestBean {


    public List<RechargeBean> data;

    public class RechargeBean{
        public int id;
        public String goods_id;

        public int gold;
        public int give_gold;
        public String event_token;
        public String price;

    }
}
