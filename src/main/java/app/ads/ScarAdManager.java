/*
 * Loads rewarded and interstitial ads by building one loader per request and posting it to
 * TaskRunner, so the load starts when the posted task runs rather than inside the call. A
 * query-info store created in the constructor is shared with the collector, and every loader reads
 * from it by placement id.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scar.ScarAdConfig;
import scar.ScarAdResult;
import scar.ScarBaseLoader;

import admodel.AdRequestParams;

import queryinfo.QueryInfoStore;

import threading.TaskRunner;

import adloaders.InterstitialAdLoader;
import adloaders.RewardedAdLoader;

import collectors.QueryInfoCollector;

public final class ScarAdManager extends ScarBaseLoader {
    public QueryInfoStore<QueryInfo> queryInfoStore;

    public ScarAdManager(ScarAdConfig<ScarAdResult> config) {
        super(config);
        // The store must exist before the collector is built, since the collector is given this
        // same instance.
        queryInfoStore = new QueryInfoStore<>();
        collector = new QueryInfoCollector(queryInfoStore);
    }

    @Override
    public final void loadRewardedAd(Context context, AdRequestParams requestParams, ScarRewardedAdHandler handler) {
        RewardedAdLoader loader = new RewardedAdLoader(context, queryInfoStore.get(requestParams.placementId), requestParams, adConfig, handler);
        TaskRunner.post(new RewardedAdTask(loader));
    }

    @Override
    public final void loadInterstitialAd(Context context, AdRequestParams requestParams, ScarInterstitialAdHandler handler) {
        InterstitialAdLoader loader = new InterstitialAdLoader(context, queryInfoStore.get(requestParams.placementId), requestParams, adConfig, handler);
        TaskRunner.post(new InterstitialAdTask(loader));
    }
}
