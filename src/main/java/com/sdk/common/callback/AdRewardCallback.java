/*
 * Callback contract for rewarded ads: load success carries no eCPM, revenue arrives as separate
 * typed fields, and onRewarded takes no arguments.
 */
package com.sdk.common.callback;

import com.sdk.common.SdkMarker;

public interface AdRewardCallback extends SdkMarker {

    // Ad事件的回调
    void onAdClick(String adId);

    void onAdClosed(String adId);

    void onAdShowed(String adId);

    void onShowFailed(String adId, String message);

    // 加载流程的回调
    void onLoaded(String adId);

    void onLoadFailed(String adId, String message);

    void onAdRevenuePaid(String adId, String adNetworkName, double eCPM, String eventName, String currencyCode, String format);
    void onRewarded();
}
