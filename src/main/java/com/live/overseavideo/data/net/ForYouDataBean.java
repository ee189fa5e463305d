package com.live.overseavideo.data.net;

import java.util.List;

/**
 * Response envelope whose data lists items, each with an id, a name, an intro, two count strings,
 * two int flags and a video URL. Gson fills the fields by their exact names.
 */
public class ForYouDataBean extends BaseRequestBean{

    public List<ForYouBean> data;
    public class ForYouBean{
        public int id;
        public String name;
        public String intro;
        public String assistNum;
        public String collectNum;
        public int assistOrNot;
        public int collectOrNot;
        public String videoUrl;
    }
}
