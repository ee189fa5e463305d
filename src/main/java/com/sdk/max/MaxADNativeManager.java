/*
 * Loads and shows AppLovin MAX native ads per ad unit id. For each unit, four maps keyed by that
 * id hold its loader, its latest loaded ad, its rendered view and the caller's callback. load()
 * builds a fresh loader whose listener stores the ad and view on success and forwards the outcome
 * to the callback. show() later posts to the main thread and moves the stored view into a
 * container, while recycleNativeAd() releases the ad and the loader. Loads, shows, clicks and
 * failures are logged as Firebase events, and paid revenue goes to both Firebase and the callback.
 */
package com.sdk.max;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.sdk.common.SdkMarker;
import com.sdk.common.callback.AdCallback;
import com.sdk.firebase.FirebaseManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MaxADNativeManager implements MaxAdRevenueListener, SdkMarker {

    /**
     * One callback per unit id; a later load for the same unit replaces it, so listener events
     * from any loader of that unit reach the newest callback.
     */
    private final Map<String, AdCallback> callbacks = new HashMap<>();

    /**
     * Bound to the main looper so show() always touches views on the UI thread, whatever thread
     * calls it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Map<String, MaxNativeAdLoader> maxNativeAdLoaders = new HashMap<>();

    /**
     * Values are set to null by recycleNativeAd rather than removed, so every check tests the
     * value and not just containsKey.
     */
    private Map<String, MaxAd> nativeAds = new HashMap<>();

    private Map<String, MaxNativeAdView> maxNativeAdViews = new HashMap<>();

    public synchronized void load(String adUnitId, Activity activity, AdCallback callback) {
        // A one-element array lets the anonymous listener read and reset the start time, since
        // captured locals must be effectively final.
        final long[] loadStartTime = {0};
        // The callback is registered before the activity check, so even an aborted load replaces
        // the unit's callback; in that case nothing is called back and the failure is only logged.
        callbacks.put(adUnitId, callback);
        if (activity == null) {
            Bundle bundle = new Bundle();
            bundle.putString("ad_load_errorcode", "activity is null");
            bundle.putString("ad_unit_id", adUnitId);
            FirebaseManager.getInstance().log("native_load_fail", bundle);
            return;
        }
        MaxNativeAdLoader loader = new MaxNativeAdLoader(adUnitId, activity);
        // put returns the loader previously stored for this unit, which is destroyed so only one
        // loader per unit is kept.
        MaxNativeAdLoader previousLoader = maxNativeAdLoaders.put(adUnitId, loader);
        if (previousLoader != null) {
            previousLoader.destroy();
        }
        loader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                String adUnitId = ad.getAdUnitId();
                if (callbacks.containsKey(adUnitId)) {
                    AdCallback callback = callbacks.get(adUnitId);
                    if (callback != null) {
                        callback.onAdClick(adUnitId);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_id", adUnitId);
                FirebaseManager.getInstance().log("native_show_click", bundle);
            }

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView adview, MaxAd ad) {
                // The ad loaded earlier for this unit is destroyed through the new loader before
                // being overwritten.
                if (nativeAds.containsKey(adUnitId) && nativeAds.get(adUnitId) != null) {
                    loader.destroy(nativeAds.get(adUnitId));
                }

                nativeAds.put(adUnitId, ad);
                // The view may be null, as the SDK marks it nullable; show() then reports the ad
                // as not loaded.
                maxNativeAdViews.put(adUnitId, adview);
                if (callbacks.containsKey(adUnitId)) {
                    AdCallback callback = callbacks.get(adUnitId);
                    if (callback != null) {
                        callback.onLoaded(adUnitId, 0);
                    }
                }

                Bundle bundle = new Bundle();
                // Duration is now minus the time set just before loadAd; for example, a start of
                // 1000 ms and a load at 1850 ms logs "850".
                bundle.putString("ad_load_duration", String.valueOf(System.currentTimeMillis() - loadStartTime[0]));
                bundle.putString("ad_unit_id", adUnitId);
                FirebaseManager.getInstance().log("native_load_sucess", bundle);
                loadStartTime[0] = 0L;
            }

            @Override
            public void onNativeAdLoadFailed(String failedAdUnitId, MaxError maxError) {
                // The callback and the log use the unit id passed to load(), not failedAdUnitId.
                if (callbacks.containsKey(adUnitId)) {
                    AdCallback callback = callbacks.get(adUnitId);
                    if (callback != null) {
                        callback.onLoadFailed(adUnitId, maxError.toString());
                    }
                }
                loadStartTime[0] = 0L;
                Bundle bundle = new Bundle();
                bundle.putString("ad_load_errorcode", String.valueOf(maxError.getCode()));
                bundle.putString("ad_unit_id", adUnitId);
                FirebaseManager.getInstance().log("native_load_fail", bundle);
            }
        });
        loader.setRevenueListener(this);
        loadStartTime[0] = System.currentTimeMillis();
        loader.loadAd();
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        FirebaseManager.getInstance().log("native_load_query", bundle);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        FirebaseManager.getInstance().onFirebaseAdRevenueForMax(ad.getRevenue(), ad.getNetworkName(), ad.getAdUnitId(), ad.getFormat().getDisplayName());
        if (callbacks.containsKey(ad.getAdUnitId())) {
            AdCallback callback = callbacks.get(ad.getAdUnitId());
            if (callback != null) {
                // Revenue is formatted with eight decimals, and any comma is turned into a dot so
                // comma-decimal locales still yield a dot; for example, 0.0012345 becomes
                // "0.00123450".
                callback.onAdRevenuePaid(ad.getNetworkPlacement(), new DecimalFormat("0.00000000").format(ad.getRevenue()).replace(",", "."), "");
            }
        }
    }

    public void recycleNativeAd(String adUnitId) {
        try {
            if (nativeAds.get(adUnitId) != null) {
                // The ad is destroyed through its unit's loader, and the slot is nulled so show()
                // reports it as not loaded. Any exception here is caught and printed below.
                maxNativeAdLoaders.get(adUnitId).destroy(nativeAds.get(adUnitId));
                nativeAds.put(adUnitId, null);
            }

            if (maxNativeAdLoaders.get(adUnitId) != null) {
                // The loader is destroyed but stays in the map, so the next load() for the unit
                // replaces it and calls destroy on it again.
                maxNativeAdLoaders.get(adUnitId).destroy();
            }

            maxNativeAdViews.put(adUnitId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MaxADNativeManager getInstance() {
        return NativeManagerHolder.instance;
    }

    public void show(final String adUnitId, final ViewGroup container) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_id", adUnitId);
                FirebaseManager.getInstance().log("native_show_query", bundle);

                // Showing needs both a non-null ad and a non-null view for the unit; otherwise the
                // else branch below reports a load failure.
                if (nativeAds.containsKey(adUnitId) && nativeAds.get(adUnitId) != null && maxNativeAdViews.get(adUnitId) != null) {
                    if (container != null) {
                        container.removeAllViews();
                        MaxNativeAdLoader loader = maxNativeAdLoaders.get(adUnitId);
                        if (loader != null) {
                            // The unit id is used as the placement name before the view is
                            // attached.
                            loader.setPlacement(adUnitId);
                        }
                        MaxNativeAdView adview = maxNativeAdViews.get(adUnitId);
                        if (adview != null) {
                            // A view can have only one parent, so it is detached from any earlier
                            // container first; without this, addView would throw
                            // IllegalStateException when the same ad is shown twice.
                            ViewGroup parent = (ViewGroup) adview.getParent();
                            if (parent != null) {
                                parent.removeView(adview);
                            }
                        }
                        container.addView(adview);
                        Bundle shownBundle = new Bundle();
                        shownBundle.putString("ad_unit_id", adUnitId);
                        FirebaseManager.getInstance().log("native_show_sucess", shownBundle);
                    } else {
                        // A null container is reported through onShowFailed with a fixed message,
                        // and the ad stays stored for a later show.
                        if (callbacks.containsKey(adUnitId)) {
                            AdCallback callback = callbacks.get(adUnitId);
                            if (callback != null) {
                                callback.onShowFailed(adUnitId, "请先设置原生广告展示容器");
                            }
                        }
                        Bundle failBundle = new Bundle();
                        failBundle.putString("ad_show_error", "未设置原生广告展示参数");
                        failBundle.putString("ad_unit_id", adUnitId);
                        FirebaseManager.getInstance().log("native_show_fail", failBundle);
                    }
                } else {
                    // A missing or recycled ad, or one without a view, is reported through
                    // onLoadFailed, not onShowFailed.
                    if (callbacks.containsKey(adUnitId)) {
                        AdCallback callback = callbacks.get(adUnitId);
                        if (callback != null) {
                            callback.onLoadFailed(adUnitId, "未加载成功");
                        }
                    }
                    Bundle failBundle = new Bundle();
                    failBundle.putString("ad_show_error", "未加载成功");
                    failBundle.putString("ad_unit_id", adUnitId);
                    FirebaseManager.getInstance().log("native_show_fail", failBundle);
                }
            }
        });
    }

    public static final class NativeManagerHolder {
        public static MaxADNativeManager instance = new MaxADNativeManager();
    }
}
