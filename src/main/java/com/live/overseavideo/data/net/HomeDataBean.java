package com.live.overseavideo.data.net;

import java.util.List;

/**
 * Response envelope whose data is a list of typed groups of HomeDetailBean entries.
 */
public class HomeDataBean extends BaseRequestBean{
    public List<HomeBean> data;

    public class HomeBean{
        public String type;
        public List<HomeDetailBean> list;
    }
}
