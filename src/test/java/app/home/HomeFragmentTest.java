package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;
import com.live.overseavideo.data.local.TypeBean;
import com.live.overseavideo.ui.activity.HistoryActivity;
import com.live.overseavideo.ui.activity.MainActivity;
import com.live.overseavideo.ui.activity.PlayDetailActivity;
import com.live.overseavideo.ui.activity.RechargeActivity;
import com.live.overseavideo.ui.activity.TaskActivity;
import com.live.overseavideo.ui.activity.TypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class HomeFragmentTest extends AppHost {
    private ActivityController<MainActivity> main;
    private HomeFragment home;

    /** Logs in through the splash and opens the main screen it hands on to, with Home's categories shown. */
    private void openHome() {
        SplashActivity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = AppHost.awaitStarted(splash);
        // Built through a controller so the test can pause and resume it.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        home = (HomeFragment) main.get().fragments.get(0);
        AppHost.until(() -> home.typeRecycler.getChildCount() > 0);
    }

    private Intent opened(Class<?> screen) {
        Intent next = AppHost.awaitStarted(main.get());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The banner's page showing the image at this position, once it is on screen. */
    private View bannerImage(int position) {
        View[] image = new View[1];
        AppHost.until(() -> {
            RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
            for (int i = 0; i < pages.getChildCount(); i++) {
                // The banner tags each page with its position; if several children carry it, the
                // last one is used.
                if (Integer.valueOf(position).equals(pages.getChildAt(i).getTag(com.youth.banner.R.id.banner_pos_key))) {
                    image[0] = pages.getChildAt(i);
                }
            }
            return image[0] != null;
        });
        return image[0];
    }

    @Test
    public void bannerAndCategoriesOpenTheStoreTasksSeriesAndCategoryScreen() {
        openHome();
        View row = home.typeRecycler.getChildAt(0);
        // Romance has four series; the row shows the first three.
        assertEquals(Arrays.asList("Romance", "More", "The Billionaire's Contract Bride", "Love After the Storm", "Midnight Café"), AppHost.texts(row));

        bannerImage(0).performClick();
        opened(RechargeActivity.class);
        bannerImage(1).performClick();
        opened(TaskActivity.class);

        // The third image is series 3, opened at episode 1.
        row.findViewById(R.id.img3_iv).performClick();
        Intent play = opened(PlayDetailActivity.class);
        assertEquals(1, play.getIntExtra("currentPos", 0));
        assertEquals(3, play.getIntExtra("pid", 0));
        assertEquals("Midnight Café", play.getStringExtra("name"));

        row.findViewById(R.id.more_tv).performClick();
        TypeBean category = (TypeBean) opened(TypeActivity.class).getSerializableExtra("data");
        assertEquals("Romance", category.typeName);
        // The category carries all four series, though the row shows only three.
        assertEquals(4, category.typeDetails.size());
    }

    @Test
    public void aRecycledRowWithFewerSeriesKeepsNoneOfTheFullerRows() {
        openHome();
        HomeFragment.TypeAdapter adapter = (HomeFragment.TypeAdapter) home.typeRecycler.getAdapter();
        HomeFragment.TypeAdapter.TypeHolder holder = (HomeFragment.TypeAdapter.TypeHolder) home.typeRecycler.getChildViewHolder(home.typeRecycler.getChildAt(0));
        TypeBean shortRow = new TypeBean();
        shortRow.typeName = "Short";
        // One series, bound into a holder that last showed a full row.
        shortRow.typeDetails = Arrays.asList(adapter.types.get(0).typeDetails.get(0));
        adapter.types.add(shortRow);
        adapter.onBindViewHolder(holder, adapter.types.size() - 1);
        assertEquals(Arrays.asList("Short", "More", "The Billionaire's Contract Bride"), AppHost.texts(holder.itemView));

        // The second image, left over from the fuller row, must now open nothing.
        holder.img2View.performClick();
        AppHost.settle();
        assertNull(AppHost.nextStarted(main.get()));
    }

    @Test
    public void aWatchedSeriesShowsInTheRecentRowWhichOpensItAtThatEpisode() {
        openHome();
        AppHost.settle();
        assertEquals(View.GONE, home.recentLayout.getVisibility());

        // Watch "Love After the Storm" up to episode 3 and come back.
        home.typeRecycler.getChildAt(0).findViewById(R.id.img2_iv).performClick();
        // Paused so that resuming it reloads the recent row.
        main.pause();
        ActivityController<PlayDetailActivity> player = Robolectric.buildActivity(PlayDetailActivity.class, opened(PlayDetailActivity.class)).setup();
        // Item 2 is episode 3, as items count from 0.
        player.get().viewPager.setCurrentItem(2, false);
        player.pause().stop();
        main.resume();

        AppHost.until(() -> home.recentRecycler.getChildCount() == 1);
        assertEquals(View.VISIBLE, home.recentLayout.getVisibility());
        // Episode 3 of the series' 60.
        assertEquals(Arrays.asList("Love After the Storm", "EP 3/60"), AppHost.texts(home.recentRecycler));
        home.recentRecycler.getChildAt(0).performClick();
        Intent play = opened(PlayDetailActivity.class);
        assertEquals(3, play.getIntExtra("currentPos", 0));
        assertEquals(2, play.getIntExtra("pid", 0));

        home.rootView.findViewById(R.id.more_tv).performClick();
        opened(HistoryActivity.class);
    }
}
