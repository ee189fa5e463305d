/*
 * Toggles the like state of a play-detail row when its like icon is tapped. It sends a type "3"
 * request through PlayDetailPresenter, then flips the icon and the assistOrNot flag locally,
 * without waiting for the reply.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;
import utils.ToastUtils;

public final class LikeClickListener implements View.OnClickListener {

    public final PlayDetailActivity.PlayDetailAdapter host;
    public final TotalListBean.DetailBean bean;
    public final PlayDetailActivity.PlayDetailAdapter.PlayDetailViewHolder holder;

    public LikeClickListener(PlayDetailActivity.PlayDetailAdapter host, TotalListBean.DetailBean bean, PlayDetailActivity.PlayDetailAdapter.PlayDetailViewHolder holder) {
        this.host = host;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are ignored, so one gesture cannot send two toggles.
        if (ToastUtils.isFastClick()) {
            return;
        }
        PlayDetailActivity activity = host.activity;
        PlayDetailPresenter presenter = activity.presenter;
        if (presenter == null) {
            return;
        }
        presenter.likeOrCollect(activity, "3", bean.pid, String.valueOf(bean.number));
        // assistOrNot 1 means liked; unlike the collect toggle, no toast is shown here.
        if (bean.assistOrNot == 1) {
            holder.likeIcon.setImageResource(R.mipmap.like_unselect);
            bean.assistOrNot = 0;
        } else {
            holder.likeIcon.setImageResource(R.mipmap.like_selected);
            bean.assistOrNot = 1;
        }
    }
}
