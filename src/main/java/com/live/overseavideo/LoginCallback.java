/*
 * Handles the login response. On retCode 200 it copies the user's token, ids, gold, flags, name,
 * image and login type into DataCenter under keys such as USER_TOKEN and USER_GOLD. Any other
 * code, and any failure, is only logged together with the calling thread id.
 */
package com.live.overseavideo;

import android.util.Log;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.LoginDataBean;
import com.live.overseavideo.net.CallBack;

public final class LoginCallback implements CallBack {
    @Override
    public final void onResponse(Object obj) {
        // The cast relies on the request having been made with LoginDataBean.class, as
        // SplashActivity does.
        LoginDataBean bean = (LoginDataBean) obj;
        if (bean.retCode == 200) {
            Log.e("xxx message", bean.message);
            Log.e("xxx user_id", bean.data.user_id + "");
            Log.e("xxx retCode", bean.retCode + "");
            Log.e("xxx gold", bean.data.gold + "");
            Log.e("xxx user_show_id", bean.data.user_show_id + "");
            // Once USER_TOKEN is stored, SplashActivity skips the login request on later launches.
            DataCenter.putString("USER_TOKEN", bean.data.token);
            DataCenter.putString("USER_SHOW_ID", bean.data.user_show_id + "");
            DataCenter.putString("USER_ID", bean.data.user_id + "");
            DataCenter.putInt("USER_GOLD", bean.data.gold);
            DataCenter.putString("USER_AUTO", bean.data.is_auto + "");
            DataCenter.putInt("FIRST_UP", bean.data.first_up);
            DataCenter.putInt("USER_AD_UNLOCK", bean.data.advertisingNum);
            DataCenter.putString("USER_NAME", bean.data.name);
            DataCenter.putInt("USER_IS_BIND", bean.data.bindOrNot);
            DataCenter.putString("USER_IMAG", bean.data.images);
            DataCenter.putInt("USER_LOGIN_TYPE", bean.data.type);
        } else {
            Log.e("xxx retCode", bean.retCode + "");
        }
        // The thread id is logged for both the success and the non-200 path.
        Log.e("xxx onResponseThreadId", android.os.Process.myTid() + "");
    }

    @Override
    public final void onFail(String msg) {
        Log.e("xxx onFail", msg);
        Log.e("xxx onFailThreadId", android.os.Process.myTid() + "");
    }
}
