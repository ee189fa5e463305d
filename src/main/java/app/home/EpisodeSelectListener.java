package app.home;

import app.dialogs.EpisodeSelectDialog;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.ui.activity.PlayDetailActivity;

import utils.ToastUtils;

/**
 * Handles an episode picked in the selection dialog.
 */
public final class EpisodeSelectListener implements EpisodeSelectDialog.EpisodeSelectCallback {
    public final ForYouFragment owner;
    public final TotalListBean listBean;
    public final int position;

    public EpisodeSelectListener(ForYouFragment fragment, TotalListBean listBean, int position) {
        this.owner = fragment;
        this.listBean = listBean;
        this.position = position;
    }

    @Override
    public void onNumberSelected(int number, boolean status, String url) {
            // A true status opens the detail screen directly. Otherwise the episode is played in
            // place only when its isPlay is 1, and a lock toast is shown instead.
            if(status){
                PlayDetailActivity.start(owner.getActivity(),listBean,number,owner.sourceTag,position);
            }else{
                try {
                    // The lookup is given number minus 1, a zero-based index. Any lookup failure
                    // is printed and swallowed.
                    TotalListBean.DetailBean bean = ForYouFragment.findDetailByNumber(owner,number-1,listBean);
                    if(bean.isPlay == 1) {
                        ForYouFragment.tryPlay(owner,url,number,listBean,position);
                    }else{
                        ToastUtils.show(owner.getActivity(),owner.getString(R.string.str_lock_dialog_one_by_one));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }
}
