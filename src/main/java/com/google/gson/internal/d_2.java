package com.google.gson.internal;

import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.CallBack;

/**
 * Reply callback for requests whose reply is not used.
 */
public final class d_2 implements CallBack<BaseRequestBean> {
    @Override
    public void onResponse(BaseRequestBean res) {
    }

    @Override
    public void onFail(String msg) {
    }
}
