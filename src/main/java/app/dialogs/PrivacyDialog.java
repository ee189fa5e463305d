/*
 * Privacy consent dialog with cancel and confirm buttons, whose handling depends on the listener
 * being a SplashChoiceListener. getLayoutId and getDialogContext give BaseDialog the layout and
 * context, and initView looks up both buttons and registers this dialog as their click handler.
 * Cancel closes the dialog, logs an event and finishes the listener's activity. Confirm does the
 * same and then starts MainActivity with the listener's id and name. Both buttons do nothing when
 * no listener was set on the Builder.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import analytics.Analytics;
import base.BaseDialog;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.SplashChoiceListener;
import com.live.overseavideo.ui.activity.MainActivity;

/**
 * @Description: 隐私协议确认弹框
 */
public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Marker type with no methods; onClick casts it to SplashChoiceListener to reach its activity,
     * id and name.
     */
    public interface PrivacyListener {

    }

    public Context context;
    public PrivacyListener listener;
    public TextView cancelTv;
    public TextView confirmTv;

    /**
     * The listener may be null, which leaves both buttons inert.
     */
    public PrivacyDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.listener = builder.listener;
    }

    /**
     * Only the context goes through this constructor; callers assign the public listener field
     * directly before passing the builder to the dialog.
     */
    public static final class Builder {
        public Context context;
        public PrivacyListener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    @Override public void show() {
        super.show();
    }

    @Override public int getLayoutId() {
        return R.layout.dialog_service_layout;
    }

    @Override public Context getDialogContext() {
        return context;
    }

    @Override
    public void initView() {
        cancelTv = findViewById(R.id.cancel_tv);
        confirmTv = findViewById(R.id.confirm_tv);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                if (null != listener) {
                    // Any other PrivacyListener implementation makes this cast throw
                    // ClassCastException.
                    SplashChoiceListener choiceListener = (SplashChoiceListener) listener;
                    cancel();
                    Analytics.logEvent("privacy_cancel_click", null);
                    choiceListener.activity.finish();
                }
                break;
            case R.id.confirm_tv:
                if (null != listener) {
                    SplashChoiceListener choiceListener = (SplashChoiceListener) listener;
                    cancel();
                    Analytics.logEvent("privacy_confirm_click", null);
                    choiceListener.activity.finish();
                    // Confirm differs from cancel only by this launch, which hands the splash
                    // listener's id and name on to MainActivity.
                    MainActivity.start(choiceListener.activity, choiceListener.id, choiceListener.name);
                }
                break;
        }
    }
}
