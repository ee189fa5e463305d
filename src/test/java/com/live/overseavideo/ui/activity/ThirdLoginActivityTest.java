package com.live.overseavideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ee.xs.database.DataCenter;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;

import app.listeners.FacebookLoginCallback;
import app.listeners.FacebookProfileCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Checks Google and Facebook login results, and the error toast on every failing path.
 */
public class ThirdLoginActivityTest extends AppHost {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installFacebookInitProvider() {
        // As the system does before the app starts; Robolectric creates a manifest's providers only when asked.
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
    }

    @Test
    public void theGoogleResultLogsInOnTheServerAndStoresTheSession() {
        ThirdLoginActivity login = AppHost.start(new Intent(app, ThirdLoginActivity.class));
        // Google logs in as type 2.
        signInWithGoogle(login, "ann.lee@example.com");
        assertLoggedIn(2, "Ann Lee", "https://photos.example/ann.png");
    }

    @Test
    public void theFacebookProfileLogsInOnTheServerAndStoresTheSession() throws Exception {
        ThirdLoginActivity login = AppHost.start(new Intent(app, ThirdLoginActivity.class));
        // The me request needs graph.facebook.com: the callback gets what the SDK would hand it.
        JSONObject me = new JSONObject("{\"id\":\"fb-7\",\"name\":\"Bo Chen\",\"picture\":{\"data\":{\"url\":\"https://fb.example/bo.jpg\"}}}");
        // The profile is handed as both the JSON object and the response body, as a real reply
        // carries it.
        facebookProfile(login).onCompleted(me, new GraphResponse(meRequest(), null, me.toString(), me));

        assertLoggedIn(3, "Bo Chen", "https://fb.example/bo.jpg");
    }

    @Test
    public void failedLoginsShowTheLoginErrorToast() throws Exception {
        ThirdLoginActivity login = AppHost.start(new Intent(app, ThirdLoginActivity.class));
        String error = login.getString(R.string.str_login_error);
        // Facebook's login screen is closed without logging in: the result reaches the callback that the click registered.
        login.facebookLl.performClick();
        // The intent the click started is answered, so the result reaches the callback registered
        // by the click.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // No email: the Google path must fail.
        signInWithGoogle(login, null);
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        new FacebookLoginCallback(login).onError(new FacebookException("network"));
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        FacebookRequestError graphError = new FacebookRequestError(190, "OAuthException", "Invalid token");
        // A Graph error arrives with no object.
        facebookProfile(login).onCompleted(null, new GraphResponse(meRequest(), null, graphError));
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With the backend down the login request fails. The toast comes later, and no token is
        // stored.
        backend.stop();
        JSONObject me = new JSONObject("{\"id\":\"fb-7\",\"name\":\"Bo Chen\",\"picture\":{\"data\":{\"url\":\"\"}}}");
        facebookProfile(login).onCompleted(me, new GraphResponse(meRequest(), null, me.toString(), me));
        AppHost.until(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", DataCenter.getString("USER_TOKEN", ""));
    }

    /** Taps Google and hands back the account as the sign-in screen does. */
    private static void signInWithGoogle(ThirdLoginActivity login, String email) {
        login.googleLl.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The request code the activity uses for Google sign-in.
        assertEquals(9001, signIn.requestCode);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", null, email, "Ann Lee", "Ann", "Lee",
                Uri.parse("https://photos.example/ann.png"), 0L, "g-1", Collections.emptySet());
        // The account goes in the extra under which the sign-in result carries it.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** The profile callback as the app's Facebook login callback hands it to the me request. */
    private static FacebookProfileCallback facebookProfile(ThirdLoginActivity login) {
        return new FacebookProfileCallback(new FacebookLoginCallback(login));
    }

    private static GraphRequest meRequest() {
        // Only used to build the request; it is never sent.
        AccessToken token = new AccessToken("fb-token", "1234567890", "fb-7", null, null, null, null, null, null, null);
        return GraphRequest.newMeRequest(token, null);
    }

    private void assertLoggedIn(int loginType, String name, String image) {
        Intent[] main = new Intent[1];
        // Polls until MainActivity is started, skipping other started activities.
        AppHost.until(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(main[0].getComponent().getClassName()));
        // Exactly FLAG_ACTIVITY_NEW_TASK, no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main[0].getFlags());
        assertNotEquals("", DataCenter.getString("USER_TOKEN", ""));
        assertEquals(loginType, DataCenter.getInt("USER_LOGIN_TYPE", 0));
        assertEquals(1, DataCenter.getInt("USER_IS_BIND", 0));
        assertEquals(name, DataCenter.getString("USER_NAME", ""));
        assertEquals(image, DataCenter.getString("USER_IMAG", ""));
        assertEquals(app.getString(R.string.str_login_success), ShadowToast.getTextOfLatestToast());
    }
}
