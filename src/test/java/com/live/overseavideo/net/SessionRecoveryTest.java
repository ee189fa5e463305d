package com.live.overseavideo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.ui.activity.HistoryActivity;
import com.live.overseavideo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SessionRecoveryTest extends AppHost {
    @Test
    public void anUnknownTokenIsReplacedByANewGuestLoginAndTheMainScreenRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        // A token the backend does not know, with a name and gold that the new login must
        // overwrite.
        DataCenter.putString("USER_TOKEN", "expired-token");
        DataCenter.putString("USER_NAME", "Someone");
        DataCenter.putInt("USER_GOLD", 999);
        AppHost.start(new Intent(app, HistoryActivity.class));

        Intent[] restart = new Intent[1];
        // The restart comes from the application context, not an activity, so it is read from the
        // application.
        AppHost.until(() -> (restart[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), restart[0].getComponent().getClassName());
        // Starting an activity from outside an activity needs NEW_TASK, so it must be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, restart[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        String token = DataCenter.getString("USER_TOKEN", "");
        assertNotEquals("", token);
        assertNotEquals("expired-token", token);
        // Name and gold come from the backend's new guest, replacing "Someone" and 999.
        assertEquals("Guest100001", DataCenter.getString("USER_NAME", ""));
        assertEquals(60, DataCenter.getInt("USER_GOLD", 0));
    }
}
