/*
 * Carries the reward ad's completion back into the unlock flow. Posting through the fragment's
 * mainHandler runs RewardUnlockTask on the main thread 200 ms later, and lets onDestroy drop the
 * task if the fragment is gone.
 */
package app.home;

import android.app.Dialog;

import com.live.overseavideo.ad.RewardListener;

public final class RewardCallback implements RewardListener {
    public final PlayAdCallback playAdCallback;
    public final Dialog dialog;

    public RewardCallback(PlayAdCallback playAdCallback, Dialog dialog) {
        this.playAdCallback = playAdCallback;
        this.dialog = dialog;
    }

    @Override
    public void onReward() {
        playAdCallback.fragment.mainHandler.postDelayed(new RewardUnlockTask(this), 200);
    }
}
