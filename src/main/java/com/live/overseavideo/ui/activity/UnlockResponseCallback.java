/*
 * Applies an unlock reply to PlayDetailActivity. With retCode 200 and a positive num, type "1"
 * deducts gold from the stored balance, and any other type lowers the first item's adNum by num.
 * If autoPlay is set, markPlayed then receives num. Any other reply shows the server message as a
 * toast.
 */
package com.live.overseavideo.ui.activity;

import android.util.Log;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.UnlockDataBean;
import com.live.overseavideo.net.CallBack;
import utils.ToastUtils;

public final class UnlockResponseCallback implements CallBack {

    public final PlayDetailPresenter presenter;
    public final String type;
    public final int gold;
    public final boolean autoPlay;

    public UnlockResponseCallback(PlayDetailPresenter presenter, String type, int gold, boolean autoPlay) {
        this.presenter = presenter;
        this.type = type;
        this.gold = gold;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onResponse(Object obj) {
        UnlockDataBean bean = (UnlockDataBean) obj;
        if (bean == null){
            return;
        }
        if (presenter.playHost == null) {
            return;
        }
        PlayDetailActivity playDetailActivity = (PlayDetailActivity) presenter.playHost;
        try {
            // num arrives as a string; a non-numeric value throws, is caught below, and no toast
            // is shown.
            if(bean.retCode == 200&&bean.data!=null&&Integer.parseInt(bean.data.num)>0){
                if("1".equals(type)){
                    // The balance stops at 0; for example, 30 held minus a cost of 50 stores 0.
                    DataCenter.putInt("USER_GOLD",Math.max(DataCenter.getInt("USER_GOLD",0)-gold,0));
                }else{
                    // adNum is tracked only on the first item; for example, 3 minus num 1 leaves
                    // 2.
                    playDetailActivity.totalBean.data.get(0).adNum = playDetailActivity.totalBean.data.get(0).adNum - Integer.parseInt(bean.data.num);
                    Log.e("xxx adNum",""+playDetailActivity.totalBean.data.get(0).adNum);
                }
                if(autoPlay){
                    playDetailActivity.markPlayed(Integer.parseInt(bean.data.num));
                }
                return;
            }
            ToastUtils.showToast(playDetailActivity, bean.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String error) {

    }
}
