/*
 * Delivers a sign-in reward reply to the screen: a non-null BaseRequestBean and the parsed gold go
 * to TaskActivity.showRewardResult with kind 1, where AdGoldCallback passes kind 2.
 */
package com.live.overseavideo.ui.activity;

import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.CallBack;

public final class SignInGoldCallback implements CallBack {
    public final TaskDataLoader loader;
    public final String gold;

    public SignInGoldCallback(TaskDataLoader loader, String gold) {
        this.loader = loader;
        this.gold = gold;
    }

    @Override
    public final void onResponse(Object response) {
        var base = (BaseRequestBean) response;
        if (base != null) {
            // gold must be a decimal integer string or parseInt throws NumberFormatException;
            // failures are ignored.
            if (loader.actionTarget != null) {
                ((TaskActivity) loader.actionTarget).showRewardResult(base, Integer.parseInt(gold), 1);
            }
        }
    }

    @Override
    public final void onFail(String message) {
    }

}
