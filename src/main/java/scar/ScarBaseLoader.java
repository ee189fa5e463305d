package scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import admodel.AdRequestParams;
import collectors.QueryInfoCollector;

/**
 * Base of the SCAR ad loaders: holds the ad config and the collector of query info; subclasses
 * load rewarded and interstitial ads.
 */
public abstract class ScarBaseLoader {
    /**
     * Public and not final, so callers may replace the config after construction.
     */
    public ScarAdConfig<ScarAdResult> adConfig;
    /**
     * The constructor never sets this; it stays null until assigned from outside.
     */
    public QueryInfoCollector collector;

    public ScarBaseLoader(ScarAdConfig<ScarAdResult> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Subclasses load a rewarded ad for these params and report back through the given handler.
     */
    public abstract void loadRewardedAd(Context context, AdRequestParams requestParams, ScarRewardedAdHandler handler);

    public abstract void loadInterstitialAd(Context context, AdRequestParams requestParams, ScarInterstitialAdHandler handler);
}
