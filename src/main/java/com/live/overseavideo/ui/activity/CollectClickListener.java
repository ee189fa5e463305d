/*
 * Toggles the favourite state of a play-detail row when its star is tapped. It sends a type "2"
 * request through the activity's PlayDetailPresenter, then flips the star image and the bean's
 * collectOrNot flag locally, without waiting for the server reply.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;
import utils.ToastUtils;

public final class CollectClickListener implements View.OnClickListener {

    public final PlayDetailActivity.PlayDetailAdapter host;
    public final TotalListBean.DetailBean bean;
    public final PlayDetailActivity.PlayDetailAdapter.PlayDetailViewHolder holder;

    public CollectClickListener(PlayDetailActivity.PlayDetailAdapter host, TotalListBean.DetailBean bean, PlayDetailActivity.PlayDetailAdapter.PlayDetailViewHolder holder) {
        this.host = host;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are dropped before any request or icon change, so one
        // gesture cannot toggle twice.
        if (ToastUtils.isFastClick()) {
            return;
        }
        PlayDetailActivity activity = host.activity;
        PlayDetailPresenter presenter = activity.presenter;
        if (presenter == null) {
            return;
        }
        presenter.likeOrCollect(activity, "2", bean.pid, String.valueOf(bean.number));
        // collectOrNot 1 means collected; the success toast appears only when turning it on.
        if (bean.collectOrNot == 1) {
            holder.starIcon.setImageResource(R.mipmap.star_unselect_icon);
            bean.collectOrNot = 0;
        } else {
            holder.starIcon.setImageResource(R.mipmap.star_selected);
            bean.collectOrNot = 1;
            ToastUtils.showToast(host.activity, host.activity.getString(R.string.str_collection_success));
        }
    }
}
