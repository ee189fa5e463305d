/*
 * Handles the result of a Facebook login for the third-party login screen. Cancel and error both
 * show the same login-error toast. On success it asks the Graph API for the user's id, name and
 * picture and hands the reply to FacebookProfileCallback, which finishes the app login.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.ui.activity.ThirdLoginActivity;

import utils.ToastUtils;

public final class FacebookLoginCallback implements FacebookCallback {
    public final ThirdLoginActivity activity;

    public FacebookLoginCallback(ThirdLoginActivity thirdLoginActivity) {
        this.activity = thirdLoginActivity;
    }

    @Override
    public final void onCancel() {
        Log.d(activity.TAG, "onCancel");
        ToastUtils.show(this.activity, this.activity.getString(R.string.str_login_error));
    }

    @Override
    public final void onError(FacebookException error) {
        Log.d(activity.TAG, "onError");
        ToastUtils.show(this.activity, this.activity.getString(R.string.str_login_error));
    }

    @Override
    public final void onSuccess(Object object) {
        // The callback type is raw, so the result arrives as Object and is cast here.
        LoginResult loginResult = (LoginResult) object;
        Log.d(activity.TAG, "onSuccess");

        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture");
        request.setParameters(parameters);
        // The request runs asynchronously, and nothing here waits for the profile reply.
        request.executeAsync();
    }
}
