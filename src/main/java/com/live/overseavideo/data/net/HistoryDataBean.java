package com.live.overseavideo.data.net;

import java.util.List;

/**
 * Response envelope whose data lists HistroyBean entries with number, allNumber, partId and
 * collectOrNot. Gson matches field names exactly to JSON keys.
 */
public class HistoryDataBean extends BaseRequestBean{
    public List<HistroyBean> data;

    public class HistroyBean{
        public int id;
        public String name;
        public String images;
        public int number;
        public int allNumber;
        public int partId;
        public int collectOrNot;
    }
}
