package app.home;

import com.live.overseavideo.data.net.ForYouDataBean;

import java.util.List;

import app.dialogs.RechargeDialog;

/**
 * Reopens the unlock dialog when the recharge dialog either succeeds or is closed, so both paths
 * behave the same.
 */
public final class ForYouItemListener implements RechargeDialog.RechargeListener {
    public final ForYouFragment owner;
    public final String url;
    public final int index;

    public ForYouItemListener(ForYouFragment owner, String url, int index) {
        this.owner = owner;
        this.url = url;
        this.index = index;
    }

    @Override
    public void onRechargeSuccess() {
        ForYouFragment fragment = owner;
        if(fragment.listData != null){
            List<ForYouDataBean.ForYouBean> list = fragment.forYouData.data;
            // The current pager position is wrapped with the modulo, so a position past the list
            // end still maps to an item. For example, position 7 on 5 items picks item 2. An empty
            // list throws ArithmeticException.
            int id = list.get(fragment.currentPosition%list.size()).id;
            ForYouFragment fragment1 = owner;
            fragment1.showUnlockDialog(url,index,fragment1.listData,id);
        }
    }

    /**
     * The url and index parameters shadow the fields, and the fields are what is used.
     */
    @Override
    public void onCloseClicked(String url, int index) {
        ForYouFragment fragment = owner;
        if(fragment.listData != null){
            List<ForYouDataBean.ForYouBean> list = fragment.forYouData.data;
            int id = list.get(fragment.currentPosition%list.size()).id;
            ForYouFragment fragment1 = owner;
            fragment1.showUnlockDialog(url,index,fragment1.listData,id);
        }
    }
}
