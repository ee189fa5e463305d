/*
 * Logs a play_detail analytics event each time the player reports that playback started, tagged
 * with the bean's pid and number and the stored user id.
 */
package com.live.overseavideo.ui.activity;

import android.os.Bundle;

import analytics.Analytics;
import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.TotalListBean;
import player.VideoStateCallback;

public final class PlayDetailLogTask extends VideoStateCallback {

    public final TotalListBean.DetailBean detailBean;

    public PlayDetailLogTask(TotalListBean.DetailBean detailBean) {
        this.detailBean = detailBean;
    }

    @Override
    public void onPlayStarted() {
        Bundle bundle = new Bundle();
        bundle.putString("partId", String.valueOf(detailBean.pid));
        bundle.putString("number", String.valueOf(detailBean.number));
        // A missing user id is logged as "0".
        bundle.putString("userId", DataCenter.getString("USER_ID", "0"));
        Analytics.logEvent("play_detail", bundle);
    }

    /**
     * Nothing is logged on prepare; only a playback start counts.
     */
    @Override
    public void onPrepared() {}
}
