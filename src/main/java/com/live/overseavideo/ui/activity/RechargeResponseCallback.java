/*
 * Turns a top-up list reply into UI on RechargeActivity, chosen by the type the request was sent
 * with. Type 0 maps every item to an AmountBean and sets a new RechargeAdapter on amountList. Any
 * other type shows a NewUserDialog built from the first item. A null reply, a null view or empty
 * data returns without any change.
 */
package com.live.overseavideo.ui.activity;

import app.dialogs.NewUserDialog;
import com.live.overseavideo.data.local.AmountBean;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.net.CallBack;

import java.util.ArrayList;

public final class RechargeResponseCallback implements CallBack {

    public final RechargePresenter presenter;
    public final int type;

    public RechargeResponseCallback(RechargePresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(Object obj) {
        RechargeDataBean bean = (RechargeDataBean) obj;
        if (bean == null) {
            return;
        }
        if (presenter.view==null){
            return;
        }
        RechargeActivity activity = (RechargeActivity) presenter.view;
        if(bean.data==null||bean.data.size()==0){
            return;
        }
        if(type==0){
            ArrayList<AmountBean> beans = new ArrayList<>();
            for (int i = 0; i < bean.data.size(); i++) {
                RechargeDataBean.RechargeBean rechargeBean = bean.data.get(i);
                AmountBean amountBean = new AmountBean();
                // gold and give_gold become strings through concatenation; for example, 100
                // becomes "100".
                amountBean.coins = rechargeBean.gold + "";
                amountBean.extraCoins = rechargeBean.give_gold + "";
                amountBean.price = rechargeBean.price;
                amountBean.productId = rechargeBean.goods_id;
                beans.add(amountBean);
            }
            // A new adapter is created on each reply and replaces any earlier one.
            RechargeActivity.RechargeAdapter rechargeAdapter = activity.new RechargeAdapter(beans);
            activity.amountList.setAdapter(rechargeAdapter);
        }else{
            // Only the first item is used; any further items are ignored.
            RechargeDataBean.RechargeBean rechargeBean = bean.data.get(0);
            NewUserDialog.Builder builder = new NewUserDialog.Builder(activity);
            builder.amount = rechargeBean.gold + "";
            builder.bonus = rechargeBean.give_gold + "";
            // info is the sum of gold and give_gold; for example, 100 and 20 give "120".
            builder.info = (rechargeBean.gold+rechargeBean.give_gold)+"";
            builder.price = rechargeBean.price;
            builder.productId = rechargeBean.goods_id;
            NewUserDialog rechargeDialog = new NewUserDialog(builder);
            rechargeDialog.show();
        }
    }

    @Override
    public void onFail(String error) {

    }
}
