/*
 * Singleton over Firebase Analytics and Remote Config. init must run before the other methods: it
 * creates analytics, and creates Remote Config only when the "function" string resource contains
 * "remote_config". The typed getters fall back to false, 0 and "" when Remote Config was never
 * created. loadConfig fetches and activates values, reports success to a callback and copies
 * "use_ldu" into shared preferences. Event logging and ad revenue reporting both do nothing
 * outside production, and log merges the shared common parameters into every bundle.
 */
package com.sdk.firebase;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sdk.common.BaseManager;
import com.sdk.common.LogUtils;
import com.sdk.common.ResourceUtil;
import com.sdk.common.SdkManager;
import com.sdk.common.SharedPreferencesUtils;
import com.sdk.common.callback.RemoteConfigCallback;

import java.util.HashMap;
import java.util.Map;

public class FirebaseManager extends BaseManager {
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    //公共参数
    private Map<String, String> commonParames = new HashMap<>();

    /**
     * Null is replaced with a new Bundle so callers may pass null. Common keys overwrite any
     * same-named key the caller put in the bundle.
     */
    private Bundle addCommonParames(Bundle bundle) {
        if (bundle == null)
            bundle = new Bundle();
        if (commonParames != null && commonParames.size() > 0) {
            for (String key : commonParames.keySet()) {
                bundle.putString(key, commonParames.get(key));
            }
        }
        return bundle;
    }

    public static FirebaseManager getInstance() {
        return FirebaseManager.InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when getInstance is first called.
     */
    public static final class InstanceHolder {
        public static FirebaseManager instance = new FirebaseManager();
    }

    public boolean getBool(String key){
        boolean value = false;
        if (mFirebaseRemoteConfig != null) {
            value = mFirebaseRemoteConfig.getBoolean(key);
        }
        return value;
    }

    public long getLong(String key){
        long value = 0;
        if (mFirebaseRemoteConfig != null) {
            value = mFirebaseRemoteConfig.getLong(key);
        }
        return value;
    }

    public String getString(String key){

        String value = "";
        if (mFirebaseRemoteConfig != null) {
            value = mFirebaseRemoteConfig.getString(key);
        }
        return value;
    }

    //初始化
    @Override
    public void init() {

        Context context = SdkManager.getInstance().getApplication();

        //初始化统计
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        String function = context.getString(ResourceUtil.getStringId("function"));
        //初始化remote config
        if (function.contains("remote_config")) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Fetched values are reused for at least 3600 seconds (one hour), and a single fetch
            // stops waiting after 60 seconds.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .setFetchTimeoutInSeconds(60)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        }

        //非正式环境禁止日志收集
        if (!SdkManager.getInstance().isProduct()){
            // Outside production, collection is turned off here, and log and the revenue method
            // also return early.
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
        }

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void loadConfig(RemoteConfigCallback configCallback){
        try {
            // When Remote Config was never created, this call throws a NullPointerException; the
            // catch below then reports false to the callback.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            // The callback receives only whether the task succeeded. getResult()
                            // is true when newly fetched values were activated, and false when the
                            // active values were already current.
                            boolean update = task.isSuccessful();
                            if (configCallback != null){
                                configCallback.onLoadResult(update);
                            }
                            if (update) {
                                boolean updated = task.getResult();
                                LogUtils.getInstance().e("Config params updated: " + updated);
                            } else {
                                LogUtils.getInstance().e("Fetch failed");
                            }
                            // Read on both success and failure, so after a failed fetch this
                            // stores the previously active value, or false if there is none.
                            boolean useLdu = getBool("use_ldu");
                            SharedPreferencesUtils.setParam(SdkManager.getInstance().getApplication(),"use_ldu", useLdu);
                        }
                    });

        }catch (Exception e){
            if (configCallback != null){
                configCallback.onLoadResult(false);
            }
            e.printStackTrace();
        }

    }

    //打点,没有参数的时候bundle传null
    public void log(String name, Bundle bundle){

        // In non-production builds no event is sent at all, not even the common parameters.
        if (!SdkManager.getInstance().isProduct()){
            return;
        }

        if (mFirebaseAnalytics != null) {
            bundle = addCommonParames(bundle);
            mFirebaseAnalytics.logEvent(name, bundle);
        }
    }

    //公共参数
    public void setLogCommonParame(String name, String value) {
        commonParames.put(name, value);
    }

    //max的广告收益事件
    public void onFirebaseAdRevenueForMax(Double revenue, String source, String adunitId, String format){

        if (!SdkManager.getInstance().isProduct()){
            return;
        }

        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin");
            bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, source);
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, format);
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adunitId);
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
        }

    }

}
