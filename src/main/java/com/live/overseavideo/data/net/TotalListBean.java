package com.live.overseavideo.data.net;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response envelope whose data lists titled groups. Each group carries an adNum and a
 * list of DetailBean entries. An entry holds pid and number, a gold cost, a video URL, count
 * strings and int flags for play, assist and collect. Gson fills every field by its exact name.
 */
public class TotalListBean extends BaseRequestBean implements Serializable {
    public List<TotalBean> data;
    public class TotalBean implements Serializable{
        public String title;
        public int adNum;
        public List<DetailBean> list;
    }

    /**
     * One entry inside a TotalBean group.
     */
    public class DetailBean implements Serializable{
        public int pid;
        public int number;
        public int gold;
        public String videoUrl;
        public String assistNum;
        public String collectNum;
        public int isPlay;
        public int assistOrNot;
        public int collectOrNot;
    }
}
