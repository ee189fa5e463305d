/*
 * Offer dialog for a new user's purchase. It fills the amount, bonus and info texts from string
 * resources with the values passed through the Builder and shows the price on the buy button.
 * Tapping that button starts the billing purchase flow for productId, closes the dialog and logs
 * an analytics event. The close icon only dismisses the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.BillingManager;

import analytics.Analytics;
import base.BaseDialog;

public final class NewUserDialog extends BaseDialog implements View.OnClickListener {

    public Context context;

    public String productId;
    public String amount;
    public String bonus;
    public String price;
    public String info;

    public TextView priceTv;
    public TextView amountTv;
    public TextView bonusTv;
    public TextView infoTv;

    @Override
    public Context getDialogContext() {
        return context;
    }

    @Override
    public void initViews() {
        priceTv = findViewById(R.id.price_tv);
        priceTv.setOnClickListener(this);

        amountTv = findViewById(R.id.amount_tv);
        bonusTv = findViewById(R.id.bonus_tv);
        infoTv = findViewById(R.id.info_tv);

        amountTv.setText(context.getString(R.string.str_recharge_amount, amount));
        bonusTv.setText(context.getString(R.string.str_recharge_bonus, bonus));
        // The fixed "+100%" goes into the info string next to the info value from the builder.
        infoTv.setText(context.getString(R.string.str_recharge_new_info, "+100%", info));

        priceTv.setText(price);

        findViewById(R.id.close_iv).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newuser_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.price_tv) {
            // The context is cast to Activity, so the dialog must be built with an Activity
            // context or this tap throws ClassCastException.
            BillingManager.InstanceHolder.INSTANCE.launchPurchaseFlow(productId, (Activity) context);
            // The dialog closes right after the flow starts; the purchase outcome is not handled
            // here.
            cancel();

            Analytics.logEvent("store_new_click2", null);

        } else if (id == R.id.close_iv) {
            cancel();
        }
    }

    public void show() {
        super.show();
    }


    /**
     * All fields are public and assigned directly; productId picks the product that the buy button
     * purchases.
     */
    public static final class Builder {

        public Context context;

        public String productId;
        public String amount;
        public String bonus;
        public String price;
        public String info;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public NewUserDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.amount = builder.amount;
        this.bonus = builder.bonus;
        this.info = builder.info;
        this.price = builder.price;
        this.productId = builder.productId;
    }

}
