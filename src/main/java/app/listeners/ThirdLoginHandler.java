/*
 * Logs a user into the app server with a third-party identity. On success it stores the returned
 * session and profile in DataCenter, shows a success toast and opens the main screen. The request
 * carries the device's Android id plus the provider id, under a key chosen by login type. Type 1
 * is treated as Google and any other value as Facebook, both for the request key and for the
 * analytics event. A failed call or a non-200 code only logs and shows a toast.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import analytics.AppsFlyerHelper;

import com.ee.sdk.utils.UtilsHelper;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.MMApplication;
import com.live.overseavideo.data.net.LoginDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.net.CallBack;
import com.live.overseavideo.ui.activity.MainActivity;
import com.live.overseavideo.ui.activity.ThirdLoginActivity;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.BasePresenter;

import utils.ToastUtils;

public final class ThirdLoginHandler extends BasePresenter<ThirdLoginActivity> {
    public final void login(Activity activity, final int loginType, final String image, final String name, String id) {
        // login 参数:
        //        android/flyId/googleEmail
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("android", UtilsHelper.getAndroidid(activity));
        // Type 1 sends the id as googleEmail; the profile callback passes 2, so a Facebook id goes
        // under flyId.
        hashMap.put((loginType == 1) ? "googleEmail" : "flyId", id);
        String json = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiBuilder builder = new ApiBuilder().Url("https://api.service-host.example/user/login").Headers("Content-Type", "application/json").Body(body);
        ApiClient.getInstance().doPost(builder, new CallBack() {
            @Override
            public final void onResponse(Object responseData) {
                LoginDataBean dataBean = (LoginDataBean) responseData;
                // Only retCode 200 counts as success, and the data fields are read only on that
                // branch.
                if (dataBean.retCode == 200) {
                    // The token stored here is what TaskRewardListener later reads from USER_TOKEN
                    // for its Bearer header.
                    DataCenter.putString("USER_TOKEN", dataBean.data.token);
                    DataCenter.putString("USER_SHOW_ID", dataBean.data.user_show_id + "");
                    DataCenter.putString("USER_ID", dataBean.data.user_id + "");
                    DataCenter.putInt("USER_GOLD", dataBean.data.gold);
                    DataCenter.putString("USER_AUTO", dataBean.data.is_auto + "");
                    DataCenter.putInt("FIRST_UP", dataBean.data.first_up);
                    DataCenter.putInt("USER_AD_UNLOCK", dataBean.data.advertisingNum);
                    // Name and image prefer the provider's values and fall back to the server's
                    // when those are empty.
                    DataCenter.putString("USER_NAME", TextUtils.isEmpty(name) ? dataBean.data.name : name);
                    DataCenter.putInt("USER_IS_BIND", dataBean.data.bindOrNot);
                    DataCenter.putString("USER_IMAG", !TextUtils.isEmpty(image) ? image : dataBean.data.images);
                    DataCenter.putInt("USER_LOGIN_TYPE", dataBean.data.type);
                    ToastUtils.show(activity, activity.getString(R.string.str_login_success));

                    Intent intent = new Intent(MMApplication.instance, MainActivity.class);
                    // The start goes through the application context, which Android only allows
                    // with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(MMApplication.instance, intent);
                    if (loginType == 1) {
                        AppsFlyerHelper.logEvent("login_success_google", null);
                    } else {
                        AppsFlyerHelper.logEvent("login_success_facebook", null);
                    }
                } else {
                    // Any other code is logged and shown as a login error.
                    Log.e("xxx retCode", dataBean.retCode + "");
                    ToastUtils.show(activity, activity.getString(R.string.str_login_error));
                }
            }

            @Override
            public final void onFail(String msg) {
                Log.e("xxx onFail", msg);
                ToastUtils.show(activity, activity.getString(R.string.str_login_error));
            }

            // Logs the call and starts the activity only when an intent is given
            public static void startActivitySafely(Context context, Intent intent) {
                // Logs a fixed trace string before the start, even when the intent turns out to be
                // null.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        }, LoginDataBean.class);
    }
}
