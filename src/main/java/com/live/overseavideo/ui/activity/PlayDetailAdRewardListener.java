/*
 * Waits 200 ms after an ad reward on the activity's main-thread handler, then runs
 * PlayDetailAdRewardRunnable with this listener's unlock context and dialog.
 */
package com.live.overseavideo.ui.activity;

import android.app.Dialog;

import com.live.overseavideo.ad.RewardListener;

public final class PlayDetailAdRewardListener implements RewardListener {
    public final PlayDetailUnlockListener unlockListener;
    public final Dialog dialog;

    public PlayDetailAdRewardListener(PlayDetailUnlockListener unlockListener, Dialog dialog) {
        this.unlockListener = unlockListener;
        this.dialog = dialog;
    }

    @Override
    public final void onReward() {
        unlockListener.activity.handler.postDelayed(new PlayDetailAdRewardRunnable(this), 200);
    }
}
