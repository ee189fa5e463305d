/*
 * Callback for the like and favourite requests sent by PlayDetailPresenter.likeOrCollect; the
 * click listeners change the icons themselves rather than waiting for this reply.
 */
package com.live.overseavideo.ui.activity;

import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.CallBack;

public final class LikeResponseCallback implements CallBack {

        @Override
        public void onResponse(Object obj) {
            BaseRequestBean bean = (BaseRequestBean) obj;
        }

        @Override
        public void onFail(String error) {

        }
    }
