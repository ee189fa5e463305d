package com.sdk.common;

/**
 * SDK 类的标记接口
 */
public interface SdkMarker {
}
