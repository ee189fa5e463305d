/*
 * Loads and shows MAX rewarded ads by unit id and forwards each lifecycle event from the SDK to
 * that unit's callback. The ad objects come from MaxRewardedAd.getInstance per unit and are not
 * stored here. This one manager is set as listener and revenue listener on each of them, so every
 * event is routed by the ad's unit id through the callbacks map. show() runs on the main thread
 * and either shows a ready ad or reports and logs a failure.
 */
package com.sdk.max;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.sdk.common.SdkMarker;
import com.sdk.common.callback.AdRewardCallback;
import com.sdk.firebase.FirebaseManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MaxADRewardManager implements MaxRewardedAdListener, MaxAdRevenueListener, SdkMarker {
    /**
     * One callback per unit id; a later load for the same unit replaces it.
     */
    private final Map<String, AdRewardCallback> callbacks = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The callback is registered first, so every listener event for this unit, including those
     * from earlier requests, reaches it.
     */
    public void load(String adUnitId, Activity activity, AdRewardCallback callback) {
        callbacks.put(adUnitId, callback);
        MaxRewardedAd rewardedAd = getRewardedAd(adUnitId, activity);
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        // If an ad is already ready, onLoaded fires at once and no request is made. Otherwise the
        // result arrives later through onAdLoaded or onAdLoadFailed.
        if (!rewardedAd.isReady()) {
            rewardedAd.loadAd();
        } else {
            if (callback != null) {
                callback.onLoaded(adUnitId);
            }
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        if (callbacks.containsKey(adUnitId)) {
            AdRewardCallback callback = callbacks.get(adUnitId);
            if (callback != null) {
                callback.onAdClick(adUnitId);
            }
        }

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        String adUnitId = ad.getAdUnitId();
        if (callbacks.containsKey(adUnitId)) {
            AdRewardCallback callback = callbacks.get(adUnitId);
            if (callback != null) {
                callback.onShowFailed(adUnitId, error.toString());
            }
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        if (callbacks.containsKey(adUnitId)) {
            AdRewardCallback callback = callbacks.get(adUnitId);
            if (callback != null) {
                callback.onAdShowed(adUnitId);
            }
        }

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        if (callbacks.containsKey(adUnitId)) {
            AdRewardCallback callback = callbacks.get(adUnitId);
            if (callback != null) {
                callback.onAdClosed(adUnitId);
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (callbacks.containsKey(adUnitId)) {
            AdRewardCallback callback = callbacks.get(adUnitId);
            if (callback != null) {
                callback.onLoadFailed(adUnitId, error.toString());
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        if (callbacks.containsKey(adUnitId)) {
            AdRewardCallback callback = callbacks.get(adUnitId);
            if (callback != null) {
                callback.onLoaded(adUnitId);
            }
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        FirebaseManager.getInstance().onFirebaseAdRevenueForMax(ad.getRevenue(), ad.getNetworkName(), ad.getAdUnitId(), ad.getFormat().getDisplayName());
        if (callbacks.containsKey(ad.getAdUnitId())) {
            AdRewardCallback callback = callbacks.get(ad.getAdUnitId());
            if (callback != null) {
                // The callback gets the revenue twice, as a dot-decimal string with eight places
                // (for example, 0.25 becomes "0.25000000") and as the raw double, plus the
                // network, unit and placement.
                callback.onAdRevenuePaid(ad.getNetworkPlacement(), new DecimalFormat("0.00000000").format(ad.getRevenue()).replace(",", "."), ad.getRevenue(), ad.getNetworkName(), ad.getAdUnitId(), ad.getPlacement());
            }
        }
    }

    /**
     * Video start and completion are ignored; the reward is reported only through onUserRewarded.
     */
    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        String adUnitId = ad.getAdUnitId();
        if (callbacks.containsKey(adUnitId)) {
            AdRewardCallback callback = callbacks.get(adUnitId);
            if (callback != null) {
                // No reward amount or label is passed on, only the fact that the user was
                // rewarded.
                callback.onRewarded();
            }
        }
    }

    public static final class RewardManagerHolder {
        public static MaxADRewardManager instance = new MaxADRewardManager();
    }

    public static MaxADRewardManager getInstance() {
        return RewardManagerHolder.instance;
    }

    /**
     * The SDK's getInstance returns its shared rewarded ad for the unit, so load() and show() act
     * on the same ad.
     */
    private MaxRewardedAd getRewardedAd(String adUnitId, Activity activity) {
        return MaxRewardedAd.getInstance(adUnitId, activity);
    }

    public void show(final String adUnitId, final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MaxRewardedAd rewardedAd = getRewardedAd(adUnitId, activity);
                if (rewardedAd.isReady()) {
                    // The unit id is passed as the placement name.
                    rewardedAd.showAd(adUnitId);
                } else {
                    if (callbacks.containsKey(adUnitId)) {
                        AdRewardCallback callback = callbacks.get(adUnitId);
                        if (callback != null) {
                            callback.onShowFailed(adUnitId, "未加载成功");
                        }
                    }
                    // This failure event carries only the error text, without the unit id.
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_show_error", "未加载成功");
                    FirebaseManager.getInstance().log("reward_show_fail", bundle);
                }
            }
        });
    }
}
