package com.live.overseavideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.dialogs.RechargeDialog;
import app.dialogs.UnlockDialog;
import com.ee.xs.database.DataCenter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;
import com.live.overseavideo.ui.activity.PlayDetailActivity.PlayDetailAdapter.PlayDetailViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Drives PlayDetailActivity end to end. Each test logs in through the splash, then checks the
 * player, the dialogs and what the backend stored.
 */
public class PlayDetailActivityTest extends AppHost {
    /**
     * Episode URLs are VIDEOS + series id + "/" + episode number + ".mp4", e.g. series 1 episode 2
     * is ".../1/2.mp4".
     */
    private static final String VIDEOS = "https://media.videoapp.example/videos/";

    @Test
    public void playerPagesEpisodesAndFollowsTheScreen() {
        ActivityController<PlayDetailActivity> screen = open("1");
        PlayDetailActivity activity = screen.get();
        // "1/120" is the current episode over the episode count of series 1.
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("Some name", "1/120")));
        assertPlaying(VIDEOS + "1/1.mp4");

        // Pages are zero-based, so page 1 is episode 2 and the counter reads "2/120".
        page(activity, 1);
        assertEquals("2/120", activity.numberView.getText().toString());
        assertPlaying(VIDEOS + "1/2.mp4");
        PlayDetailViewHolder page = holder(activity);
        page.likeIcon.performClick();
        assertEquals(R.mipmap.like_selected, shadowOf(page.likeIcon.getDrawable()).getCreatedFromResId());
        // Without this wait the star tap would come right after the like tap and be dropped, and
        // no toast would appear.
        long tapped = System.currentTimeMillis();
        AppHost.until(() -> System.currentTimeMillis() - tapped > 600); // the app drops a tap within 500 ms of the last
        page.starIcon.performClick();
        assertEquals("Added to My List", ShadowToast.getTextOfLatestToast());

        // Pausing the screen must pause the shared player, and resuming must restart the same
        // episode.
        screen.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, GSYVideoManager.getCurrentPlayer().getCurrentState());
        screen.resume();
        assertPlaying(VIDEOS + "1/2.mp4");
        // Server state is read only after the screen stops and pending requests settle, so the
        // record shows episode 2 and the series as collected.
        screen.pause().stop();
        AppHost.settle();
        JsonObject record = server("/business/getRecordsList").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, record.get("number").getAsInt());
        assertEquals(1, record.get("collectOrNot").getAsInt());
        // List index 1 of the first group is episode 2, the one liked above.
        JsonObject episode2 = server("/business/getMinistryList?id=1").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals(1, episode2.get("assistOrNot").getAsInt());

        // Kept before destroy, because afterwards getCurrentPlayer gives null. Destroy must both
        // release the player and reset its state.
        StandardGSYVideoPlayer player = GSYVideoManager.getCurrentPlayer();
        screen.destroy();
        assertNull(GSYVideoManager.getCurrentPlayer());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    @Test
    public void lockedEpisodeUnlocksWithCoinsElseThroughTheDialog() {
        // Series 5: episodes 1-5 free, then 35 coins each; a new user has 60 coins and auto-unlock on.
        PlayDetailActivity activity = open("5").get();
        // Page 5 is episode 6, the first paid one. With auto-unlock on it opens without a dialog:
        // 60 - 35 = 25 coins.
        page(activity, 5);
        assertPlaying(VIDEOS + "5/6.mp4");
        assertEquals(25, DataCenter.getInt("USER_GOLD", 0));
        assertEquals(1, isPlayOnServer("5", 6));

        // Episode 7 costs 35 but only 25 coins are left, so playback pauses and the dialog shows
        // price and balance.
        page(activity, 6);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, GSYVideoManager.getCurrentPlayer().getCurrentState());
        Dialog unlock = showing(UnlockDialog.class);
        assertTrue(texts(unlock.getWindow().getDecorView()).containsAll(List.of("35 coins", "25 coins")));
        // Unlocking with too few coins opens RechargeDialog. Closing it returns to the unlock
        // dialog.
        unlock.findViewById(R.id.unlock_ll).performClick();
        AppHost.settle();
        showing(RechargeDialog.class).findViewById(R.id.close_iv).performClick();
        unlock = showing(UnlockDialog.class);
        // Turning auto-unlock off is stored as "0" in USER_AUTO and swaps the icon.
        unlock.findViewById(R.id.auto_iv).performClick();
        AppHost.settle();
        assertEquals("0", DataCenter.getString("USER_AUTO", ""));
        ImageView auto = unlock.findViewById(R.id.auto_iv);
        assertEquals(R.mipmap.check_unselect, shadowOf(auto.getDrawable()).getCreatedFromResId());
        // Closing the dialog without unlocking returns to episode 6, the last one playable.
        unlock.findViewById(R.id.close_iv).performClick();
        AppHost.settle();
        assertEquals("6/80", activity.numberView.getText().toString());
        assertPlaying(VIDEOS + "5/6.mp4");

        // With auto-unlock off, series 3 (20 coins an episode from 5) asks even though 25 coins suffice.
        activity = openSeries("3").get();
        // Page 4 is episode 5. Paying gives 25 - 20 = 5 coins.
        page(activity, 4);
        showing(UnlockDialog.class).findViewById(R.id.unlock_ll).performClick();
        AppHost.settle();
        assertPlaying(VIDEOS + "3/5.mp4");
        assertEquals(5, DataCenter.getInt("USER_GOLD", 0));
        assertEquals(1, isPlayOnServer("3", 5));
    }

    @Test
    public void pickerJumpsInOrderAndAnAdUnlocksTwoEpisodes() {
        PlayDetailActivity activity = open("5").get();
        // Episode 8 is past the next locked one, so it is refused and the screen stays on episode
        // 1.
        pick(activity, 8);
        assertEquals("Please unlock the episodes in order", ShadowToast.getTextOfLatestToast());
        assertEquals("1/80", activity.numberView.getText().toString());
        pick(activity, 3);
        assertEquals("3/80", activity.numberView.getText().toString());
        assertPlaying(VIDEOS + "5/3.mp4");
        // Episode 6 is the next locked one. It is unlocked with coins (auto-unlock on): 60 - 35 =
        // 25.
        pick(activity, 6);
        assertEquals("6/80", activity.numberView.getText().toString());
        assertPlaying(VIDEOS + "5/6.mp4");
        assertEquals(25, DataCenter.getInt("USER_GOLD", 0));

        // Page 6 is episode 7. The ad unlocks 7 and 8, while 9 stays locked.
        page(activity, 6);
        Dialog unlock = showing(UnlockDialog.class);
        unlock.findViewById(R.id.watch_ll).performClick();
        // The ad finishes later. Wait until episode 8 is marked playable locally before checking
        // the rest.
        AppHost.until(() -> activity.findDetailByNumber(8).isPlay == 1);
        AppHost.settle();
        assertFalse(unlock.isShowing());
        assertEquals("7/80", activity.numberView.getText().toString());
        assertPlaying(VIDEOS + "5/7.mp4");
        assertEquals(0, activity.findDetailByNumber(9).isPlay);
        assertEquals(1, isPlayOnServer("5", 8));
    }

    @Test
    public void lastEpisodeShowsAToast() {
        PlayDetailActivity activity = open("3").get();
        // Page 23 is episode 24 of 24, and paging there shows the last-episode toast.
        page(activity, 23);
        assertEquals("24/24", activity.numberView.getText().toString());
        assertEquals("This is the last episode", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in through the splash, then opens the series. */
    private static ActivityController<PlayDetailActivity> open(String seriesId) {
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AppHost.until(() -> !DataCenter.getString("USER_TOKEN", "").isEmpty());
        return openSeries(seriesId);
    }

    /** Opens the series as a launch intent does, through MainActivity. */
    private static ActivityController<PlayDetailActivity> openSeries(String seriesId) {
        MainActivity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("id", seriesId).putExtra("name", "Some_name"));
        Intent next = AppHost.awaitStarted(main);
        ActivityController<PlayDetailActivity> screen = Robolectric.buildActivity(PlayDetailActivity.class, next).setup();
        AppHost.settle();
        return screen;
    }

    private static void page(PlayDetailActivity activity, int page) {
        // No smooth scroll, so the page changes at once. Settling runs the work the page change
        // posted.
        activity.viewPager.setCurrentItem(page, false);
        AppHost.settle();
    }

    private static PlayDetailViewHolder holder(PlayDetailActivity activity) {
        // ViewPager2's only child is its RecyclerView, and currentIndex is the adapter position of
        // the shown page.
        return (PlayDetailViewHolder) ((RecyclerView) activity.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(activity.currentIndex);
    }

    /** Opens the episode picker from the current page and taps the episode (on the first tab). */
    private static void pick(PlayDetailActivity activity, int number) {
        holder(activity).listLayout.performClick();
        RecyclerView tabs = (RecyclerView) ((ViewPager2) ShadowDialog.getLatestDialog().findViewById(R.id.choose_vp)).getChildAt(0);
        RecyclerView.ViewHolder[] cell = new RecyclerView.ViewHolder[1];
        // The picker's tab pages lay out after the dialog shows, so poll. The array lets the
        // lambda hand the found cell out.
        AppHost.until(() -> tabs.getChildCount() > 0
                && (cell[0] = ((RecyclerView) tabs.getChildAt(0)).findViewHolderForAdapterPosition(number - 1)) != null);
        cell[0].itemView.findViewById(R.id.number_tv).performClick();
        AppHost.settle();
    }

    /**
     * Fails unless the latest dialog is of exactly this class and still showing.
     */
    private static Dialog showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(type, dialog.getClass());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertPlaying(String url) {
        StandardGSYVideoPlayer player = GSYVideoManager.getCurrentPlayer();
        assertEquals(url, player.getUrl());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    private int isPlayOnServer(String seriesId, int number) {
        // Reads only the first group, so number must fall within that group's list.
        JsonObject group = server("/business/getMinistryList?id=" + seriesId).getAsJsonArray("data").get(0).getAsJsonObject();
        return group.getAsJsonArray("list").get(number - 1).getAsJsonObject().get("isPlay").getAsInt();
    }

    /** The backend's reply to the logged-in user, read past the app. */
    private JsonObject server(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + DataCenter.getString("USER_TOKEN", ""));
            return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
