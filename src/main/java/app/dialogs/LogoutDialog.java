/*
 * Logout confirmation dialog. Cancel closes it. Confirm closes it and reads the stored login type.
 * For Google (2) or Facebook (3) sign-in, it signs out of that provider and then asks the setting
 * screen's presenter to log out. Any other login type, including the default 1 when none is
 * stored, only closes the dialog. While no listener is set, neither button does anything.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ee.xs.database.DataCenter;
import com.facebook.login.LoginManager;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.GoogleSignInHelper;

import app.home.SettingFragment;
import app.home.SettingFragment.LogoutListener;
import app.home.SettingPresenter;
import app.home.TaskCompleteListener;
import base.BaseDialog;
import base.BasePresenter;

public final class LogoutDialog extends BaseDialog implements View.OnClickListener {

    public Context context;

    public LogoutDialogListener listener;

    public TextView cancelTv;

    public TextView confirmTv;

    @Override
    public Context getDialogContext() {
        return context;
    }

    @Override
    public void initViews() {
        cancelTv = findViewById(R.id.cancel_tv);
        confirmTv = findViewById(R.id.confirm_tv);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout_layout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_tv) {
            if (this.listener != null) {
                cancel();
            }

        } else if (view.getId() == R.id.confirm_tv) {
            if (this.listener != null) {
                // The listener must be a SettingFragment.LogoutListener, whose fragment field
                // supplies the activity and the presenter; any other implementation makes this
                // cast throw.
                LogoutListener logoutListener = (LogoutListener) listener;
                cancel();
                // When no value is stored it counts as 1, which matches neither branch below.
                int loginType = DataCenter.getInt("USER_LOGIN_TYPE", 1);
                if (2 == loginType) {
                    // signed in with Google
                    Fragment fragment = logoutListener.fragment;
                    // Errors raised while starting the sign-out are printed and swallowed;
                    // onLogout below runs at once, without waiting for TaskCompleteListener to
                    // hear that the Google sign-out finished.
                    try {
                        GoogleSignInHelper.InstanceHolder.INSTANCE.getSignInClient(fragment.getActivity()).signOut()
                                .addOnCompleteListener(fragment.getActivity(), new TaskCompleteListener());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SettingFragment settingFragment = logoutListener.fragment;
                    BasePresenter presenter = settingFragment.presenter;
                    // When the presenter is null the provider session still ends, but onLogout is
                    // not called.
                    if (presenter != null) {
                        ((SettingPresenter) presenter).onLogout(settingFragment.getActivity());
                    }
                } else if (3 == loginType) {
                    // signed in with Facebook
                    LoginManager.getInstance().logOut();
                    SettingFragment settingFragment = logoutListener.fragment;
                    BasePresenter presenter = settingFragment.presenter;
                    if (presenter != null) {
                        ((SettingPresenter) presenter).onLogout(settingFragment.getActivity());
                    }
                }
            }
        }
    }

    public void show() {
        super.show();
    }


    /**
     * Empty marker type: the dialog only checks it for null and casts it.
     */
    public interface LogoutDialogListener {


    }


    public static final class LogoutDialogBuilder {

        public Context context;
        public LogoutDialog.LogoutDialogListener listener;

        public LogoutDialogBuilder(Context context) {
            this.context = context;
        }

    }

    public LogoutDialog(LogoutDialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        this.listener = builder.listener;
    }

}
