/*
 * Recharge dialog that shows the user's coin balance, an optional featured first-recharge offer,
 * and a two-column grid of coin packages. initView reads the balance from DataCenter and requests
 * the top-up list only when FIRST_UP is 0, so that RechargeCallback can fill the featured section;
 * otherwise it hides that section. The grid is built from the rechargeList set on the Builder,
 * converted to AmountBean rows that AmountAdapter binds, with AmountClickListener handling each
 * row's price button. Purchases go through the BillingManager singleton, whose result callback
 * this dialog installs in initView and clears in dismiss. A successful result closes the dialog
 * and calls onRechargeSuccess.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import base.BaseDialog;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.BillingManager;
import com.live.overseavideo.data.local.AmountBean;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 内购充值弹框
 */
public final class RechargeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * onCloseClicked hands back the source and index given on the Builder; onRechargeSuccess fires
     * after a successful purchase result.
     */
    public interface RechargeListener {
        void onCloseClicked(String source, int index);
        void onRechargeSuccess();
    }

    public String source;
    public int index;
    public RechargeListener listener;

    /**
     * Used for strings and, through casts in both click listeners, as the purchase Activity, so it
     * must be an Activity.
     */
    public Context context;
    public ConstraintLayout contentLayout;
    public TextView coinsTv;
    public TextView balanceTv;
    public TextView bonusTv;
    public TextView buyTv;
    public RecyclerView amountRv;
    /**
     * Must be non-null by the time initView runs, which iterates it without a check.
     */
    public List<RechargeDataBean.RechargeBean> rechargeList;

    public RechargeDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.source = builder.source;
        this.index = builder.index;
        this.listener = builder.listener;
        this.rechargeList = builder.rechargeList;
    }

    /**
     * The constructor takes only the context; listener, source, index and rechargeList are
     * assigned directly on the public fields.
     */
    public static final class Builder {
        public Context context;
        public RechargeListener listener;
        public String source;
        public int index;
        public List<RechargeDataBean.RechargeBean> rechargeList;

        public Builder(Context context) {
            this.context = context;
        }
    }

    @Override public void show() {
        super.show();
    }

    @Override public int getLayoutId() {
        return R.layout.dialog_recharge_layout;
    }

    @Override public Context getDialogContext() {
        return context;
    }

    @Override
    public void initView() {
        coinsTv = findViewById(R.id.new_coins_tv);
        balanceTv = findViewById(R.id.balance_tv);
        bonusTv = findViewById(R.id.new_bonus_tv);
        buyTv = findViewById(R.id.new_buy_tv);
        amountRv = findViewById(R.id.amount_rv);
        // A tap on the background frame only cancels and does not call onCloseClicked.
        findViewById(R.id.bg_fl).setOnClickListener(this);
        int coins = DataCenter.getInt("USER_GOLD", 0);
        balanceTv.setText(context.getString(R.string.str_lock_dialog_current_coins, String.valueOf(coins)));
        findViewById(R.id.close_iv).setOnClickListener(this);
        contentLayout = findViewById(R.id.new_cl);
        // Until RechargeCallback swaps in a PurchaseClickListener, taps on buyTv reach onClick,
        // which ignores them.
        buyTv.setOnClickListener(this);

        // FIRST_UP 为 0 时请求 type 为 1 的充值列表
        int isFirst = DataCenter.getInt("FIRST_UP", 0);
        // With FIRST_UP nonzero, no request is made and the featured section is hidden at once.
        if (isFirst == 0) {
            String token = DataCenter.getString("USER_TOKEN", "");
            ApiBuilder builder = new ApiBuilder("https://video-api.example/user/getTopUpList")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Params("type", "1");
            // RechargeCallback writes into contentLayout and the text views, so those fields must
            // already be assigned, as they are above.
            ApiClient.getInstance().doGet(builder, new RechargeCallback(this), RechargeDataBean.class);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        // 充值金额列表
        GridLayoutManager layoutManager = new GridLayoutManager(context.getApplicationContext(), 2);
        amountRv.setLayoutManager(layoutManager);
        List<AmountBean> amountList = new ArrayList<>();
        // Each RechargeBean becomes an AmountBean with gold and give_gold turned into strings,
        // e.g. gold 100 and give_gold 20 become "100" and "20" for the adapter's format strings.
        for (int i = 0; i < rechargeList.size(); i++) {
            RechargeDataBean.RechargeBean bean = rechargeList.get(i);
            AmountBean amountBean = new AmountBean();
            amountBean.coins = bean.gold + "";
            amountBean.extraCoins = bean.give_gold + "";
            amountBean.price = bean.price;
            amountBean.productId = bean.goods_id;
            amountList.add(amountBean);
        }
        AmountAdapter adapter = new AmountAdapter(amountList);
        amountRv.setAdapter(adapter);

        Analytics.logEvent("play_recharge_show", null);

        // 支付
        BillingManager billingManager = BillingManager.InstanceHolder.INSTANCE;
        billingManager.startConnection(context);
        // Failed results are ignored; success closes the dialog before notifying the listener, and
        // only when a listener exists.
        billingManager.callback = new BillingManager.ResultCallback() {
            @Override public void onResult(boolean success) {
                if (success && null != listener) {
                    cancel();
                    listener.onRechargeSuccess();
                }
            }
        };
        billingManager.useSuccessActivity = false;
    }

    /**
     * Dialog.cancel also dismisses, so every close path clears the singleton callback here and
     * later purchase results no longer reach this dialog.
     */
    @Override public void dismiss() {
        super.dismiss();
        BillingManager.InstanceHolder.INSTANCE.callback = null;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_fl:
                cancel();
                break;
            // The close button cancels and then reports source and index back; with a null
            // listener it just closes.
            case R.id.close_iv:
                cancel();
                if (null != listener) {
                    listener.onCloseClicked(source, index);
                }
                break;
        }
    }

    /**
     * Inner class, so binding reads the outer dialog's context and getDialog gives
     * AmountClickListener the dialog.
     */
    public final class AmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<AmountBean> items;

        public AmountAdapter(List<AmountBean> items) {
            this.items = items;
        }

        RechargeDialog getDialog() {
            return RechargeDialog.this;
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_layout, parent, false);
            return new AmountViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
            AmountViewHolder amountHolder = (AmountViewHolder) holder;
            AmountBean amount = items.get(pos);
            // coins and extraCoins are already strings, so they go straight into the format
            // arguments.
            amountHolder.amountTv.setText(context.getString(R.string.str_recharge_amount, amount.coins));
            amountHolder.bonusTv.setText(context.getString(R.string.str_recharge_bonus, amount.extraCoins));
            amountHolder.priceTv.setText(amount.price);
            amountHolder.priceTv.setOnClickListener(new AmountClickListener(this, amount, pos));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class AmountViewHolder extends RecyclerView.ViewHolder {
            public TextView amountTv;
            public TextView bonusTv;
            public TextView priceTv;

            public AmountViewHolder(@NonNull View itemView) {
                super(itemView);
                amountTv = itemView.findViewById(R.id.amount_tv);
                bonusTv = itemView.findViewById(R.id.bonus_tv);
                priceTv = itemView.findViewById(R.id.price_tv);
            }
        }
    }
}
