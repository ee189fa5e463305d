/*
 * Singleton managing interstitials by ad unit id. One MaxInterstitialAd per unit and its last eCPM
 * are kept in static maps; the ad object is created on the first load and reused afterwards. load
 * reports the stored eCPM at once when the ad is already ready, and otherwise starts a timed load.
 * show, posted to the main thread, displays a ready ad or reports a show failure. The eCPM is set
 * to the ad's revenue on load and reset to 0 when a load starts, a load fails or the ad is hidden.
 */
package com.sdk.max;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.sdk.common.SdkMarker;
import com.sdk.common.callback.AdCallback;
import com.sdk.firebase.FirebaseManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MaxADInterManager implements MaxAdListener, MaxAdRevenueListener, SdkMarker {
    /**
     * The activity is used only when the ad object is created, so later loads for the same id
     * reuse the object built with the first activity.
     */
    private static final Map<String, MaxInterstitialAd> maxInterstitialAds = new HashMap<>();
    /**
     * Revenue of the loaded ad per unit id; 0 while no ad is ready.
     */
    private static final Map<String, Double> ecpm = new HashMap<>();
    private final Map<String, AdCallback> callbacks = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One timestamp is shared by all unit ids, so a logged duration is measured from the most
     * recent load start of any id.
     */
    private volatile long loadInterStart = 0;

    public static MaxADInterManager getInstance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static MaxADInterManager instance = new MaxADInterManager();
    }

    public void load(String id, Activity activity, AdCallback callback) {

        callbacks.put(id, callback);
        MaxInterstitialAd maxInterstitialAd;

        if (maxInterstitialAds.containsKey(id)) {
            maxInterstitialAd = maxInterstitialAds.get(id);
        }
        else {
            // Reached only when no ad exists yet for this id. The failure is logged, but the
            // callback is not called, unlike the banner manager.
            if (activity == null){
                Bundle bundle = new Bundle();
                bundle.putString("ad_load_errorcode", "activity is null");
                FirebaseManager.getInstance().log("inter_load_fail", bundle);
                return;
            }

            maxInterstitialAd = new MaxInterstitialAd(id, activity);
            maxInterstitialAds.put(id, maxInterstitialAd);
        }

        // Listeners are set again on every load; both point to this singleton.
        maxInterstitialAd.setListener(this);
        maxInterstitialAd.setRevenueListener(this);

        if (!maxInterstitialAd.isReady()) {

            loadInterStart = System.currentTimeMillis();
            FirebaseManager.getInstance().log("inter_load_query", null);

            // Zeroed while the load is pending so the ready path never reports a stale value.
            ecpm.put(id, 0d);
            maxInterstitialAd.loadAd();

        }else {

            if(callbacks.containsKey(id)) {
                AdCallback adCallback = callbacks.get(id);
                if(adCallback != null) {
                    // No new load or load event happens here. For example, an ad loaded earlier
                    // with revenue 0.0025 reports onLoaded(id, 0.0025) again.
                    adCallback.onLoaded(id, ecpm.containsKey(id) ? ecpm.get(id) : 0);
                }
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Stored so that a later load call on the ready ad can report the same eCPM.
        ecpm.put(maxAd.getAdUnitId(), maxAd.getRevenue());
        if(callbacks.containsKey(maxAd.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(maxAd.getAdUnitId());
            if(adCallback != null) {
                adCallback.onLoaded(maxAd.getAdUnitId(), maxAd.getRevenue());
            }
        }

        Bundle bundle= new Bundle();
        // For example, a load started at 1,000 ms and finished at 3,500 ms logs "2500".
        bundle.putString("ad_load_duration", String.valueOf(System.currentTimeMillis() - loadInterStart));
        FirebaseManager.getInstance().log("inter_load_sucess", bundle);

        loadInterStart = 0;

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError maxError) {
        ecpm.put(adUnitId, 0d);
        if(callbacks.containsKey(adUnitId)) {
            AdCallback adCallback = callbacks.get(adUnitId);
            if(adCallback != null) {
                adCallback.onLoadFailed(adUnitId, maxError.toString());
            }
        }

        loadInterStart = 0;

        Bundle bundle= new Bundle();
        bundle.putString("ad_load_errorcode", String.valueOf(maxError.getCode()));
        FirebaseManager.getInstance().log("inter_load_fail", bundle);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

        if(callbacks.containsKey(maxAd.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(maxAd.getAdUnitId());
            if(adCallback != null) {
                adCallback.onAdShowed(maxAd.getAdUnitId());
            }
        }

        FirebaseManager.getInstance().log("inter_show_sucess", null);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // A shown ad is used up, so its eCPM is cleared; the next load finds it not ready and
        // fetches again.
        ecpm.put(maxAd.getAdUnitId(), 0d);
        if(callbacks.containsKey(maxAd.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(maxAd.getAdUnitId());
            if(adCallback != null) {
                adCallback.onAdClosed(maxAd.getAdUnitId());
            }
        }

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

        if(callbacks.containsKey(maxAd.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(maxAd.getAdUnitId());
            if(adCallback != null) {
                adCallback.onAdClick(maxAd.getAdUnitId());
            }
        }

        FirebaseManager.getInstance().log("inter_show_click", null);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        if(callbacks.containsKey(maxAd.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(maxAd.getAdUnitId());
            if(adCallback != null) {
                adCallback.onShowFailed(maxAd.getAdUnitId(), maxError.toString());
            }
        }

        Bundle bundle= new Bundle();
        bundle.putString("ad_show_error", String.valueOf(maxError.getCode()));
        FirebaseManager.getInstance().log("inter_show_fail", bundle);
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        FirebaseManager.getInstance().onFirebaseAdRevenueForMax(maxAd.getRevenue(), maxAd.getNetworkName(), maxAd.getAdUnitId(),maxAd.getFormat().getDisplayName());
        if(callbacks.containsKey(maxAd.getAdUnitId())) {
            AdCallback adCallback = callbacks.get(maxAd.getAdUnitId());
            if(adCallback != null) {
                // The first argument is the network placement, not the ad unit id that the banner
                // manager passes.
                adCallback.onAdRevenuePaid(maxAd.getNetworkPlacement(), new DecimalFormat("0.00000000").format(maxAd.getRevenue()).replace(",","."), "");
            }
        }
    }

    public void show(final String id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MaxInterstitialAd maxInterstitialAd = maxInterstitialAds.get(id);

                FirebaseManager.getInstance().log("inter_show_query", null);

                if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    // The unit id is also passed as the placement name.
                    maxInterstitialAd.showAd(id);
                } else {
                    // Covers both an id that was never loaded and an ad that is not ready yet; the
                    // callback and Firebase both get the same message.
                    if(callbacks.containsKey(id)) {
                        AdCallback adCallback = callbacks.get(id);
                        if(adCallback != null) {
                            adCallback.onShowFailed(id, "未加载成功");
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("ad_show_error", "未加载成功");
                    FirebaseManager.getInstance().log("inter_show_fail", bundle);
                }
            }
        });
    }
}
