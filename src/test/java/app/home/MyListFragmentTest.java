package app.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;
import com.live.overseavideo.ui.activity.HistoryActivity;
import com.live.overseavideo.ui.activity.MainActivity;
import com.live.overseavideo.ui.activity.PlayDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class MyListFragmentTest extends AppHost {
    /** Sends a watch (type 1) or collect (type 2) of a series to the backend, as the player does. */
    private void send(int series, String type, int episode) throws IOException {
        // The backend takes every field as a string.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/user/userLikesOrFavorites").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + DataCenter.getString("USER_TOKEN", ""));
        connection.getOutputStream().write(("{\"partId\":\"" + series + "\",\"type\":\"" + type + "\",\"number\":\"" + episode + "\"}").getBytes(StandardCharsets.UTF_8));
        // Checked before reading, so a rejected request fails here and not later in the grid.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    @Test
    public void collectedSeriesFillTheGridAndOpenAtTheirEpisode() throws IOException {
        // The splash logs in and hands on to the main screen.
        MainActivity main = AppHost.start(AppHost.awaitStarted(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class))));
        MyListFragment myList = (MyListFragment) main.fragments.get(2);
        main.bottomNavigation.setSelectedItemId(R.id.myList);
        // emptyImage stays null until the tab's view is created.
        AppHost.until(() -> myList.emptyImage != null && myList.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, myList.recyclerView.getVisibility());

        // Type 1 records the watch of episode 4; type 2 adds the series to the list.
        send(5, "1", 4);
        send(5, "2", 4);
        // Coming back to the tab reloads the list.
        main.bottomNavigation.setSelectedItemId(R.id.home);
        main.bottomNavigation.setSelectedItemId(R.id.myList);
        AppHost.until(() -> myList.recyclerView.getVisibility() == View.VISIBLE && myList.recyclerView.getChildCount() == 1);
        assertEquals(View.GONE, myList.emptyImage.getVisibility());
        // The grid shows the series at episode 4 of its 80.
        assertEquals(Arrays.asList("Return of the Heiress", "EP 4/80"), AppHost.texts(myList.recyclerView));

        myList.recyclerView.getChildAt(0).findViewById(R.id.img_iv).performClick();
        Intent play = AppHost.awaitStarted(main);
        assertEquals(PlayDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(4, play.getIntExtra("currentPos", 0));
        assertEquals(5, play.getIntExtra("pid", 0));
        assertEquals("Return of the Heiress", play.getStringExtra("name"));

        myList.rootView.findViewById(R.id.history_iv).performClick();
        assertEquals(HistoryActivity.class.getName(), AppHost.awaitStarted(main).getComponent().getClassName());
    }
}
