// Stand-in for AppLovin MAX (not served): a banner view. loadAd reports loaded on the main thread;
// once loaded and on screen (attached to a window) it reports displayed and its revenue, once per load.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private String placement;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private boolean displayed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Ignored in this stub.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Does nothing here; MAX banners refresh themselves, this stub loads only on loadAd.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    // A destroyed view reports nothing more.
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loadedAd = null;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadedAd = new MaxAd(adUnitId, MaxAdFormat.BANNER, placement);
                displayed = false;
                listener.onAdLoaded(loadedAd);
                if (isAttachedToWindow()) {
                    reportDisplayed();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadedAd != null && !displayed) {
            reportDisplayed();
        }
    }

    private void reportDisplayed() {
        displayed = true;
        listener.onAdDisplayed(loadedAd);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(loadedAd);
        }
    }
}
