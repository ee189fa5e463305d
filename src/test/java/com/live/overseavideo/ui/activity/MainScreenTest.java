package com.live.overseavideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.BillingManager;
import com.live.overseavideo.SplashActivity;

import app.home.ForYouFragment;
import app.home.HomeFragment;
import app.home.MyListFragment;
import app.home.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends AppHost {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLaunchWithASeriesOpensThatSeriesAtItsFirstEpisode() {
        Intent launch = new Intent(app, SplashActivity.class).putExtra("id", "3").putExtra("name", "Midnight_Café");
        SplashActivity splash = AppHost.start(launch);
        MainActivity main = AppHost.start(AppHost.awaitStarted(splash));
        Intent[] next = new Intent[1];
        // Main may start other activities first, so those are skipped until the player is started.
        AppHost.until(() -> (next[0] = AppHost.nextStarted(main)) != null
                && PlayDetailActivity.class.getName().equals(next[0].getComponent().getClassName()));

        PlayDetailActivity series = AppHost.start(next[0]);
        // The player shows the name with a space, not the underscore that was passed in.
        assertEquals("Midnight Café", series.nameView.getText().toString());
        // It starts on the first of 24 episodes.
        assertEquals("1/24", series.numberView.getText().toString());
        // The launch extra "3" arrives as the int 3.
        assertEquals(3, series.playId);
    }

    @Test
    public void theBottomNavigationSwitchesTheFourTabs() {
        // The For You hint's endlessly repeating animation would run for ever in one Robolectric frame.
        DataCenter.putInt("show_guide", 1);
        MainActivity main = AppHost.start(new Intent(app, MainActivity.class));
        // items[i] must select tabs[i].
        int[] items = {R.id.forYou, R.id.myList, R.id.setting, R.id.home};
        Class<?>[] tabs = {ForYouFragment.class, MyListFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.bottomNavigation.findViewById(items[i]).performClick();
            // Fragments are indexed by pager position.
            Fragment shown = main.fragments.get(main.viewPager.getCurrentItem());
            assertEquals(tabs[i], shown.getClass());
            // Waits until the tab resumes before checking the selected item.
            AppHost.until(shown::isResumed);
            assertEquals(items[i], main.bottomNavigation.getSelectedItemId());
        }
    }

    @Test
    public void billingConnectsAgainOnEveryResume() {
        // The billing service resolves, but a bind never gets a binder.
        AppHost.installPlayStore(null);
        // A client that an earlier test of this JVM left behind belongs to that test's application.
        BillingManager.InstanceHolder.INSTANCE.billingClient = null;

        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        AppHost.settle();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        main.pause().resume();
        AppHost.settle();
        // Each resume leaves one more unbound connection: 1 after setup, 2 after one pause and
        // resume.
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
    }
}
