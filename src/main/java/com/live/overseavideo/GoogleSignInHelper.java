/*
 * Lazily builds a single GoogleSignInClient that asks for the account id, the email and an ID
 * token for the configured server client id. Later calls return that same client, reached through
 * the shared InstanceHolder instance.
 */
package com.live.overseavideo;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInHelper {
    public GoogleSignInClient client;
    public final GoogleSignInClient getSignInClient(Activity activity) {
        // Only the activity passed on the first call is used to build the client; activities
        // passed later are ignored.
        if (client == null) {
            client = GoogleSignIn.getClient(activity,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestId()
                            .requestEmail()
                            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .build());
        }
        return client;
    }

    public static final class InstanceHolder {
        public static final GoogleSignInHelper INSTANCE = new GoogleSignInHelper();
    }

}
