package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ee.xs.database.DataCenter;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.FacebookInitProvider;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.SplashActivity;
import com.live.overseavideo.ui.activity.FeedBackActivity;
import com.live.overseavideo.ui.activity.HistoryActivity;
import com.live.overseavideo.ui.activity.MainActivity;
import com.live.overseavideo.ui.activity.RechargeActivity;
import com.live.overseavideo.ui.activity.TaskActivity;
import com.live.overseavideo.ui.activity.ThirdLoginActivity;

import app.listeners.FacebookLoginCallback;
import app.listeners.FacebookProfileCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingFragmentTest extends AppHost {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheStoredSessionAndOpensEachEntry() {
        SplashActivity splash = AppHost.start(new Intent(app, SplashActivity.class));
        Intent next = AppHost.awaitStarted(splash);
        MainActivity main = AppHost.start(next);
        SettingFragment settings = openSettings(main);

        // The stub's guest session: 60 coins and user 100001.
        assertEquals("60", settings.coinView.getText().toString());
        assertEquals("Guest100001", settings.nameView.getText().toString());
        assertEquals("ID: 100001", settings.userIdView.getText().toString());
        assertEquals(R.mipmap.head_icon, shadowOf(settings.avatarView.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, settings.signView.getVisibility());
        assertEquals(View.GONE, settings.logoutLayout.getVisibility());

        // Each entry is paired with the screen at the same index in screens.
        int[] entries = {R.id.sign_tv, R.id.refill_tv, R.id.earn_cl, R.id.history_cl, R.id.feedback_cl};
        Class<?>[] screens = {ThirdLoginActivity.class, RechargeActivity.class, TaskActivity.class, HistoryActivity.class, FeedBackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            settings.rootView.findViewById(entries[i]).performClick();
            // nextStarted takes each start in turn, so every click is checked against its own
            // screen.
            assertEquals(screens[i].getName(), AppHost.nextStarted(main).getComponent().getClassName());
        }
        settings.rootView.findViewById(R.id.agreement_cl).performClick();
        assertEquals("https://legal.videoapp.example/agreement", AppHost.nextStarted(main).getDataString());
        settings.rootView.findViewById(R.id.policy_cl).performClick();
        assertEquals("https://legal.videoapp.example/policy", AppHost.nextStarted(main).getDataString());

        FeedBackActivity feedback = AppHost.start(new Intent(app, FeedBackActivity.class));
        assertTrue(AppHost.texts(feedback.getWindow().getDecorView()).contains(app.getString(R.string.label_feedback_info)));
        feedback.findViewById(R.id.back_iv).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutSignsOutOfFacebookAndStartsAgainAsANewGuest() throws Exception {
        // As the system does before the app starts; Robolectric creates a manifest's providers only when asked.
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
        // A token for user fb-7, matching the id in the profile below.
        AccessToken facebook = new AccessToken("fb-token", "1234567890", "fb-7", null, null, null, null, null, null, null);
        AccessToken.setCurrentAccessToken(facebook);
        JSONObject me = new JSONObject("{\"id\":\"fb-7\",\"name\":\"Bo Chen\",\"picture\":{\"data\":{\"url\":\"\"}}}");
        ThirdLoginActivity login = AppHost.start(new Intent(app, ThirdLoginActivity.class));
        // Drives the profile callback directly, in place of a Graph request going out.
        new FacebookProfileCallback(new FacebookLoginCallback(login))
                .onCompleted(me, new GraphResponse(GraphRequest.newMeRequest(facebook, null), null, me.toString(), me));
        // The login ends by starting the next screen, after the session is stored.
        AppHost.until(() -> shadowOf(app).getNextStartedActivity() != null);
        String facebookToken = DataCenter.getString("USER_TOKEN", "");

        MainActivity main = AppHost.start(new Intent(app, MainActivity.class));
        // Home's request still carries the Facebook token; one answered after the logout would log in as a guest a second time.
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        AppHost.until(() -> home.typeRecycler.getChildCount() > 0);
        SettingFragment settings = openSettings(main);
        assertEquals("Bo Chen", settings.nameView.getText().toString());
        assertEquals(View.GONE, settings.signView.getVisibility());
        settings.logoutLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the Facebook session.
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(facebook, AccessToken.getCurrentAccessToken());

        settings.logoutLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        Intent[] restart = new Intent[1];
        AppHost.until(() -> (restart[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), restart[0].getComponent().getClassName());
        // The new session is a guest (login type 1), unbound, with the next guest number and a new
        // token.
        assertEquals(1, DataCenter.getInt("USER_LOGIN_TYPE", 0));
        assertEquals(0, DataCenter.getInt("USER_IS_BIND", 1));
        assertEquals("Guest100002", DataCenter.getString("USER_NAME", ""));
        assertNotEquals(facebookToken, DataCenter.getString("USER_TOKEN", ""));
    }

    private static SettingFragment openSettings(MainActivity main) {
        main.bottomNavigation.findViewById(R.id.setting).performClick();
        SettingFragment settings = (SettingFragment) main.fragments.get(3);
        // The fragment is only read once it has resumed and shown its session.
        AppHost.until(settings::isResumed);
        return settings;
    }
}
