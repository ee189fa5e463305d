/*
 * Builds the settings screen: initViews finds the rows and makes this fragment their click
 * listener, and onClick routes each row to a web page, an activity or the logout dialog. onResume
 * refreshes coins, name, user id, avatar and the login-dependent rows from DataCenter values,
 * which LoginCallback writes after login. The presenter created here is a SettingPresenter.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.PageOpener;
import app.dialogs.LogoutDialog;
import analytics.Analytics;

import com.bumptech.glide.Glide;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.ui.activity.FeedBackActivity;
import com.live.overseavideo.ui.activity.HistoryActivity;
import com.live.overseavideo.ui.activity.RechargeActivity;
import com.live.overseavideo.ui.activity.TaskActivity;
import com.live.overseavideo.ui.activity.ThirdLoginActivity;
import com.safedk.android.utils.Logger;

import base.BaseFragment;
import base.BasePresenter;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    public TextView coinView;
    public TextView userIdView;
    public TextView signView;
    public TextView nameView;
    public ConstraintLayout logoutLayout;
    /**
     * NONE is the USER_IS_BIND value for no bound account, and also the default when the key is
     * missing.
     */
    public static final int NONE = 0x0;
    public View lineView;
    public ImageView avatarView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_settingpage;
    }

    @Override
    public final void initViews() {
        // Eight views send taps to onClick; the coin, user id and name texts, the divider line and
        // the avatar are kept only to be filled in onResume.
        ConstraintLayout feedback = rootView.findViewById(R.id.feedback_cl);
        feedback.setOnClickListener(this);
        ConstraintLayout agreement = rootView.findViewById(R.id.agreement_cl);
        agreement.setOnClickListener(this);
        ConstraintLayout policy = rootView.findViewById(R.id.policy_cl);
        policy.setOnClickListener(this);
        signView  = rootView.findViewById(R.id.sign_tv);
        signView.setOnClickListener(this);
        coinView = rootView.findViewById(R.id.coin_tv);
        userIdView = rootView.findViewById(R.id.userid_tv);
        logoutLayout = rootView.findViewById(R.id.logout_cl);
        logoutLayout.setOnClickListener(this);
        nameView = rootView.findViewById(R.id.name_tv);
        TextView refillTv = rootView.findViewById(R.id.refill_tv);
        refillTv.setOnClickListener(this);
        ConstraintLayout earnCl = rootView.findViewById(R.id.earn_cl);
        earnCl.setOnClickListener(this);
        ConstraintLayout historyCl = rootView.findViewById(R.id.history_cl);
        historyCl.setOnClickListener(this);
        lineView = rootView.findViewById(R.id.line_view);
        avatarView =  rootView.findViewById(R.id.head_iv);
    }

    @Override
    public final void onClick(View view) {
        // Ids without a case are ignored, so each case id must match a view registered in
        // initViews.
        switch (view.getId()){
            case R.id.policy_cl:
                String policyUrl = "https://legal.videoapp.example/policy";
                // The policy and agreement rows open fixed web pages through PageOpener instead of
                // starting an activity.
                PageOpener.open(getActivity(),policyUrl);
                break;
            case R.id.agreement_cl:
                String agreementUrl = "https://legal.videoapp.example/agreement";
                PageOpener.open(getActivity(),agreementUrl);
                break;
            case R.id.feedback_cl:
                startActivityWithLog(getActivity(), new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.sign_tv:
                startActivityWithLog(getActivity(), new Intent(getActivity(), ThirdLoginActivity.class));
                Analytics.logEvent("set_login_click",null);
                break;
            case R.id.history_cl:
                // History opens through its own start helper instead of an explicit intent.
                HistoryActivity.start(getActivity());
                break;
            case R.id.refill_tv:
                startActivityWithLog(getActivity(), new Intent(getActivity(), RechargeActivity.class));
                Analytics.logEvent("set_refill_click",null);
                break;
            case R.id.logout_cl:
                // The dialog's listener holds this fragment, so the logout action can reach back
                // to it.
                LogoutDialog.LogoutDialogBuilder alertBuilder = new LogoutDialog.LogoutDialogBuilder(getActivity());
                alertBuilder.listener = new LogoutListener(this);
                LogoutDialog logoutDialog = new LogoutDialog(alertBuilder);
                logoutDialog.show();
                Analytics.logEvent("log_out_show",null);
                break;
            case R.id.earn_cl:
                startActivityWithLog(getActivity(), new Intent(getActivity(), TaskActivity.class));
                Analytics.logEvent("set_earn_click",null);
                break;
        }
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Values are read again on every resume, so data saved by LoginCallback after a relogin
        // shows when the user returns.
        coinView.setText("" + DataCenter.getInt("USER_GOLD",0));
        String name = DataCenter.getString("USER_NAME","");
        nameView.setText(name);
        // With USER_IS_BIND 1 the sign-in entry hides and logout and the line show; with 0 or a
        // missing key sign-in shows and logout and the line hide; any other value shows all three.
        int isLogin = DataCenter.getInt("USER_IS_BIND",NONE);
        signView.setVisibility(isLogin == 1?View.GONE:View.VISIBLE);
        logoutLayout.setVisibility(isLogin == NONE?View.GONE:View.VISIBLE);
        lineView.setVisibility(isLogin == NONE?View.GONE:View.VISIBLE);
        // A missing show id displays as "0" in the formatted user id text.
        userIdView.setText(getString(R.string.str_setting_user_id,DataCenter.getString("USER_SHOW_ID","0")));
        try{
            String path = DataCenter.getString("USER_IMAG","");
            // An empty saved path falls back to the bundled head icon.
            if(TextUtils.isEmpty(path)) {
                avatarView.setImageResource(R.mipmap.head_icon);
            }else {
                int type = DataCenter.getInt("USER_LOGIN_TYPE",1);
                // Login type 2 hands the path to Glide as a parsed Uri; any other type, 1 by
                // default, loads it as a plain string.
                if(2 == type){
                    Uri imgAddress = Uri.parse(path);
                    Glide.with(getActivity()).load(imgAddress).into(avatarView);
                }else{
                    Glide.with(getActivity()).load(path).into(avatarView);
                }
            }
        }catch (Exception e){
            // Any failure while loading the avatar is printed and ignored.
            e.printStackTrace();
        }
    }

    /**
     * The logout dialog's listener: it hands the dialog this fragment, whose presenter logs out.
     */
    public static final class LogoutListener implements LogoutDialog.LogoutDialogListener {
        public final SettingFragment fragment;

        public LogoutListener(SettingFragment fragment) {
            this.fragment = fragment;
        }
    }

    // Logs the launch, then starts the activity unless the intent is null
    public static void startActivityWithLog(Activity activity, Intent intent) {
        // The log line is written before the null check, so a null intent is logged but not
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
