package com.live.overseavideo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;

import app.home.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class TypeActivityTest extends AppHost {
    @Test
    public void theCategoryGridOpensTheTappedSeriesAtEpisodeOne() {
        // The splash logs in and starts MainActivity, which is started here from that intent.
        MainActivity main = AppHost.start(AppHost.awaitStarted(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class))));
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        AppHost.until(() -> home.typeRecycler.getChildCount() > 0);
        // Opens the first category's "more" grid.
        home.typeRecycler.getChildAt(0).findViewById(R.id.more_tv).performClick();

        TypeActivity category = AppHost.start(AppHost.awaitStarted(main));
        AppHost.until(() -> category.recentRv.getChildCount() == 4);
        assertEquals("Romance", category.titleTv.getText().toString());
        assertEquals(Arrays.asList("The Billionaire's Contract Bride", "Love After the Storm", "Midnight Café", "Second Chance Summer"),
                AppHost.texts(category.recentRv));

        category.recentRv.getChildAt(3).performClick();
        Intent play = AppHost.awaitStarted(category);
        assertEquals(PlayDetailActivity.class.getName(), play.getComponent().getClassName());
        // currentPos 1 means episode one. pid 4 is the tapped fourth series.
        assertEquals(1, play.getIntExtra("currentPos", 0));
        assertEquals(4, play.getIntExtra("pid", 0));
        assertEquals("Second Chance Summer", play.getStringExtra("name"));
    }
}
