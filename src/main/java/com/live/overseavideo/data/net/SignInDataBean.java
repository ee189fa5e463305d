package com.live.overseavideo.data.net;

import java.util.List;

/**
 * Response envelope whose data holds a num and a list of SignInDetailBean rows, each with gold,
 * day and dayNum strings and a status.
 */
public class SignInDataBean extends BaseRequestBean{

    public SignInBean data;

    public class SignInBean{
        public int num;
        public List<SignInDetailBean> list;
    }

    public class  SignInDetailBean {
        public String gold;
        public String day;
        public String dayNum;
        public int status;



    }
}
