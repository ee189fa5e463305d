package adloaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import admodel.AdLoadCallback;
import admodel.AdRequestParams;
import scar.ScarAdConfig;
import scar.ScarAdResult;

/**
 * Loads one interstitial ad for a placement with the query info stored for it; the handler is
 * kept for the ad's later events.
 */
public class InterstitialAdLoader {
    public final Context context;
    public final QueryInfo queryInfo;
    public final AdRequestParams requestParams;
    public final ScarAdConfig<ScarAdResult> adConfig;
    public final ScarInterstitialAdHandler handler;

    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdRequestParams requestParams,
                               ScarAdConfig<ScarAdResult> adConfig, ScarInterstitialAdHandler handler) {
        this.context = context;
        this.queryInfo = queryInfo;
        this.requestParams = requestParams;
        this.adConfig = adConfig;
        this.handler = handler;
    }

    /**
     * A placement without query info can't be requested, so the load fails at once.
     */
    public void load(AdLoadCallback callback) {
        if (queryInfo == null) {
            callback.onAdFailedToLoad("Missing queryInfo for placement " + requestParams.placementId);
            return;
        }
        callback.onAdLoaded();
    }
}
