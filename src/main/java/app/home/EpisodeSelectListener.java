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
    public void onNumberSelected(int number, boolean playable, String price) {
            // A playable episode opens the detail screen directly. Otherwise the episode is unlocked
            // only when it is the first one or the one before it is playable (isPlay 1), and a
            // lock toast is shown instead.
            if(playable){
                PlayDetailActivity.start(owner.getActivity(),listBean,number,owner.sourceTag,position);
            }else{
                try {
                    // The lookup is given number minus 1, the episode before this one. Any lookup
                    // failure is printed and swallowed.
                    TotalListBean.DetailBean bean = ForYouFragment.findDetailByNumber(owner,number-1,listBean);
                    if(number == 1 || bean.isPlay == 1) {
                        ForYouFragment.tryPlay(owner,price,number,listBean,position);
                    }else{
                        ToastUtils.show(owner.getActivity(),owner.getString(R.string.str_lock_dialog_one_by_one));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }
}
