/*
 * Delivers an ad-reward reply to the screen: a non-null BaseRequestBean, the parsed gold and kind
 * 2 go to TaskActivity.showRewardResult, and failures are dropped without any feedback.
 */
package com.live.overseavideo.ui.activity;

import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.CallBack;

public final class AdGoldCallback implements CallBack {
    public final String gold;
    public final TaskDataLoader loader;

    public AdGoldCallback(TaskDataLoader loader, String gold) {
        this.loader = loader;
        this.gold = gold;
    }

    @Override
    public final void onResponse(Object response) {
        var base = (BaseRequestBean) response;
        if (base != null) {
            // The target is read when the reply arrives; gold must be a decimal integer string or
            // parseInt throws NumberFormatException.
            if (loader.actionTarget != null) {
                ((TaskActivity) loader.actionTarget).showRewardResult(base, Integer.parseInt(gold), 2);
            }
        }
    }

    @Override
    public final void onFail(String message) {
    }

}
