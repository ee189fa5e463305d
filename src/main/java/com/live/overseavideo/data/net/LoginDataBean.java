package com.live.overseavideo.data.net;

/**
 * Login response envelope whose data ApiClient.loginGuest copies into DataCenter when retCode is
 * 200. Field names such as user_id must match the JSON keys exactly, because Gson maps them by
 * name.
 */
public class LoginDataBean extends BaseRequestBean{
    public LoginBean data;
    public class LoginBean{
        public int user_id;
        public int gold;
        public int is_auto;
        public int user_show_id;
        public String token;
        public int first_up;
        public int advertisingNum;

        public String name;
        public String images;
        public int bindOrNot;
        public int type;
    }
}
