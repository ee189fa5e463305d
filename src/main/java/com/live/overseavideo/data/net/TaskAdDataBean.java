package com.live.overseavideo.data.net;

import java.util.List;

/**
 * Response envelope whose data is a list of gold and status pairs.
 */
public class TaskAdDataBean extends BaseRequestBean{
    public List<TaskAdBean> data;

    public class TaskAdBean{
        public String gold;
        public int status;
    }
}
