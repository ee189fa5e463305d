/*
 * Turns the Graph profile reply into an app login. A response error or an empty id shows the
 * login-error toast. Otherwise, if the screen has a presenter, it calls ThirdLoginHandler.login
 * with type 2, the picture url, the name and the id.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.jollyvideo.inshort.R;

import org.json.JSONObject;

import utils.ToastUtils;

public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback owner;

    public FacebookProfileCallback(FacebookLoginCallback loginCallback) {
        this.owner = loginCallback;
    }

    @Override
    public final void onCompleted(@Nullable JSONObject jsonObject, @Nullable GraphResponse response) {
        try {
            if (response.getError() != null) {
                ToastUtils.show(owner.activity, this.owner.activity.getString(R.string.str_login_error));
                return;
            }

            // optString gives an empty string for a missing key, so a missing id falls through to
            // the error toast below.
            String id = jsonObject.optString("id");
            String name = jsonObject.optString("name");


            String headImage;
            JSONObject data = jsonObject.optJSONObject("picture");
            headImage = data.optJSONObject("data").optString("url");
            Log.e("xxx", id + "\n" + name + "\n" + headImage);

            if (!TextUtils.isEmpty(id)) {
                // With no presenter, the login is silently skipped.
                if (this.owner.activity.presenter != null) {
                    ((ThirdLoginHandler) (this.owner.activity.presenter)).login(owner.activity, 2, headImage, name, id);
                }
            } else {
                ToastUtils.show(owner.activity, this.owner.activity.getString(R.string.str_login_error));
            }
        } catch (Exception e) {
            // Any exception in the block is only printed, and no toast is shown.
            e.printStackTrace();
        }
    }
}
