package com.live.overseavideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppHost {
    @Test
    public void splashLogsInAsGuestAndHandsOnToTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MMApplication);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("id", "3").putExtra("name", "Midnight Café");
        SplashActivity splash = AppHost.start(launch);
        Intent[] next = new Intent[1];
        AppHost.until(() -> (next[0] = AppHost.nextStarted(splash)) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("3", next[0].getStringExtra("id"));
        assertEquals("Midnight Café", next[0].getStringExtra("name"));
        assertEquals(100, splash.progressBar.getProgress());
        assertTrue(splash.isFinishing());
        assertFalse(DataCenter.getString("USER_TOKEN", "").isEmpty());
    }
}
