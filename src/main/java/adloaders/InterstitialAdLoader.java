package adloaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import admodel.AdRequestParams;
import scar.ScarAdConfig;
import scar.ScarAdResult;

/**
 * Loads one interstitial ad for a placement.
 */
public class InterstitialAdLoader extends ScarAdLoader<ScarInterstitialAdHandler> {
    /**
     * Adds nothing to ScarAdLoader but ties the handler type to the interstitial handler. Loading
     * and its failure on missing query info come from the base class.
     */
    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdRequestParams requestParams,
                               ScarAdConfig<ScarAdResult> adConfig, ScarInterstitialAdHandler handler) {
        super(context, queryInfo, requestParams, adConfig, handler);
    }
}
