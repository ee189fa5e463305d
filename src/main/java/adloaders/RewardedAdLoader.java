package adloaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import admodel.AdRequestParams;
import scar.ScarAdConfig;
import scar.ScarAdResult;

/**
 * Loads one rewarded ad for a placement.
 */
public class RewardedAdLoader extends ScarAdLoader<ScarRewardedAdHandler> {
    /**
     * Same as the interstitial loader but typed to the rewarded handler. Loading and its failure
     * on missing query info come from ScarAdLoader.
     */
    public RewardedAdLoader(Context context, QueryInfo queryInfo, AdRequestParams requestParams,
                           ScarAdConfig<ScarAdResult> adConfig, ScarRewardedAdHandler handler) {
        super(context, queryInfo, requestParams, adConfig, handler);
    }
}
