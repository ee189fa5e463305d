/*
 * Keeps the play-detail screen in step with the pager. On each page change it updates the current
 * index and the counter, warns at the last page, then either plays the episode or asks to unlock
 * it.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.ui.activity.PlayDetailActivity;

import player.VideoPlayerManager;
import utils.ToastUtils;

public final class PlayDetailPageListener extends ViewPager2.OnPageChangeCallback {
    public final PlayDetailActivity activity;

    public PlayDetailPageListener(PlayDetailActivity playDetailActivity) {
        this.activity = playDetailActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pager positions start at 0 and episode numbers at 1, so position 4 looks up episode 5
        // and shows "5/total".
        TotalListBean.DetailBean detailBean = activity.findDetailByNumber(position + 1);
        activity.currentIndex = position;
        activity.numberView.setText((activity.currentIndex + 1) + "/" + activity.totalCount);
        if (activity.currentIndex + 1 == activity.totalCount) {
            ToastUtils.show(activity, activity.getResources().getString(R.string.str_end));
        }
        if (detailBean != null) {
            // An isPlay of 1 plays directly. Any other value pauses playback first and passes the
            // gold cost as a string to the unlock attempt.
            if (detailBean.isPlay == 1) {
                PlayDetailActivity.playNext(activity);
            } else {
                VideoPlayerManager.pause();
                PlayDetailActivity.tryPlayEpisode(activity, detailBean.gold + "", detailBean.number);
            }
        }
    }
}
