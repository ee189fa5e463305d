/*
 * Reacts to the recharge dialog by reopening the unlock dialog for the video currently shown, both
 * after a successful recharge and when the dialog is closed.
 */
package app.home;

import com.live.overseavideo.data.net.ForYouDataBean;

import java.util.List;

import app.dialogs.RechargeDialog;

public final class ForYouItemListener implements RechargeDialog.RechargeListener {
    public final ForYouFragment fragment;
    public final String price;
    public final int number;

    public ForYouItemListener(ForYouFragment fragment, String price, int number) {
        this.fragment = fragment;
        this.price = price;
        this.number = number;
    }

    @Override
    public void onRechargeSuccess() {
        // Nothing happens until a part's episode list has been stored in listData.
        if(fragment.listData != null){
            List<ForYouDataBean.ForYouBean> list = fragment.forYouData.data;
            // The pager position is reduced modulo the feed size, so position 7 over 5 feed items
            // picks index 2, and that item's id goes to the unlock dialog.
            int id = list.get(fragment.currentPosition%list.size()).id;
            fragment.showUnlockDialog(price,number,fragment.listData,id);
        }
    }

    /**
     * The price and number parameters shadow the fields, and the parameters are what is used.
     */
    @Override
    public void onCloseClicked(String price, int number) {
        if(fragment.listData != null){
            List<ForYouDataBean.ForYouBean> list = fragment.forYouData.data;
            int id = list.get(fragment.currentPosition%list.size()).id;
            fragment.showUnlockDialog(price,number,fragment.listData,id);
        }
    }
}
