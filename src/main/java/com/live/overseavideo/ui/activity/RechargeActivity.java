/*
 * Shows the coin balance and a two-column grid of recharge packages, and links the screen to the
 * shared BillingManager singleton. initData reads views found in initViews, so initViews must run
 * first. A billing result refreshes the balance and the first-purchase badge from DataCenter, and
 * onDestroy clears that callback so the singleton stops calling into this screen. Tapping the
 * badge loads list index 1 instead of the default 0.
 */
package com.live.overseavideo.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import base.ActivityHolder;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.BillingManager;
import com.live.overseavideo.data.local.AmountBean;

import java.util.List;

public class RechargeActivity extends ActivityHolder<RechargePresenter> implements View.OnClickListener, RechargePresenter.RechargeView {
    public static final int DEFAULT_INDEX = 0;
    public TextView coinsText;
    public ImageView newUserIcon;
    public RecyclerView amountList;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_recharge;
    }
    @Override
    public final RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }


    @Override
    public final void initData() {
        int firstBuy = DataCenter.getInt("FIRST_UP", 0);
        // The new-user badge stays visible only while FIRST_UP is 0.
        newUserIcon.setVisibility(firstBuy != 0 ? View.GONE : View.VISIBLE);
        if (null != presenter)
            presenter.loadRechargeList(DEFAULT_INDEX);
        BillingManager bm = BillingManager.InstanceHolder.INSTANCE;
        bm.startConnection(this);
        // Replaces any callback set earlier on the singleton. This screen's views are re-read from
        // stored values after each result.
        bm.callback = new BillingManager.ResultCallback() {
            @Override
            public void onResult(boolean isFromNewBuy) {
                int coins = DataCenter.getInt("USER_GOLD", 0);
                coinsText.setText(coins + "");
                int firstBuy = DataCenter.getInt("FIRST_UP", 0);
                newUserIcon.setVisibility(firstBuy == 0 ? View.VISIBLE : View.GONE);
            }
        };
        // Set on the shared singleton, so it stays true after this screen closes.
        bm.useSuccessActivity = true;
        Analytics.logEvent("store_page_show", null);
    }

    @Override
    public final void initViews() {
        ImageView backBtn = findViewById(R.id.back_iv);
        backBtn.setOnClickListener(this);
        coinsText = findViewById(R.id.mycoin_tv);
        amountList = findViewById(R.id.amount_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        amountList.setLayoutManager(gridLayoutManager);
        newUserIcon = findViewById(R.id.newuser_iv);
        newUserIcon.setOnClickListener(this);
        int coins = DataCenter.getInt("USER_GOLD", 0);
        coinsText.setText(coins + "");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_iv) {
            this.finish();
        } else if (viewId == R.id.newuser_iv) {
            if (null != presenter)
                presenter.loadRechargeList(1);
            Analytics.logEvent("store_new_click", null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager bm = BillingManager.InstanceHolder.INSTANCE;
        // Without this the singleton would still hold a callback that writes to this destroyed
        // screen's views.
        bm.callback = null;
    }

    /**
     * One grid cell per package. The list is bound by index, so its size must not change without
     * notifying the adapter.
     */
    public final class RechargeAdapter extends RecyclerView.Adapter {
        // outer activity, read by the amount click listener
        public final RechargeActivity activity = RechargeActivity.this;
        public List<AmountBean> amounts;

        public RechargeAdapter(List<AmountBean> amounts) {
            this.amounts = amounts;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_layout, parent, false);
            return new AmountViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            AmountViewHolder viewHolder = (AmountViewHolder) holder;
            AmountBean data = amounts.get(position);
            // Coin and bonus amounts go through string resources with format arguments, and the
            // price is shown as given.
            viewHolder.amountText.setText(getString(R.string.str_recharge_amount, data.coins));
            viewHolder.bonusText.setText(getString(R.string.str_recharge_bonus, data.extraCoins));
            viewHolder.priceText.setText(data.price);
            // Only the price text starts a purchase. The listener gets the package and its
            // position.
            viewHolder.priceText.setOnClickListener(new RechargeAmountClickListener(this, data, position));
        }

        @Override
        public final int getItemCount() {
            return amounts.size();
        }

        public final class AmountViewHolder extends RecyclerView.ViewHolder {
            public TextView amountText;
            public TextView bonusText;
            public TextView priceText;

            public AmountViewHolder(View itemView) {
                super(itemView);
                amountText = itemView.findViewById(R.id.amount_tv);
                bonusText = itemView.findViewById(R.id.bonus_tv);
                priceText = itemView.findViewById(R.id.price_tv);
            }
        }
    }
}
