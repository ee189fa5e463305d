package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.EpisodeSelectDialog;
import app.dialogs.MinistryListDialog;
import app.dialogs.RechargeDialog;
import app.dialogs.UnlockDialog;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.BillingManager;
import com.live.overseavideo.SplashActivity;
import com.live.overseavideo.ui.activity.MainActivity;
import com.live.overseavideo.ui.activity.PlayDetailActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sun.net.httpserver.HttpServer;

import backend.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** The For You feed and the episodes opened from it. Series 1: 120 episodes, 1-5 free, 30 coins each; 60 coins to start. */
public class ForYouFragmentTest extends AppHost {
    /**
     * Both fields are set by openFeed and replaced each time it runs.
     */
    private MainActivity main;
    private ForYouFragment feed;

    @Before
    public void pauseFrames() {
        // Unpaused, Robolectric's choreographer moves the clock on every frame itself, so the hand
        // hint's endless animation never lets the looper idle; paused, frames follow the clock.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void feedPlaysTogglesLikeAndCollectExpandsTheIntroAndReportsTheWatch() {
        openFeed();
        ForYouFragment.VideoAdapter.VideoViewHolder page = page(0);
        assertEquals("The Billionaire's Contract Bride", page.nameText.getText().toString());
        assertEquals("https://media.videoapp.example/videos/1/1.mp4", page.player.getUrl());
        // Playback starts by itself once the first page is laid out.
        until(() -> page.player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        page.likeIcon.performClick();
        assertEquals(R.mipmap.like_selected, icon(page.likeIcon));
        long liked = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - liked > 500); // taps 500 ms apart (wall clock) count
        page.starIcon.performClick();
        assertEquals(R.mipmap.star_selected, icon(page.starIcon));
        assertEquals("Added to My List", ShadowToast.getTextOfLatestToast());
        // The backend's counts show the like and the collect were sent, beyond the icons changing.
        until(() -> server("/business/getForYouList").contains("\"assistNum\":\"1251\",\"collectNum\":\"431\""));

        page.allText.performClick();
        assertEquals("Show less", page.allText.getText().toString());
        // Show all lifts the line limit to Integer.MAX_VALUE; Show less puts it back to two.
        assertEquals(Integer.MAX_VALUE, page.jjText.getMaxLines());
        page.allText.performClick();
        assertEquals("Show all", page.allText.getText().toString());
        assertEquals(2, page.jjText.getMaxLines());

        // No watch is reported while the feed stays open; leaving for Home sends one for series 1.
        assertFalse(server("/business/getRecordsList").contains("\"partId\""));
        main.bottomNavigation.setSelectedItemId(R.id.home);
        until(() -> server("/business/getRecordsList").contains("\"partId\":1,"));
    }

    @Test
    public void pagerWrapsAroundPlaysTheCurrentPageAndReportsItsSeries() {
        openFeed();
        StandardGSYVideoPlayer first = page(0).player;
        until(() -> first.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // Passing false jumps without a scroll animation; because the pager wraps, page 7 holds a
        // different series.
        feed.viewPager.setCurrentItem(7, false);
        until(() -> page(7) != null && page(7).player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("Love After the Storm", page(7).nameText.getText().toString());

        main.bottomNavigation.setSelectedItemId(R.id.home);
        until(() -> server("/business/getRecordsList").contains("\"partId\":2,"));
        // Only the page in view is reported, not series 1 that played first.
        assertFalse(server("/business/getRecordsList").contains("\"partId\":1,"));
    }

    @Test
    public void handHintShowsOnceFromThreeToSevenSeconds() {
        openFeed();
        View hand = feed.handLayout;
        until(() -> hand.getVisibility() == View.VISIBLE);
        long shown = SystemClock.uptimeMillis();
        until(() -> hand.getVisibility() == View.GONE);
        // Shown at 3 s and hidden at 7 s, so visible for 4000 ms, within 100, on the paused clock.
        assertEquals(4000, SystemClock.uptimeMillis() - shown, 100);

        // A second open must not show the hint again; four settles give it time to appear if it
        // would.
        openFeed();
        for (int i = 0; i < 4; i++) {
            settle();
            assertEquals(View.GONE, feed.handLayout.getVisibility());
        }
    }

    @Test
    public void listButtonLoadsThePickerWhichPlaysFreeEpisodesAndAutoUnlocksInOrder() {
        openFeed();
        page(0).listLayout.performClick();
        // The loading dialog comes up first and gives way to the picker once the list arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MinistryListDialog && ShadowDialog.getLatestDialog().isShowing());
        until(() -> ShadowDialog.getLatestDialog() instanceof EpisodeSelectDialog);
        EpisodeSelectDialog picker = (EpisodeSelectDialog) ShadowDialog.getLatestDialog();
        assertFalse(feed.loadingDialog != null && feed.loadingDialog.isShowing());
        // The 120 episodes are split into tabs of 1-50, 51-100 and the rest.
        assertEquals("1-50 51-100 >100", picker.tabLayout.getTabAt(0).getText() + " " + picker.tabLayout.getTabAt(1).getText() + " " + picker.tabLayout.getTabAt(2).getText());
        picker.viewPager.setCurrentItem(2, false);
        // Episode 120 on the last tab shows the whole list arrived.
        until(() -> cell(picker, "120") != null);
        picker.cancel();

        // Episodes 1 to 5 are free, so 3 opens with no coins spent.
        pick(3);
        assertPlayerOpensAt(3);
        // 6 is the first locked episode, so 8 is refused and nothing starts.
        pick(8);
        assertEquals("Please unlock the episodes in order", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
        pick(6);
        assertPlayerOpensAt(6);
        // Auto-unlock took 30 of the 60 coins for episode 6.
        until(() -> DataCenter.getInt("USER_GOLD", -1) == 30);
    }

    @Test
    public void aLockedFirstEpisodeUnlocksAndAFailedListRequestClosesTheLoadingDialogWithOneMessage() throws IOException {
        backend.stop();
        Path data = Files.createTempFile("backend-data", ".json");
        // Only the first "free" entry changes, so series 1 has no free episodes and even episode 1
        // is locked.
        Files.writeString(data, Files.readString(Path.of(StubBackend.DEFAULT_DATA)).replaceFirst("\"free\": 5", "\"free\": 0"));
        backend = StubBackend.start(0, data.toString());
        // The app reads its host from this property, so requests now go to the new backend.
        System.setProperty("api.host", backend.url());
        openFeed();
        pick(1);
        assertPlayerOpensAt(1);
        until(() -> DataCenter.getInt("USER_GOLD", -1) == 30);

        // Answers every path with a 500 and no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("api.host", "http://127.0.0.1:" + failing.getAddress().getPort());
        // Counting toasts catches a second error message, not just the wrong text.
        int toasts = ShadowToast.shownToastCount();
        page(0).listLayout.performClick();
        // The field goes back to null once the dialog is closed.
        until(() -> feed.loadingDialog == null);
        // Lets any late failure handler run, so a duplicate toast would show before the count is
        // checked.
        settle();
        failing.stop(0);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortOfCoinsTheRechargeDialogLeadsBackToTheUnlockDialog() throws Exception {
        openFeed();
        spendAllCoins();
        Dialog unlock = pick(8);
        assertTrue(unlock instanceof UnlockDialog);
        // Entries 1 to 4 are the price and balance labels with their values.
        assertEquals(List.of("Price", "30 coins", "Balance", "0 coins"), texts(unlock).subList(1, 5));

        click(unlock, R.id.unlock_ll);
        until(() -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        click(ShadowDialog.getLatestDialog(), R.id.close_iv);
        // Closing the store brings back a new unlock dialog, not the first one.
        until(() -> ShadowDialog.getLatestDialog() instanceof UnlockDialog && ShadowDialog.getLatestDialog() != unlock);

        click(ShadowDialog.getLatestDialog(), R.id.unlock_ll);
        until(() -> ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        Dialog recharge = ShadowDialog.getLatestDialog();
        // Calls the billing listener directly, in place of a real purchase completing.
        BillingManager.InstanceHolder.INSTANCE.purchaseUpdateListener.onPurchasesUpdated(e_2.g,
                List.of(new Purchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"token-1\"}", "signature")));
        until(() -> ShadowDialog.getLatestDialog() instanceof UnlockDialog && !recharge.isShowing());
        // Entry 4 is the balance: the 100 coins bought.
        assertEquals("100 coins", texts(ShadowDialog.getLatestDialog()).get(4));

        click(ShadowDialog.getLatestDialog(), R.id.unlock_ll);
        assertPlayerOpensAt(8);
        // 100 coins less 30 for episode 8 leaves 70.
        until(() -> DataCenter.getInt("USER_GOLD", -1) == 70);
    }

    @Test
    public void unlockDialogTogglesAutoUnlockClosesAndAnAdUnlocksTwoEpisodes() {
        openFeed();
        spendAllCoins();
        Dialog unlock = pick(8);
        ImageView auto = unlock.findViewById(R.id.auto_iv);
        assertEquals(R.mipmap.check_selected, icon(auto));
        auto.performClick();
        // Turning auto-unlock off is stored as "0" and sent to the backend with the login.
        until(() -> "0".equals(DataCenter.getString("USER_AUTO", "")));
        assertEquals(R.mipmap.check_unselect, icon(auto));
        assertTrue(server("/user/login?android=robolectric-device").contains("\"is_auto\":0"));

        // One ad unlocks two episodes, 8 and 9, and the unlock dialog closes.
        click(unlock, R.id.watch_ll);
        assertPlayerOpensAt(8);
        assertFalse(unlock.isShowing());
        pick(9);
        assertPlayerOpensAt(9);

        // Episode 10 lies past the two the ad paid for, so it is still locked.
        Dialog next = pick(10);
        assertTrue(next instanceof UnlockDialog);
        click(next, R.id.close_iv);
        settle();
        assertFalse(next.isShowing());
        // Closing the dialog starts nothing.
        assertNull(nextStarted(main));
    }

    /** Logs in through the splash, starts the main screen and opens the For You tab. */
    private void openFeed() {
        SplashActivity splash = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = awaitStarted(splash);
        main = start(next);
        until(() -> main.selectedItem != null);
        main.bottomNavigation.setSelectedItemId(R.id.forYou);
        // Index 1 is the For You tab.
        feed = (ForYouFragment) main.fragments.get(1);
        until(() -> feed.viewPager != null && page(0) != null);
    }

    private ForYouFragment.VideoAdapter.VideoViewHolder page(int position) {
        // A ViewPager2's first child is its RecyclerView; this gives null for a position not laid
        // out.
        return (ForYouFragment.VideoAdapter.VideoViewHolder) ((RecyclerView) feed.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    /** Taps the current page's episode list, then the episode; returns the dialog in front afterwards. */
    private Dialog pick(int number) {
        // Uses the page in view, so it still works after the pager has moved.
        page(feed.currentPosition).listLayout.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof EpisodeSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        EpisodeSelectDialog picker = (EpisodeSelectDialog) ShadowDialog.getLatestDialog();
        // Only cells on the visible tab match, so numbers up to 50 are reachable without changing
        // tabs.
        until(() -> cell(picker, "" + number) != null);
        cell(picker, "" + number).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /** With auto-unlock on, episodes 6 and 7 take the 60 coins. */
    private void spendAllCoins() {
        pick(6);
        pick(7);
        until(() -> DataCenter.getInt("USER_GOLD", -1) == 0);
        // Drains the players started so far, so later nextStarted calls see only new starts.
        while (nextStarted(main) != null) { }
    }

    private void assertPlayerOpensAt(int number) {
        Intent started = awaitStarted(main);
        assertEquals(PlayDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(number, started.getIntExtra("currentPos", -1));
        // Every pick in this class is from series 1.
        assertEquals(1, started.getIntExtra("pid", -1));
    }

    private static View cell(EpisodeSelectDialog picker, String text) {
        return find(picker.getWindow().getDecorView(), R.id.number_tv, text);
    }

    private static View find(View view, int id, String text) {
        // isShown skips cells on hidden tabs; a null text matches any view with the id.
        if (view.getId() == id && view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static List<String> texts(Dialog dialog) {
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was built from, used to tell selected icons from unselected
        // ones.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The backend's reply on a path for the session's token, asked directly to read its state. */
    private String server(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            // The session token from login, so the backend answers for the same user as the app.
            connection.setRequestProperty("Authorization", "Bearer " + DataCenter.getString("USER_TOKEN", ""));
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Unchecked, so it can be thrown from inside the until conditions.
            throw new IllegalStateException(e);
        }
    }
}
