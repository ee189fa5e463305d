/*
 * Saves the first Adjust attribution values into DataCenter and reports the network once as event
 * adjust_attr_end. handleAttribution is the shared sink. AttributionListener calls it when Adjust
 * pushes a change, and retryTask calls it when it polls Adjust.getAttribution on the main-thread
 * handler. Each of ADJUST_NETWORK, ADJUST_ID and ADJUST_CAMPAIGN_NAME is written only while its
 * stored value is empty, so the first non-empty value wins. One shared instance lives in
 * InstanceHolder.
 */
package com.live.overseavideo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.ee.sdk.utils.UnityNative;
import com.ee.xs.database.DataCenter;

import org.json.JSONObject;

public final class AdjustTracker {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Creation time in ms; retryTask reports attr_time as the time elapsed since this moment.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Counts how many times retryTask has polled.
     */
    public int retryCount;
    public Runnable retryTask = new Runnable() {
        @Override
        public final void run() {
            // Polling stops after ten runs or once a network is stored. Otherwise each run
            // reschedules itself 5000 ms later, so counts 0 through 9 give at most ten polls about
            // 5 s apart.
            if (AdjustTracker.this.retryCount < 10 &&
                    TextUtils.isEmpty(DataCenter.getString("ADJUST_NETWORK", ""))) {
                AdjustAttribution attr = Adjust.getAttribution();
                long attrTime = System.currentTimeMillis() - AdjustTracker.this.startTime;
                AdjustTracker.handleAttribution(AdjustTracker.this, attr, attrTime);
                AdjustTracker.this.handler.postDelayed(this, 5000L);
                AdjustTracker.this.retryCount++;
            }
        }
    };

    /**
     * @param adjustAttribution the attribution reported by Adjust, may be null
     * @param attributionTime   time of get attribution
     */
    public static void handleAttribution(AdjustTracker tracker, AdjustAttribution adjustAttribution,
                                         long attributionTime) {
        // A null attribution means there is nothing to record yet, so it is ignored.
        if (adjustAttribution != null) {
            String adId = adjustAttribution.adid;
            String campaign = adjustAttribution.campaign;
            String network = adjustAttribution.network;
            // The network is stored before the event is sent, so only the first non-empty network
            // fires adjust_attr_end. For example, a network received 4200 ms after start is sent
            // with attr_time "4200". A missing adId is sent as "novalue".
            if (!TextUtils.isEmpty(network) &&
                    TextUtils.isEmpty(DataCenter.getString("ADJUST_NETWORK", ""))) {
                DataCenter.putString("ADJUST_NETWORK", network);
                try {
                    JSONObject object = new JSONObject();
                    object.put("channel_attr", network);
                    object.put("attr_time", String.valueOf(attributionTime));
                    object.put("adId", TextUtils.isEmpty(adId) ? "novalue" : adId);
                    UnityNative.OnEventString("adjust_attr_end", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The ID and campaign are stored independently of the network, so each can arrive in a
            // later report.
            if (!TextUtils.isEmpty(adId) &&
                    TextUtils.isEmpty(DataCenter.getString("ADJUST_ID", ""))) {
                DataCenter.putString("ADJUST_ID", adId);
            }
            if (!TextUtils.isEmpty(campaign) &&
                    TextUtils.isEmpty(DataCenter.getString("ADJUST_CAMPAIGN_NAME", ""))) {
                DataCenter.putString("ADJUST_CAMPAIGN_NAME", campaign);
            }
        }
    }

    public static final class InstanceHolder {
        public static final AdjustTracker INSTANCE = new AdjustTracker();
    }
}
