/*
 * Opens the episode picker, fed the activity's full list and preselected at the tapped bean's
 * number. Picking an unlocked number jumps the pager straight there. Picking a locked one either
 * calls PlayDetailActivity.tryPlayEpisode with the reported gold or asks the user to unlock in
 * order.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import app.dialogs.EpisodeSelectDialog;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;
import utils.ToastUtils;

public final class UnlockClickListener implements View.OnClickListener {

    public final PlayDetailActivity.PlayDetailAdapter host;
    public final TotalListBean.DetailBean bean;

    public UnlockClickListener(PlayDetailActivity.PlayDetailAdapter host, TotalListBean.DetailBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PlayDetailActivity activity = host.activity;
        EpisodeSelectDialog.EpisodeSelectDialogBuilder builder = new EpisodeSelectDialog.EpisodeSelectDialogBuilder(activity);
        builder.totalList = activity.totalBean;
        builder.selectedNumber = bean.number;
        builder.listener = (number,isUnlocked,gold)->{
            if(isUnlocked){
                // Pages are zero-based while numbers start at 1, so number 5 selects page 4; false
                // skips the scroll animation.
                host.activity.viewPager.setCurrentItem(number-1,false);
            }else{
                // Any exception from the lookup or the play attempt is printed instead of escaping
                // the dialog listener.
                try {
                    // A locked episode is tried only if it is the first one or the one before it
                    // has isPlay == 1; otherwise the user is told to unlock in order.
                    if (number == 1 || host.activity.findDetailByNumber(number - 1).isPlay == 1) {
                        PlayDetailActivity.tryPlayEpisode(host.activity,gold,number);
                    }else{
                        ToastUtils.showToast(host.activity, host.activity.getString(R.string.str_lock_dialog_one_by_one));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new EpisodeSelectDialog(builder).show();
    }
}
