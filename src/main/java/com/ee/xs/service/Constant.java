/*
 * Shared constants for the service layer; ACTION_CHECKCONFIG must match the "check/conf" literal
 * in BaseService.postRequest, which exempts that action from the response code check.
 */
package com.ee.xs.service;

/**
 * 常量
 */

public class Constant {
    public static final int VERSIONCODE = 131103;

    public static final String BASE_URL = "";
    public static final String BASE_URL_EVENT = "http://stats.example:8082/mvt";

    // 公共常量
    public static final String REQUEST_HEADER_FLAG = "feichev8";

    public static final String COMMON_SHARE = "XBUSI_SHARE_DATA";

    // 请求
    public static  final String ACTION_CHECKCONFIG = "check/conf";

}
