/*
 * Performs logout as two chained POST requests. onLogout sends the device's Android id to the
 * logout endpoint, and only on code 200 does loginRequest send the same id to the login endpoint,
 * whose reply LoginCallback stores before restarting MainActivity. A failed logout request or any
 * other code shows the logout-failure toast from the given activity.
 */
package app.home;

import android.app.Activity;
import android.util.Log;

import com.ee.sdk.utils.UtilsHelper;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.MMApplication;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.data.net.LoginDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.net.CallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.BasePresenter;
import utils.ToastUtils;

public final class SettingPresenter extends BasePresenter<SettingFragment> {
    public final void onLogout(Activity activity) {
        Map<String, String> params = new HashMap();
        // The body is a JSON object with a single key, android, holding the device's Android id.
        params.put("android", UtilsHelper.getAndroidid(activity));
        JSONObject jsonArg = new JSONObject(params);
        // This OkHttp form of RequestBody.create sends the JSON string as the request content with
        // the given media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonArg.toString());
        ApiBuilder builder = new ApiBuilder().Url("https://api.videoapp.example/user/loginOut").Headers("Content-Type","application/json").Body(body);
        ApiClient.getInstance().doPost(builder, new CallBack() {
            @Override
            public void onFail(String str) {
                Log.e("xxx onFail",str);
                ToastUtils.show(activity,activity.getString(R.string.str_logout_fail));
            }

            @Override
            public void onResponse(Object obj) {
                BaseRequestBean bean = (BaseRequestBean)obj;
                if(bean.retCode == 200){
                    // Logging in again with the same device id replaces the stored session data
                    // through LoginCallback.
                    loginRequest();
                }else{
                    Log.e("xxx retCode",bean.retCode+"");
                    ToastUtils.show(activity,activity.getString(R.string.str_logout_fail));
                }
            }
        },BaseRequestBean.class);
    }

    private void loginRequest(){
        Map<String, String> params = new HashMap();
        // The application instance supplies the context here, so the relogin needs no activity
        // reference.
        params.put("android",UtilsHelper.getAndroidid(MMApplication.instance));
        JSONObject jsonArg = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonArg.toString());
        ApiBuilder apiBuilder  = new ApiBuilder()
                .Url("https://api.videoapp.example/user/login")
                .Headers("Content-Type","application/json").Body(body);
        ApiClient.getInstance().doPost(apiBuilder, new LoginCallback(this),LoginDataBean.class);
    }
}
