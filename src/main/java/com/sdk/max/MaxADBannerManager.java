/*
 * Singleton that owns at most one MaxAdView at a time and relays its events to callbacks keyed by
 * ad unit id, and to Firebase events. load destroys any previous view, builds and sizes a new one,
 * then starts a timed load. Every listener method looks up the callback by the event's unit id.
 * setBannerRefresh runs on the main thread and does nothing until a load has succeeded. Once
 * loaded, it either puts the view into a container and starts auto refresh, or clears the
 * container and stops it. onAdLoaded applies that last requested refresh state again after every
 * load.
 */
package com.sdk.max;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.sdk.common.SdkMarker;
import com.sdk.common.callback.AdCallback;
import com.sdk.firebase.FirebaseManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MaxADBannerManager implements MaxAdViewAdListener, MaxAdRevenueListener, SdkMarker {
    /**
     * Keyed by ad unit id. A repeated load with the same id replaces the callback, and entries for
     * earlier ids remain after their view is destroyed.
     */
    private final Map<String, AdCallback> callbacks = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MaxAdView adView;// 广告View
    /**
     * Load start time in milliseconds; 0 means no timed load is pending.
     */
    private volatile long loadBannerStart = 0;
    /**
     * isLoaded gates setBannerRefresh; mIsRefresh holds the last refresh state requested there and
     * starts false.
     */
    private boolean isLoaded = false, mIsRefresh = false;

    public static MaxADBannerManager getInstance() {
        return MaxADBannerManager.InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static MaxADBannerManager instance = new MaxADBannerManager();
    }

    public void load(String adId, Activity activity, AdCallback callback) {

        // The callback is registered before the activity check, so it stays mapped even when this
        // load fails right away.
        callbacks.put(adId, callback);
        if (activity == null){
            if (callback != null) {
                callback.onLoadFailed(adId, "activity is null");
            }
            Bundle bundle = new Bundle();
            bundle.putString("ad_load_errorcode", "activity is null");
            FirebaseManager.getInstance().log("banner_load_fail", bundle);
            return;
        }

        // 创建 adView; the one it replaces is destroyed
        if (adView != null) {
            // Only one banner exists across all ad ids, so loading a second id removes the first.
            adView.destroy();
        }
        adView = new MaxAdView(adId, activity);
        adView.setPlacement(adId);
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", ""+true);
        adView.setRevenueListener(this);
        adView.setListener(this);

        boolean isTablet = AppLovinSdkUtils.isTablet(activity);
        // Height is 90 dp on tablets and 50 dp otherwise; at density 2.0 that gives 180 or 100
        // pixels.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, isTablet ? 90 : 50);

        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adView.setBackgroundColor(Color.WHITE);

        loadBannerStart = System.currentTimeMillis();
        adView.loadAd();

        FirebaseManager.getInstance().log("banner_load_query", null);
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // Firebase gets the impression before the callback lookup, so revenue is logged even when
        // no callback is registered.
        FirebaseManager.getInstance().onFirebaseAdRevenueForMax(maxAd.getRevenue(), maxAd.getNetworkName(), maxAd.getAdUnitId(),maxAd.getFormat().getDisplayName());
        if(callbacks.containsKey(maxAd.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(maxAd.getAdUnitId());
            if(adCallback != null) {
                // Revenue is formatted with eight decimals and a dot separator whatever the
                // locale; 0.0001234 becomes "0.00012340".
                adCallback.onAdRevenuePaid(maxAd.getAdUnitId(), new DecimalFormat("0.00000000").format(maxAd.getRevenue()).replace(",","."), "");
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Marks the view as usable by setBannerRefresh.
        isLoaded = true;

        // 加载结束后按当前刷新状态开启或停止自动刷新
        if (adView != null){
            if (mIsRefresh){
                adView.startAutoRefresh();
            }else {
                adView.stopAutoRefresh();
            }
        }

        if(callbacks.containsKey(ad.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(ad.getAdUnitId());
            if(adCallback != null) {
                // Banners always report an eCPM of 0, unlike interstitials.
                adCallback.onLoaded(ad.getAdUnitId(), 0);
            }
        }

        Bundle bundle= new Bundle();
        // An auto-refresh load is not timed (the start is 0), so it reports no duration.
        if (loadBannerStart != 0) {
            bundle.putString("ad_load_duration", String.valueOf(System.currentTimeMillis() - loadBannerStart));
        }
        FirebaseManager.getInstance().log("banner_load_sucess", bundle);

        // Reset so that later auto-refresh loads, which do not pass through load, log no duration.
        loadBannerStart = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error) {
        // After a failure, setBannerRefresh does nothing until another load succeeds.
        isLoaded = false;
        if(callbacks.containsKey(adUnitId)) {
            AdCallback adCallback = callbacks.get(adUnitId);
            if(adCallback != null) {
                adCallback.onLoadFailed(adUnitId, error.toString());
            }
        }
        loadBannerStart = 0;

        Bundle bundle= new Bundle();
        bundle.putString("ad_load_errorcode", String.valueOf(error.getCode()));
        FirebaseManager.getInstance().log("banner_load_fail", bundle);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if(callbacks.containsKey(ad.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(ad.getAdUnitId());
            if(adCallback != null) {
                adCallback.onAdShowed(ad.getAdUnitId());
            }
        }

        FirebaseManager.getInstance().log("banner_show_sucess", null);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if(callbacks.containsKey(ad.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(ad.getAdUnitId());
            if(adCallback != null) {
                adCallback.onAdClosed(ad.getAdUnitId());
            }
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if(callbacks.containsKey(ad.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(ad.getAdUnitId());
            if(adCallback != null) {
                adCallback.onShowFailed(ad.getAdUnitId(), error.toString());
            }
        }

        Bundle bundle= new Bundle();
        bundle.putString("ad_show_error", String.valueOf(error.getCode()));
        FirebaseManager.getInstance().log("banner_show_fail", bundle);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if(callbacks.containsKey(ad.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(ad.getAdUnitId());
            if(adCallback != null) {
                adCallback.onAdClick(ad.getAdUnitId());
            }
        }

        FirebaseManager.getInstance().log("banner_show_click", null);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    // 将banner放入容器并开启自动刷新, 或清空容器并停止刷新
    public void setBannerRefresh(ViewGroup bannerContainer, boolean refresh) {

        // View work is posted to the main looper. isLoaded and adView are read when the runnable
        // runs, not when this method is called.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isLoaded) return;
                if (adView != null) {
                    if (refresh) {
                        if (bannerContainer != null){
                            bannerContainer.removeAllViews();
                            // A view can have only one parent, so it is detached from its old
                            // container first; otherwise addView would throw
                            // IllegalStateException.
                            ViewGroup viewParent = (ViewGroup) adView.getParent();
                            if (viewParent != null) {
                                viewParent.removeView(adView);
                            }
                            bannerContainer.addView(adView);
                        }else {
                            // With a null container the failure is logged, but auto refresh still
                            // starts and mIsRefresh still becomes true.
                            Bundle bundle = new Bundle();
                            bundle.putString("ad_show_error", "未设置banner广告展示参数");
                            FirebaseManager.getInstance().log("banner_show_fail", bundle);
                        }

                        adView.startAutoRefresh();
                        MaxADBannerManager.this.mIsRefresh = true;
                    } else {
                        if (bannerContainer != null){
                            bannerContainer.removeAllViews();
                        }

                        adView.stopAutoRefresh();
                        MaxADBannerManager.this.mIsRefresh = false;

                    }
                }
            }
        });

    }
}
