/*
 * Finishes an ad unlock: closes the dialog, subtracts the unlock count from the first group's
 * adNum, marks that many episodes played and opens PlayDetailActivity.
 */
package app.home;

import android.util.Log;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.ui.activity.PlayDetailActivity;

public final class RewardUnlockTask implements Runnable {
    public final RewardCallback callback;

    public RewardUnlockTask(RewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.dialog != null && callback.dialog.isShowing()) {
            callback.dialog.cancel();
        }
        // Ad unlocks default to 2 when nothing is stored; a stored 0 also counts as 2.
        int unlockCount = DataCenter.getInt("USER_AD_UNLOCK", 2);
        unlockCount = (unlockCount != 0) ? unlockCount : 2;
        // Example: adNum 5 with a stored count of 3 leaves 2. The count is subtracted in the
        // fragment's listData, while episodes are marked in the callback's own bean.
        callback.playAdCallback.fragment.listData.data.get(0).adNum -= unlockCount;
        Log.e("xxx adNum", "" + callback.playAdCallback.fragment.listData.data.get(0).adNum);
        TotalListBean resultBean = callback.playAdCallback.fragment.markPlayed(
                unlockCount, callback.playAdCallback.bean);
        PlayDetailActivity.start(
                callback.playAdCallback.fragment.getActivity(),
                resultBean, callback.playAdCallback.number,
                callback.playAdCallback.fragment.sourceTag,
                callback.playAdCallback.id);
        if (callback.playAdCallback.fragment.presenter != null) {
            ContentPresenter contentPresenter = (ContentPresenter) callback.playAdCallback.fragment.presenter;
            callback.playAdCallback.fragment.getActivity();
            // Reported as type "2" with a price of 0, unlike the coin paths, which send the parsed
            // price.
            contentPresenter.unlockPart("2", callback.playAdCallback.id + "", callback.playAdCallback.number + "", 0, false);
        }
    }
}
