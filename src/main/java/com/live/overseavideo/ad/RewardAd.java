/*
 * Runs a rewarded-video ad through SdkManager. showAd either shows an already loaded ad at once or
 * waits for one: it opens a wait dialog, starts loadAd with showWhenLoaded set, and schedules a
 * 7-second timeout. The fields adLoaded, showWhenLoaded and rewardDialog are shared between
 * showAd, the timeout runnable and the SDK callback, and whichever of them runs first clears
 * showWhenLoaded so that only it acts. After an ad closes, the caller's RewardListener is notified
 * and the next ad is preloaded.
 */
package com.live.overseavideo.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.ee.xs.XSAdSdk;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.MMApplication;
import com.sdk.common.SdkManager;
import com.sdk.common.callback.AdRewardCallback;

import app.dialogs.MinistryListDialog;

public final class RewardAd {
    /**
     * True from onLoaded until onAdShowed or onAdClosed; showAd reads it to choose between showing
     * at once and waiting.
     */
    public boolean adLoaded = false;
    public boolean adLoading = false;
    public String scene = "";
    public AdRewardCallback rewardCallback;
    public RewardListener rewardListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Marks that a caller is waiting for the ad to appear; it is cleared by onLoaded,
     * onLoadFailed, onShowFailed, onAdShowed or the 7-second timeout.
     */
    public boolean showWhenLoaded = false;
    /**
     * The wait dialog opened by showAd, or null when none is open.
     */
    public MinistryListDialog rewardDialog;
    public String adUnitId = "YOUR_REWARD_AD_UNIT_ID";

    /**
     * Builds a new callback on every call, replacing the previous one, and captures activity so
     * that onAdClosed can reload with it; show=true makes onLoaded display the ad as soon as it
     * arrives.
     */
    public final void loadAd(Activity activity, boolean show) {
        this.rewardCallback = new AdRewardCallback() {
            @Override
            public void onLoaded(final String adUnitId) {
                adLoading = false;
                Log.d("xxx", "onLoaded");
                adLoaded = true;
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                    // Closes the wait dialog before the ad is shown over it.
                    if (rewardDialog != null && rewardDialog.isShowing()){
                        rewardDialog.cancel();
                        rewardDialog = null;
                    }
                    SdkManager.getInstance().showReward(RewardAd.this.adUnitId, activity);
                }
            }

            @Override
            public void onLoadFailed(String adUnitId, String error){
                adLoading = false;
                Log.d("xxx", "onLoadFailed " + error);
                adLoaded = false;
                // The error toast appears only when a caller was waiting; the wait dialog stays
                // open until the timeout closes it.
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                    Toast.makeText(MMApplication.context, R.string.str_network_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onShowFailed(String adUnitId, String error) {
                showWhenLoaded = false;
            }

            @Override
            public void onAdClick(String adUnitId) {

            }

            @Override
            public void onAdShowed(String adUnitId) {
                Log.d("xxx", "onAdShow");
                // Clearing this makes the next showAd load a fresh ad instead of showing this one
                // again.
                adLoaded = false;
                showWhenLoaded = false;
            }

            @Override
            public void onRewarded() {
                Log.d("xxx", "onRewarded");
            }

            @Override
            public void onAdClosed(String adUnitId) {
                // The listener is notified on close, while onRewarded below only logs.
                if (rewardListener!=null) {
                    rewardListener.onReward();
                }
                Log.d("xxx", "onAdClosed");
                adLoaded = false;
                // Preloads the next ad with show=false, so a later showAd finds adLoaded true.
                loadAd(activity, false);
            }

            @Override
            public void onAdRevenuePaid(String adUnitId, String networkPlacement, double adValue, String networkName, String thirdPartyAdPlacementId, String adSource) {
                Log.e("xxx", "onAdRevenuePaid");
                // scene is the value stored by the most recent showAd call.
                XSAdSdk.onRewardVideoShow(scene, adUnitId, networkPlacement);
                AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                adRevenue.setRevenue(adValue, "USD");
                adRevenue.setAdRevenueNetwork(networkName);
                adRevenue.setAdRevenueUnit(thirdPartyAdPlacementId);
                adRevenue.setAdRevenuePlacement(adSource);
                Adjust.trackAdRevenue(adRevenue);
            }
        };

        Log.e("xxx", "loading ad ");
        SdkManager.getInstance().loadReward(this.adUnitId, activity, rewardCallback);
        this.adLoading = true;
        this.showWhenLoaded = show;
    }

    /**
     * listener and scene are stored before branching so that the callbacks of either path use
     * them.
     */
    public final void showAd(String scene, Activity activity, RewardListener rewardListener) {
        this.rewardListener = rewardListener;
        this.scene = scene;
        if (!this.adLoaded) {
            // While a wait dialog is already showing, a repeated call only swaps the listener and
            // scene and starts no second load.
            if (rewardDialog == null || !rewardDialog.isShowing()){
                this.showWhenLoaded = true;
                // The dialog is created and shown on the main looper.
                this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        MinistryListDialog.MinistryListDialogBuilder builder = new MinistryListDialog.MinistryListDialogBuilder(activity);
                        rewardDialog = new MinistryListDialog(builder);
                        rewardDialog.show();
                    }
                });

                // Stop waiting for the ad after 7 seconds
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Example: if the ad loads after 3 s, onLoaded has already cleared the
                        // flag and the dialog, so nothing happens here at 7 s; if it has not
                        // loaded, the toast shows and the dialog closes, and a late onLoaded then
                        // only sets adLoaded.
                        if (showWhenLoaded) {
                            showWhenLoaded = false;
                            Toast.makeText(MMApplication.context, R.string.str_network_error, Toast.LENGTH_SHORT).show();
                        }
                        if (rewardDialog != null && rewardDialog.isShowing()){
                            rewardDialog.cancel();
                            rewardDialog = null;
                        }
                    }
                }, 7000L);

                this.loadAd(activity, true);
            }

        } else {
            this.showWhenLoaded = false;
            // Falls back to the default unit id when the field is empty.
            String adUnit = TextUtils.isEmpty(this.adUnitId) ? "YOUR_REWARD_AD_UNIT_ID" : this.adUnitId;
            SdkManager.getInstance().showReward(adUnit, activity);
        }

    }

    /**
     * Holds one shared RewardAd, created when the holder class is first used.
     */
    public static final class InstanceHolder {
        public static RewardAd INSTANCE = new RewardAd();
    }

}
