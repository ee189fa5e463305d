/*
 * Lets the user sign in with Facebook or Google. A Facebook tap registers a FacebookLoginCallback
 * on a CallbackManager that is created on first use. The result of that login comes back through
 * onActivityResult, which forwards every request code other than 9001 to the manager. A Google tap
 * starts the sign-in intent with code 9001; when the returned account has an email, its photo,
 * name and email go to ThirdLoginHandler.login. Each provider tap also logs an analytics click
 * event.
 */
package com.live.overseavideo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jollyvideo.inshort.R;
import com.safedk.android.utils.Logger;
import com.live.overseavideo.GoogleSignInHelper;

import java.util.Arrays;

import base.ActivityHolder;
import base.BasePresenter;
import analytics.Analytics;
import app.listeners.FacebookLoginCallback;
import app.listeners.ThirdLoginHandler;
import utils.ToastUtils;

/**
 * 第三方登录
 *
 */
public class ThirdLoginActivity extends ActivityHolder implements View.OnClickListener {

    public static final int DEFAULT_INT = 0;
    public LinearLayout facebookLl;
    public LinearLayout googleLl;
    /**
     * Stays null until the first Facebook tap and is reused after that; while it is null, results
     * for any code other than 9001 are dropped.
     */
    public CallbackManager callbackManager;
    public final String TAG = ThirdLoginActivity.class.getSimpleName();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_third_login;
    }

    @Override
    public final void initViews() {
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);
        facebookLl = findViewById(R.id.facebook_ll);
        googleLl = findViewById(R.id.google_ll);

        facebookLl.setOnClickListener(this);
        googleLl.setOnClickListener(this);
    }

    @Override
    public final BasePresenter createPresenter() {
        // onActivityResult casts the presenter to this type before calling login.
        return new ThirdLoginHandler();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 must match the request code passed when the Google intent is started in onClick.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails; then only the status code is
                // logged and no toast is shown.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The email is logged before the emptiness check; a missing one is logged as "null".
                String email = account.getEmail();
                Log.e("xxx", "" + email);
                // An account without an email is not sent to the presenter; the user sees the
                // login error toast instead.
                if (!TextUtils.isEmpty(email)) {
                    Uri picUrl = account.getPhotoUrl();
                    String name = account.getDisplayName();
                    Log.e("xxx", picUrl + "\n" + email + "\n" + name);
                    if (null != presenter) {
                        Log.e("xxx", "login start");
                        ((ThirdLoginHandler) presenter).login(this, 1, picUrl != null ? picUrl.toString() : "", name, email);
                    }
                } else
                    ToastUtils.showToast(this, getString(R.string.str_login_error));
            } catch (ApiException e) {
                Log.e("xxx", new StringBuilder("signInResult:failed code=").append(e.getStatusCode()).toString());
            }
        } else {
            if (null != callbackManager) {
                // The Facebook manager needs this result to finish the login started by
                // logInWithReadPermissions.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.facebook_ll:
                if (null == callbackManager) {
                    callbackManager = CallbackManager.Factory.create();
                }
                // This runs on every Facebook tap, so a new FacebookLoginCallback is registered on
                // the same manager each time.
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
                // Asks for the public_profile and email read permissions.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                Analytics.logEvent("login_facebook_click", null);
                break;
            case R.id.google_ll:
                // Gets the sign-in client from the single instance held by
                // GoogleSignInHelper.InstanceHolder.
                Intent signInIntent = GoogleSignInHelper.InstanceHolder.INSTANCE.getSignInClient(this).getSignInIntent();
                startActivityForResultSafely(this, signInIntent, 9001);
                Analytics.logEvent("login_google_click", null);
                break;
        }
    }

    // Logs the call and starts the activity only when an intent is present
    public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // When the intent is null, nothing is started and so onActivityResult never sees this
        // request.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
