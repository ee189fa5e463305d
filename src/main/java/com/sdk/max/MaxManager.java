package com.sdk.max;

import android.app.Activity;
import android.view.ViewGroup;

import com.sdk.common.BaseManager;
import com.sdk.common.SdkManager;
import com.sdk.common.callback.AdCallback;
import com.sdk.common.callback.AdRewardCallback;
import com.sdk.common.callback.MaxCallback;

/**
 * The "max" module that SdkManager loads by name. SdkManager calls these methods by reflection
 * with exact parameter types, and each one hands on to the manager of its ad format.
 */
public class MaxManager extends BaseManager {

    public static MaxManager getInstance() {
        return MaxManager.InstanceHolder.instance;
    }

    /**
     * The instance is created when the holder class is first used. JVM class initialization makes
     * that creation thread-safe.
     */
    public static final class InstanceHolder {
        public static MaxManager instance = new MaxManager();
    }

    @Override
    public void init() {
        // Needs SdkManager's config to be set already. With no MaxCallback configured, init
        // finishes without telling anyone.
        MaxCallback callback = SdkManager.getInstance().getmSdkConfig().getMaxCallback();
        if (callback != null) {
            callback.onInited();
        }
    }

    /**
     * Left empty, so the format managers get no pause or resume from here.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * SdkManager finds these methods by reflection. Renaming one or changing a parameter type
     * breaks that call without any compile error.
     */
    public void loadBanner(String placementId, Activity activity, AdCallback adCallback) {
        MaxADBannerManager.getInstance().load(placementId, activity, adCallback);
    }

    public void loadInter(String placementId, Activity activity, AdCallback adCallback) {
        MaxADInterManager.getInstance().load(placementId, activity, adCallback);
    }

    public void loadNative(String placementId, Activity activity, AdCallback adCallback) {
        MaxADNativeManager.getInstance().load(placementId, activity, adCallback);
    }

    public void loadReward(String placementId, Activity activity, AdRewardCallback adRewardCallback) {
        MaxADRewardManager.getInstance().load(placementId, activity, adRewardCallback);
    }

    /**
     * Unlike the other load methods, activity comes first and the second argument is a variable
     * name, not a placement id. The reflective lookup must use this order.
     */
    public void loadSplash(Activity activity, String variableName, AdCallback adCallback) {
        MaxADSplashManager.getInstance().load(activity, variableName, adCallback);
    }

    public void recycleNativeAd(String placementId) {
        MaxADNativeManager.getInstance().recycleNativeAd(placementId);
    }

    /**
     * Turns refresh on or off for the banner inside the given view group.
     */
    public void setBannerRefresh(ViewGroup adVertical, boolean refresh) {
        MaxADBannerManager.getInstance().setBannerRefresh(adVertical, refresh);
    }

    public void showInter(String placementId) {
        MaxADInterManager.getInstance().show(placementId);
    }

    public void showNative(String placementId, ViewGroup adVertical) {
        MaxADNativeManager.getInstance().show(placementId, adVertical);
    }

    public void showReward(String placementId, Activity activity) {
        MaxADRewardManager.getInstance().show(placementId, activity);
    }

    public void showSplash(String placementId, Activity activity) {
        MaxADSplashManager.getInstance().show(placementId, activity);
    }
}
