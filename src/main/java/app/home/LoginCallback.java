/*
 * Handles the login reply sent after a logout: on code 200 it saves the token, user ids, gold
 * balance, profile and account flags to DataCenter, then starts MainActivity as a new task from
 * the application context. Any other code, and any failure, is only logged.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.MMApplication;
import com.live.overseavideo.data.net.LoginDataBean;
import com.live.overseavideo.net.CallBack;
import com.live.overseavideo.ui.activity.MainActivity;
import com.safedk.android.utils.Logger;

public final class LoginCallback implements CallBack {
    public final SettingPresenter presenter;

    public LoginCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(String str) {
        Log.e("xxx onFail",str);
    }

    @Override
    public void onResponse(Object obj) {
        LoginDataBean bean = (LoginDataBean) obj;
        if (bean.retCode == 200) {
            DataCenter.putString("USER_TOKEN", bean.data.token);
            // Numeric ids are stored as strings by concatenation, and SettingFragment reads
            // USER_SHOW_ID back as a string.
            DataCenter.putString("USER_SHOW_ID",""+ bean.data.user_show_id);
            DataCenter.putString("USER_ID",""+ bean.data.user_id);
            DataCenter.putInt("USER_GOLD", bean.data.gold);
            DataCenter.putString("USER_AUTO",""+ bean.data.is_auto);
            DataCenter.putInt("FIRST_UP", bean.data.first_up);
            DataCenter.putInt("USER_AD_UNLOCK", bean.data.advertisingNum);
            DataCenter.putString("USER_NAME",bean.data.name);
            DataCenter.putInt("USER_IS_BIND", bean.data.bindOrNot);
            DataCenter.putString("USER_IMAG",bean.data.images);
            DataCenter.putInt("USER_LOGIN_TYPE",bean.data.type);
            Context context = MMApplication.instance;
            Intent intent = new Intent(context, MainActivity.class);
            // The new-task flag is needed because the launch uses the application context, which
            // has no activity task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithLog(context, intent);
        } else {
            Log.e("xxx retCode",bean.retCode+"");
        }
    }

    // Logs the launch, then starts the activity unless the intent is null
    public static void startActivityWithLog(Context context, Intent intent) {
        // The fixed message is written before the null check, so it is logged even when no
        // activity is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
