/*
 * Callback that RewardAd invokes from onAdClosed after a rewarded ad closes.
 */
package com.live.overseavideo.ad;

public interface RewardListener {
    void onReward();
}
