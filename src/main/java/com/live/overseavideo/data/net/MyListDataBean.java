package com.live.overseavideo.data.net;

import java.util.List;

/**
 * Response envelope that lists entries with number, allNumber and partId. CollectOrNot keeps its
 * capital C, and Gson matches it case-sensitively against the JSON key.
 */
public class MyListDataBean extends BaseRequestBean{

    public List<MyListBean> data;

    public class MyListBean{
        public int id;
        public String name;
        public String images;
        public int number;
        public int allNumber;
        public int partId;
        public int CollectOrNot;
    }
}
