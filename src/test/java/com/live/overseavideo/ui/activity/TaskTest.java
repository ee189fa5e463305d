package com.live.overseavideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.ee.xs.database.DataCenter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;
import com.live.overseavideo.ad.RewardAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Checks the tasks screen: daily check-in and ad rewards. Each test starts from a fresh login.
 */
public class TaskTest extends AppHost {
    @Before
    public void logIn() {
        // The reward ad singleton outlives each test's application: start from a fresh one.
        RewardAd.InstanceHolder.INSTANCE = new RewardAd();
        SplashActivity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AppHost.awaitStarted(splash);
    }

    @Test
    public void checkInHighlightsTodayCreditsCoinsAndShowsTheRewardDialog() {
        TaskActivity task = openTasks();
        // Before check-in, day 1 is highlighted and day 2 grey.
        assertEquals(R.drawable.rectangle_common_6, background(task.day1Layout));
        assertEquals(R.drawable.rectangle_grey_6, background(task.day2Layout));

        task.checkInTv.performClick();
        Dialog reward = rewardDialog();
        assertTrue(AppHost.texts(reward.getWindow().getDecorView()).containsAll(List.of("Checked in", "+10")));
        // 60 + 10 = 70 coins.
        assertEquals(70, DataCenter.getInt("USER_GOLD", 0));
        reward.findViewById(R.id.confirm_tv).performClick();
        assertFalse(reward.isShowing());

        // Waits for the reload after check-in, which leaves signDay empty. A second tap then only
        // toasts.
        AppHost.until(() -> task.signDay.isEmpty());
        assertEquals("Checked in for 1 days", task.totalDaysTv.getText().toString());
        assertEquals(R.drawable.rectangle_grey_6, background(task.day1Layout));
        task.checkInTv.performClick();
        assertEquals(task.getString(R.string.str_task_sign_not_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchingTheNextAdCreditsCoinsShowsTheRewardDialogAndReloadsTheList() {
        TaskActivity task = openTasks();
        List<Pair<String, Bundle>> analytics = FirebaseAnalytics.getInstance(null).events;
        // Counts are taken first so only this test's events and revenues are read.
        int mark = analytics.size();
        int revenues = Adjust.trackedAdRevenues.size();
        // Ads are watched in order: a later one does nothing yet.
        row(task, 1).findViewById(R.id.confirm_ll).performClick();
        AppHost.settle();
        // Not even a dialog: the tap on the second row is ignored.
        assertEquals(null, ShadowDialog.getLatestDialog());

        row(task, 0).findViewById(R.id.confirm_ll).performClick();
        Dialog reward = rewardDialog();
        assertTrue(AppHost.texts(reward.getWindow().getDecorView()).containsAll(List.of("Reward received", "+10")));
        assertEquals(70, DataCenter.getInt("USER_GOLD", 0));
        // The first row turns to received and the second becomes the one to watch.
        AppHost.until(() -> row(task, 0).findViewById(R.id.received_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(task, 1).findViewById(R.id.confirm_ll).getVisibility());

        // The ad ran through the SDK modules: its revenue reached Firebase, Adjust and the events server.
        Bundle impression = null;
        // The last ad_impression since the mark wins.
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
        // The event reaches the server through /mvt later, hence the polling.
        AppHost.until(() -> backend.events().stream().anyMatch(e -> e.startsWith(
                "[action=ad_play,source=adCoinsReward,ad_type=reward_video,ad_video=Reward1,sourceid=YOUR_REWARD_AD_UNIT_ID")));
    }

    @Test
    public void aCheckInTheServerRefusesShowsItsMessageAndCreditsNothing() {
        // Both screens load before any check-in, so the stale one still offers day 1. The server
        // refuses it, the first reward dialog stays the latest, and coins rise only once.
        TaskActivity stale = openTasks();
        TaskActivity other = openTasks();
        other.checkInTv.performClick();
        Dialog reward = rewardDialog();

        stale.checkInTv.performClick();
        AppHost.until(() -> "Already checked in today".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(reward, ShadowDialog.getLatestDialog());
        assertEquals(70, DataCenter.getInt("USER_GOLD", 0));
    }

    private static TaskActivity openTasks() {
        TaskActivity task = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class));
        // Loaded once day 1 is due and the first ad row is bound.
        AppHost.until(() -> "1".equals(task.signDay) && task.adRv.findViewHolderForAdapterPosition(0) != null);
        return task;
    }

    private static View row(TaskActivity task, int position) {
        return task.adRv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static Dialog rewardDialog() {
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv) != null);
        return ShadowDialog.getLatestDialog();
    }
}
