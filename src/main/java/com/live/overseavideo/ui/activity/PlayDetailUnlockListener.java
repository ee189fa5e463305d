/*
 * Handles the unlock dialog's three actions for one episode position. A reward ad hands off to
 * PlayDetailAdRewardListener, and closing steps back off a locked page. Unlocking either spends
 * coins or, when the gold captured at dialog time is too low, fetches the top-up list for
 * RechargeListCallback.
 */
package com.live.overseavideo.ui.activity;

import android.app.Dialog;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.ad.RewardAd;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import app.dialogs.UnlockDialog;

public final class PlayDetailUnlockListener implements UnlockDialog.UnlockDialogListener {
    public final PlayDetailActivity activity;
    public final String requiredCoins;
    public final int position;
    public final int userGold;

    public PlayDetailUnlockListener(PlayDetailActivity activity, int position, int userGold, String requiredCoins) {
        this.activity = activity;
        this.position = position;
        this.userGold = userGold;
        this.requiredCoins = requiredCoins;
    }

    @Override
    public final void onWatchAd(Dialog dialog) {
        // The dialog is passed along so the reward runnable can cancel it after the reward.
        RewardAd.InstanceHolder.INSTANCE.showAd("unlock", activity, new PlayDetailAdRewardListener(this, dialog));
    }

    @Override
    public final void onClose() {
        try {
            // A missing record throws here and is caught, leaving the page where it is.
            TotalListBean.DetailBean detailBean = activity.findDetailByNumber(activity.currentIndex + 1);
            if (detailBean.isPlay != 1) {
                // Moves back one page only when there is a page before the current one.
                if (activity.currentIndex > 0) {
                    activity.viewPager.setCurrentItem(activity.currentIndex - 1, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUnlock(Dialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            dialog.cancel();
        }
        // Uses the balance captured when the dialog was built, not a fresh read. For example, 30
        // gold against a price of "40" takes the top-up branch.
        if (userGold >= Integer.parseInt(requiredCoins)) {
            if (position == activity.currentIndex + 1) {
                PlayDetailActivity.playNext(activity);
                if (null != activity.presenter) {
                    activity.presenter.unlockPart("1", activity.playId + "", position + "", Integer.parseInt(requiredCoins), true);
                }
            } else {
                activity.markPlayed(1);
                activity.viewPager.setCurrentItem(position > 0 ? position - 1 : 0, false);
                if (null != activity.presenter) {
                    activity.presenter.unlockPart("1", activity.playId + "", position + "", Integer.parseInt(requiredCoins), false);
                }
            }
        } else {
            PlayDetailPresenter presenter = activity.presenter;
            if (null != presenter) {
                String token = DataCenter.getString("USER_TOKEN", "");
                // Authorizes with the stored user token and asks for list type "0". The callback
                // receives the price and position, so the unlock can resume after topping up.
                ApiBuilder builder = new ApiBuilder("https://api.videoapp.example/user/getTopUpList")
                        .Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token)
                        .Params("type", "0");
                ApiClient.getInstance().doGet(builder, new RechargeListCallback(presenter, requiredCoins, position),
                        RechargeDataBean.class);
            }
        }
    }
}
