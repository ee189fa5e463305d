/*
 * Finishes an ad-based unlock on the main thread. It closes the dialog if still open, then either
 * continues playback or marks episodes and jumps to the chosen page, reporting type "2" with zero
 * coins to the presenter.
 */
package com.live.overseavideo.ui.activity;

import com.ee.xs.database.DataCenter;

public final class PlayDetailAdRewardRunnable implements Runnable {
    public final PlayDetailAdRewardListener rewardListener;

    public PlayDetailAdRewardRunnable(PlayDetailAdRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public final void run() {
        if (null != rewardListener.dialog && rewardListener.dialog.isShowing()) {
            rewardListener.dialog.cancel();
        }
        // Same continue-or-jump choice as the coin path: a position one past currentIndex just
        // plays on.
        if (rewardListener.unlockListener.position == rewardListener.unlockListener.activity.currentIndex + 1) {
            PlayDetailActivity.playNext(rewardListener.unlockListener.activity);
            if (null != rewardListener.unlockListener.activity.presenter) {
                rewardListener.unlockListener.activity.presenter.unlockPart("2", rewardListener.unlockListener.activity.playId + "", rewardListener.unlockListener.position + "", 0, true);
            }
        } else {
            int adUnlockNum = DataCenter.getInt("USER_AD_UNLOCK", 2);
            // USER_AD_UNLOCK defaults to 2, and a stored 0 is also treated as 2, so one ad marks
            // two unplayed episodes in list order.
            rewardListener.unlockListener.activity.markPlayed(adUnlockNum == 0 ? 2 : adUnlockNum);
            rewardListener.unlockListener.activity.viewPager.setCurrentItem(rewardListener.unlockListener.position > 0 ? rewardListener.unlockListener.position - 1 : 0, false);
            if (null != rewardListener.unlockListener.activity.presenter) {
                rewardListener.unlockListener.activity.presenter.unlockPart("2", rewardListener.unlockListener.activity.playId + "", rewardListener.unlockListener.position + "", 0, false);
            }
        }
    }
}
