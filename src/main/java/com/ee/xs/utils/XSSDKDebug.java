/*
 * Reports an error by sending only its reason string as an event through UnityNative.OnEvent.
 */
package com.ee.xs.utils;

import com.ee.sdk.utils.UnityNative;

/**
 * 错误调试用的数据上报
 */

public class XSSDKDebug {
    public static void onError(String reason, Throwable ex) {
        UnityNative.OnEvent(reason);
    }

    public static void onError(String reason) {
        UnityNative.OnEvent(reason);
    }
}
