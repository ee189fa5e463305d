/*
 * Handles taps on a video's like button: it sends a like request of type "3" for the item through
 * the fragment's presenter, then flips the item's isLike flag and heart icon locally.
 */
package app.home;

import android.view.View;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.ForYouBean;

import utils.ToastUtils;

public final class LikeClickListener implements View.OnClickListener {
    public final ForYouFragment.VideoAdapter adapter;
    public final ForYouBean bean;
    public final ForYouFragment.VideoAdapter.VideoViewHolder holder;

    public LikeClickListener(ForYouFragment.VideoAdapter adapter, ForYouBean item, ForYouFragment.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.bean = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are ignored, and nothing changes when the fragment has no presenter.
        if(!ToastUtils.isFastClick()){
            if (adapter.owner.presenter != null) {
                ((ContentPresenter) adapter.owner.presenter).likeItem("3",bean.id);
                // Only 1 means liked; any other value becomes 1.
                if(bean.isLike == 1){
                    holder.likeIcon.setImageResource(R.mipmap.like_unselect);
                    bean.isLike = 0;
                }else{
                    holder.likeIcon.setImageResource(R.mipmap.like_selected);
                    bean.isLike = 1;
                }
            }
        }

    }
}
