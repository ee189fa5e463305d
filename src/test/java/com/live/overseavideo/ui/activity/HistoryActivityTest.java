package com.live.overseavideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class HistoryActivityTest extends AppHost {
    /** Logs in as a guest through the splash, then has "Love After the Storm" watched to 3 and "The Dragon's Apprentice" to 2. */
    private HistoryActivity openHistoryWithTwoWatches() throws IOException {
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // watch sends the token that the splash's guest login stores, so it must exist first.
        AppHost.until(() -> !DataCenter.getString("USER_TOKEN", "").isEmpty());
        watch(2, 3);
        watch(6, 2);
        HistoryActivity history = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
        // Waits until both rows are laid out.
        AppHost.until(() -> history.recyclerView.getChildCount() == 2);
        return history;
    }

    /** Reports a watch to the backend as the player does when it stops. */
    private void watch(int series, int episode) throws IOException {
        // Goes straight to the backend, bypassing the app, with the token the app stored.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/user/userLikesOrFavorites").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + DataCenter.getString("USER_TOKEN", ""));
        connection.getOutputStream().write(("{\"partId\":\"" + series + "\",\"type\":\"1\",\"number\":\"" + episode + "\"}").getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request; anything but 200 fails the setup.
        assertEquals(200, connection.getResponseCode());
        // Closing the stream frees the connection.
        connection.getInputStream().close();
    }

    /** The image each row's status icon shows (star, or selection in edit mode), once the rows are redrawn. */
    private static List<Integer> icons(HistoryActivity history) {
        // Runs pending adapter updates first, so the icons read are the redrawn ones.
        shadowOf(Looper.getMainLooper()).idle();
        Integer[] icons = new Integer[history.recyclerView.getChildCount()];
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = history.recyclerView.getChildAt(i).findViewById(R.id.status_iv);
            // The resource the drawable was made from, comparable to R.mipmap ids.
            icons[i] = shadowOf(icon.getDrawable()).getCreatedFromResId();
        }
        return Arrays.asList(icons);
    }

    @Test
    public void watchedSeriesShowProgressOpenAtTheirEpisodeAndCollect() throws IOException {
        HistoryActivity history = openHistoryWithTwoWatches();
        // The series watched last comes first.
        assertEquals(Arrays.asList("History", "The Dragon's Apprentice", "EP 2/40", "Love After the Storm", "EP 3/60"),
                AppHost.texts(history.getWindow().getDecorView()));

        // Row 1 is "Love After the Storm": it opens series 2 at episode 3.
        history.recyclerView.getChildAt(1).performClick();
        Intent play = AppHost.awaitStarted(history);
        assertEquals(PlayDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("currentPos", 0));
        assertEquals(2, play.getIntExtra("pid", 0));

        // A click within 500 ms of the last one counts as a repeat.
        AppHost.settle();
        // This follows the row click by 2 s of looper time, so it is not dropped as a repeat.
        history.recyclerView.getChildAt(1).findViewById(R.id.status_iv).performClick();
        // Only the clicked row is starred.
        assertEquals(Arrays.asList(R.mipmap.star_unselect, R.mipmap.star_selected), icons(history));
        // Lets the collect request reach the backend before the second visit.
        AppHost.settle();
        // The server kept it: a new visit shows it collected.
        HistoryActivity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
        AppHost.until(() -> again.recyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList(R.mipmap.star_unselect, R.mipmap.star_selected), icons(again));
    }

    @Test
    public void editModeSelectsCancelsAndDeletesUntilTheListIsEmpty() throws IOException {
        HistoryActivity history = openHistoryWithTwoWatches();
        history.editIcon.performClick();
        assertEquals(View.VISIBLE, history.deleteLayout.getVisibility());
        assertEquals(View.VISIBLE, history.cancelText.getVisibility());
        // Edit mode swaps the stars for selection icons, none ticked.
        assertEquals(Arrays.asList(R.mipmap.unselect_icon, R.mipmap.unselect_icon), icons(history));
        history.deleteLayout.performClick();
        // Delete with nothing selected asks nothing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof app.dialogs.DeleteHistoryDialog);

        history.checkLayout.performClick();
        assertEquals(Arrays.asList(R.mipmap.selected_icon, R.mipmap.selected_icon), icons(history));
        // Select-all again after one row was unticked selects every row.
        history.recyclerView.getChildAt(0).performClick();
        history.checkLayout.performClick();
        assertEquals(Arrays.asList(R.mipmap.selected_icon, R.mipmap.selected_icon), icons(history));
        history.cancelText.performClick();
        assertEquals(View.GONE, history.deleteLayout.getVisibility());
        // Cancel leaves edit mode, clears the selection and brings the stars back.
        assertEquals(Arrays.asList(R.mipmap.star_unselect, R.mipmap.star_unselect), icons(history));

        // Select the first row, ask, cancel the dialog, then ask again and confirm.
        history.editIcon.performClick();
        history.recyclerView.getChildAt(0).performClick();
        assertEquals(Arrays.asList(R.mipmap.selected_icon, R.mipmap.unselect_icon), icons(history));
        history.deleteLayout.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel_tv).performClick();
        assertFalse(ask.isShowing());
        history.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // The confirmed delete goes to the backend; the list shrinks only after it answers.
        AppHost.until(() -> history.recyclerView.getChildCount() == 1);
        // Only the selected row, the first, is gone.
        assertEquals(Arrays.asList("Love After the Storm", "EP 3/60"), AppHost.texts(history.recyclerView));

        // The screen stays in edit mode after a delete, so select-all works without the edit icon.
        history.checkLayout.performClick();
        history.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        AppHost.until(() -> history.emptyLayout.getVisibility() == View.VISIBLE);
        // When the list is empty, the empty layout replaces it, while the edit icon stays.
        assertEquals(View.GONE, history.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, history.editIcon.getVisibility());
    }
}
