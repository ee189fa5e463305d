/*
 * Loads and shows one MAX app-open ad at a time, held in appOpenAd. The isLoadingAd and
 * isShowingAd flags keep loads and shows from overlapping. load() refuses while a load is in
 * flight, reports success at once when a ready ad exists, and otherwise creates a new ad with this
 * manager as its listener. The listener methods clear the flags and drop appOpenAd after display,
 * a display failure or close, so a displayed ad is not offered again. show() runs on the main
 * thread, and outcomes reach per-unit callbacks and Firebase events.
 */
package com.sdk.max;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.sdk.common.SdkMarker;
import com.sdk.common.callback.AdCallback;
import com.sdk.firebase.FirebaseManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MaxADSplashManager implements SdkMarker, MaxAdListener {

    private final Map<String, AdCallback> callbacks = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MaxAppOpenAd appOpenAd = null;
    /**
     * Time the current load started, in milliseconds; 0 when no load is being timed.
     */
    private volatile long loadSplashStart = 0;

    /**
     * Set by load() and cleared only by onAdLoaded or onAdLoadFailed, so a request that never
     * reports back blocks every later load.
     */
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;

    public void load(Activity activity, String adUnitId, AdCallback callback) {
        // A load refused while another is in flight keeps that load's callback.
        if (isLoadingAd) {
            if (null != callback) {
                callback.onLoadFailed(adUnitId, "An OpenAd is loading");
            }
            return;
        }
        // The callback is stored only after the busy check, so a refused call leaves the in-flight
        // load's callback in place.
        callbacks.put(adUnitId, callback);

        // A ready ad is reused; its load time is reported as 0 and no new request is made.
        if (isAdAvailable()) {
            if (null != callback) {
                callback.onLoaded(adUnitId, 0);
            }
            return;
        }

        isLoadingAd = true;

        // The reference is replaced, so any earlier ad that was not ready is dropped.
        appOpenAd = new MaxAppOpenAd(adUnitId, activity);
        appOpenAd.setListener(this);
        appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                FirebaseManager.getInstance().onFirebaseAdRevenueForMax(ad.getRevenue(), ad.getNetworkName(), ad.getAdUnitId(), ad.getFormat().getDisplayName());
                if (callbacks.containsKey(ad.getAdUnitId())) {
                    AdCallback callback = callbacks.get(ad.getAdUnitId());
                    if (callback != null) {
                        callback.onAdRevenuePaid(ad.getNetworkPlacement(), new DecimalFormat("0.00000000").format(ad.getRevenue()).replace(",", "."), "");
                    }
                }
            }
        });
        appOpenAd.loadAd();
        // The start time is recorded right after loadAd() returns, and onAdLoaded measures from
        // it.
        loadSplashStart = System.currentTimeMillis();
        FirebaseManager.getInstance().log("open_load_query", null);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        if (callbacks.containsKey(adUnitId)) {
            AdCallback sdkCallback = callbacks.get(adUnitId);
            if (null != sdkCallback) {
                sdkCallback.onAdClick(adUnitId);
            }
        }
        FirebaseManager.getInstance().log("open_show_click", null);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        String adUnitId = ad.getAdUnitId();
        // A failed display drops the ad, so the next show() reports that it must be loaded first
        // until load() runs again.
        appOpenAd = null;
        isShowingAd = false;
        if (callbacks.containsKey(adUnitId)) {
            AdCallback callback = callbacks.get(adUnitId);
            if (null != callback) {
                callback.onShowFailed(adUnitId, null != error ? error.toString() : "");
            }
        }
        Bundle bundle = new Bundle();
        // -6000 is logged as the code when the SDK gives no error.
        bundle.putString("ad_show_error", String.valueOf(null != error ? error.getCode() : -6000));
        FirebaseManager.getInstance().log("open_show_fail", bundle);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        // The ad is dropped once displayed, but isShowingAd stays true until onAdHidden or
        // onAdDisplayFailed, which blocks a second show() meanwhile.
        appOpenAd = null;
        if (callbacks.containsKey(adUnitId)) {
            AdCallback callback = callbacks.get(adUnitId);
            if (null != callback) {
                callback.onAdShowed(adUnitId);
            }
        }
        FirebaseManager.getInstance().log("open_show_sucess", null);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        appOpenAd = null;
        isShowingAd = false;
        if (callbacks.containsKey(adUnitId)) {
            AdCallback callback = callbacks.get(adUnitId);
            if (null != callback) {
                callback.onAdClosed(adUnitId);
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Clearing both the ad and the flag allows an immediate retry through load().
        appOpenAd = null;
        isLoadingAd = false;

        if (callbacks.containsKey(adUnitId)) {
            AdCallback callback = callbacks.get(adUnitId);
            if (null != callback) {
                callback.onLoadFailed(adUnitId, error.toString());
            }
        }
        loadSplashStart = 0;
        Bundle bundle = new Bundle();
        bundle.putString("ad_load_errorcode", String.valueOf(error.getCode()));
        FirebaseManager.getInstance().log("open_load_fail", bundle);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        // appOpenAd is kept here, so isAdAvailable() becomes true and show() can use it.
        isLoadingAd = false;

        if (callbacks.containsKey(adUnitId)) {
            AdCallback callback = callbacks.get(adUnitId);
            if (null != callback) {
                callback.onLoaded(adUnitId, 0);
            }
        }

        Bundle bundle = new Bundle();
        // For example, a start of 2000 ms and a load at 2600 ms logs "600".
        bundle.putString("ad_load_duration", String.valueOf(System.currentTimeMillis() - loadSplashStart));
        FirebaseManager.getInstance().log("open_load_sucess", bundle);
        loadSplashStart = 0;
    }

    public static final class SplashManagerHolder {
        public static MaxADSplashManager instance = new MaxADSplashManager();
    }

    public static MaxADSplashManager getInstance() {
        return SplashManagerHolder.instance;
    }

    /**
     * isReady() is false while the ad is still loading and once it has expired.
     */
    private boolean isAdAvailable() {
        return appOpenAd != null && appOpenAd.isReady();
    }

    public void show(final String adUnitId, final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                FirebaseManager.getInstance().log("open_show_query", null);
                // Shows are refused while an ad is on screen, and the failure is both called back
                // and logged.
                if (isShowingAd) {
                    if (callbacks.containsKey(adUnitId)) {
                        AdCallback callback = callbacks.get(adUnitId);
                        if (null != callback) {
                            callback.onShowFailed(adUnitId, "The app open ad is already showing.");
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_show_error", "The app open ad is already showing.");
                    FirebaseManager.getInstance().log("open_show_fail", bundle);
                    return;
                }

                if (isAdAvailable()) {
                    isShowingAd = true;
                    // The ad is shown with the fixed placement "launch", whatever the unit id.
                    appOpenAd.showAd("launch");
                } else {
                    String errorMsg;
                    // A null ad means nothing was loaded or the last one was consumed or failed. A
                    // non-null ad that is not ready, including one still loading, gets the second
                    // message.
                    if (appOpenAd == null) {
                        errorMsg = "please load before show";
                    } else {
                        errorMsg = "ad expired";
                    }
                    if (callbacks.containsKey(adUnitId)) {
                        AdCallback callback = callbacks.get(adUnitId);
                        if (null != callback) {
                            callback.onShowFailed(adUnitId, errorMsg);
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("ad_show_error", errorMsg);
                    FirebaseManager.getInstance().log("open_show_fail", bundle);
                }
            }
        });
    }
}
