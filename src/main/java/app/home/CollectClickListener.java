/*
 * Handles taps on a video's collect (star) button: it sends a like request of type "2" for the
 * item through the owning fragment's presenter, then flips the item's isCollection flag and star
 * image locally without waiting for the reply.
 */
package app.home;

import android.view.View;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.ForYouBean;

import utils.ToastUtils;

public final class CollectClickListener implements View.OnClickListener {
    public final ForYouFragment.VideoAdapter adapter;
    public final ForYouBean bean;
    public final ForYouFragment.VideoAdapter.VideoViewHolder holder;

    public CollectClickListener(ForYouFragment.VideoAdapter adapter, ForYouBean item, ForYouFragment.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.bean = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A tap that isFastClick reports as too quick is ignored, and nothing happens while the
        // fragment has no presenter.
        if(!ToastUtils.isFastClick()){
            if (adapter.owner.presenter != null) {
                ((ContentPresenter) adapter.owner.presenter).likeItem("2",bean.id);
                // Only the value 1 counts as collected; any other value is treated as not
                // collected, becomes 1 and shows a success toast.
                if(bean.isCollection == 1){
                    holder.starIcon.setImageResource(R.mipmap.star_unselect_icon);
                    bean.isCollection = 0;
                }else{
                    holder.starIcon.setImageResource(R.mipmap.star_selected);
                    bean.isCollection = 1;
                    ToastUtils.show(adapter.owner.getActivity(),adapter.owner.getString(R.string.str_collection_success));
                }
            }
        }

    }
}
