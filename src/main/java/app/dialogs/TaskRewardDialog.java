/*
 * Reward notice dialog showing an amount prefixed with a plus sign, a title and an info text, all
 * taken from the Builder, plus a confirm button. initView fills the three text views and makes
 * this dialog the confirm button's click handler. RewardListener has no methods, so the listener
 * is never called, only checked for null before the confirm tap closes the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import base.BaseDialog;

import com.jollyvideo.inshort.R;

public final class TaskRewardDialog extends BaseDialog implements View.OnClickListener {
    public interface RewardListener {}

    public Context context;
    public String amount;
    public String title;
    public String info;
    public RewardListener listener;
    public TextView amountTv;
    public TextView titleTv;
    public TextView infoTv;

    public TaskRewardDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.amount = builder.amount;
        this.title = builder.title;
        this.info = builder.info;
        this.listener = builder.listener;
    }

    public static final class Builder {
        public Context context;
        public RewardListener listener;
        public String amount;
        public String title;
        public String info;


        public Builder(Context context) {
            this.context = context;
        }
    }

    @Override public void show() {
        super.show();
    }

    @Override public int getLayoutId() {
        return R.layout.dialog_task_reward_layout;
    }

    @Override public Context getDialogContext() {
        return context;
    }

    @Override
    public void initView() {
        amountTv = findViewById(R.id.amount_tv);
        infoTv = findViewById(R.id.info_tv);
        titleTv = findViewById(R.id.title_tv);
        // A null amount shows as "+null" because StringBuilder.append writes null as text; an
        // amount of "50" shows "+50".
        amountTv.setText(new StringBuilder("+").append(amount).toString());
        infoTv.setText(info);
        titleTv.setText(title);
        TextView confirmTv = findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                // Without a listener this tap leaves the dialog open.
                if (null != listener) {
                    cancel();
                }
                break;
        }
    }
}
