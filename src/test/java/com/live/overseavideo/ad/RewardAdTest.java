package com.live.overseavideo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.ee.xs.database.DataCenter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;
import com.live.overseavideo.ui.activity.TaskActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RewardAdTest extends AppHost {
    @Test
    public void dailyAdPlaysThroughTheSdkModulesPaysTheRewardAndReportsItsRevenue() {
        SplashActivity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AppHost.awaitStarted(splash);
        int gold = DataCenter.getInt("USER_GOLD", 0);
        List<Pair<String, Bundle>> analytics = FirebaseAnalytics.getInstance(null).events;
        int mark = analytics.size();
        int revenues = Adjust.trackedAdRevenues.size();
        TaskActivity tasks = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class));
        AppHost.until(() -> tasks.adRv.getChildCount() > 0);

        tasks.adRv.getChildAt(0).findViewById(R.id.confirm_ll).performClick();
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("+10"));
        assertEquals(gold + 10, DataCenter.getInt("USER_GOLD", 0));
        AppHost.until(() -> RewardAd.InstanceHolder.INSTANCE.adLoaded);

        Bundle impression = null;
        for (Pair<String, Bundle> event : analytics.subList(mark, analytics.size())) {
            if (event.first.equals("ad_impression")) {
                impression = event.second;
            }
        }
        assertEquals("REWARDED", impression.getString("ad_format"));
        assertEquals("YOUR_REWARD_AD_UNIT_ID", impression.getString("ad_unit_name"));
        assertEquals(revenues + 1, Adjust.trackedAdRevenues.size());
        AdjustAdRevenue revenue = Adjust.trackedAdRevenues.get(revenues);
        assertEquals("applovin_max_sdk", revenue.source);
        assertEquals("USD", revenue.currency);
        assertEquals("YOUR_REWARD_AD_UNIT_ID", revenue.adRevenueUnit);
        AppHost.until(() -> backend.events().stream().anyMatch(e -> e.startsWith(
                "[action=ad_play,source=adCoinsReward,ad_type=reward_video,ad_video=Reward1,sourceid=YOUR_REWARD_AD_UNIT_ID")));
    }
}
