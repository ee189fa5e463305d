// Stand-in for AppLovin MAX (not served): the view of a loaded native ad; the first time it is on
// screen (attached to a window) its loader's revenue listener hears the ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {
    private final MaxAd ad;
    private final MaxNativeAdLoader loader;
    private boolean shown;

    MaxNativeAdView(Context context, MaxAd ad, MaxNativeAdLoader loader) {
        super(context);
        this.ad = ad;
        this.loader = loader;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && loader.revenueListener != null) {
            shown = true;
            loader.revenueListener.onAdRevenuePaid(ad);
        }
    }
}
