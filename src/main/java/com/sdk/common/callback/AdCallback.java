/*
 * Callback contract for one ad unit: event, load and revenue methods each carry the unit id, and
 * load success also reports an eCPM.
 */
package com.sdk.common.callback;

import com.sdk.common.SdkMarker;

public interface AdCallback extends SdkMarker {
    // Ad事件的回调
    void onAdClick(String adId);
    void onAdClosed(String adId);
    void onAdShowed(String adId);
    void onShowFailed(String adId, String message);

    // 加载流程的回调
    void onLoaded(String adId, double eCPM);
    void onLoadFailed(String adId, String message);

    void onAdRevenuePaid(String adId, String revenue, String extra);
}
