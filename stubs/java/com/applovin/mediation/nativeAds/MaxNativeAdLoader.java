// Stand-in for AppLovin MAX (not served): loads a native ad. loadAd reports a loaded ad and its
// view on the main thread; the view reports the revenue when it is first on screen.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Activity activity;
    private String placement;
    private MaxNativeAdListener listener;
    MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void loadAd() {
        // Always loads; never onNativeAdLoadFailed, which MAX calls when no ad fills.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.NATIVE, placement);
                listener.onNativeAdLoaded(new MaxNativeAdView(activity, ad, MaxNativeAdLoader.this), ad);
            }
        });
    }

    // Nothing is held for one ad here.
    public void destroy(MaxAd ad) {
    }

    // A destroyed loader reports nothing more.
    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
