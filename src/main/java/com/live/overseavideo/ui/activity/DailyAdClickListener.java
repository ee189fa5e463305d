/*
 * Starts a rewarded ad for a daily-ad row when it is tapped, giving a TaskRewardListener the
 * activity and the row's count, and logs a click event numbered from one.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import analytics.Analytics;
import app.listeners.TaskRewardListener;
import com.live.overseavideo.ad.RewardAd;
import com.live.overseavideo.data.local.DailyAdBean;

public final class DailyAdClickListener implements View.OnClickListener {
    public final TaskActivity.DailyAdAdapter host;
    public final DailyAdBean dailyAd;
    public final int index;

    public DailyAdClickListener(TaskActivity.DailyAdAdapter host, DailyAdBean dailyAd, int index) {
        this.host = host;
        this.dailyAd = dailyAd;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Only rows with status 1 react; any other status makes the tap do nothing.
        if (dailyAd.status == 1) {
            TaskActivity activity = host.activity;
            RewardAd.InstanceHolder.INSTANCE.showAd("adCoinsReward", activity, new TaskRewardListener(activity, dailyAd.count));
            // index is zero-based, so the first row logs watch_ad_click_1.
            Analytics.logEvent("watch_ad_click_" + (index + 1), null);
        }
    }
}
