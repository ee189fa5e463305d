package adloaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;

import admodel.AdLoadCallback;
import admodel.AdRequestParams;
import scar.ScarAdConfig;
import scar.ScarAdResult;

/**
 * Loads one ad for a placement with the query info stored for it; the handler of the ad's kind is
 * kept for the ad's later events.
 */
public class ScarAdLoader<H> {
    public final Context context;
    public final QueryInfo queryInfo;
    public final AdRequestParams requestParams;
    public final ScarAdConfig<ScarAdResult> adConfig;
    /**
     * All fields are set once in the constructor. load never uses handler; it is only kept for
     * whoever holds the loader.
     */
    public final H handler;

    public ScarAdLoader(Context context, QueryInfo queryInfo, AdRequestParams requestParams,
                        ScarAdConfig<ScarAdResult> adConfig, H handler) {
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
            // requestParams must not be null here, since its placementId goes into the message. A
            // null placementId prints as "null".
            callback.onAdFailedToLoad("Missing queryInfo for placement " + requestParams.placementId);
            return;
        }
        // With query info present, success is reported at once and nothing is requested from here.
        callback.onAdLoaded();
    }
}
