// Stand-in for AppLovin MAX (not served): what interstitial, rewarded and app-open ads share here.
// loadAd reports loaded on the main thread; showAd of a loaded ad reports displayed, the revenue,
// the reward (rewarded ads) and hidden; showAd of an ad not loaded reports a display failure.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loaded;
    }

    public void loadAd() {
        // Never reports a load failure, which MAX can.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded(new MaxAd(adUnitId, format, null));
            }
        });
    }

    public void showAd(String placement) {
        MaxAd ad = new MaxAd(adUnitId, format, placement);
        if (!loaded) {
            listener.onAdDisplayFailed(ad, new MaxError(MaxError.AD_NOT_LOADED, "ad not loaded"));
            return;
        }
        loaded = false;
        listener.onAdDisplayed(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        onShown(ad);
        // Hidden at once; MAX waits until the user closes it.
        listener.onAdHidden(ad);
    }

    // Between the revenue and hidden: the rewarded ad pays its reward here.
    void onShown(MaxAd ad) {
    }
}
