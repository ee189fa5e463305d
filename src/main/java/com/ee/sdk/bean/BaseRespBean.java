package com.ee.sdk.bean;

import com.sdk.common.SdkMarker;

public class BaseRespBean implements SdkMarker {
    public String code;
    public String msg;
    public long timeStamp;//当前请求的服务器时间戳
}
