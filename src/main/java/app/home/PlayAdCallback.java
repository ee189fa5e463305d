/*
 * Reacts to UnlockDialog's buttons for one episode. It holds the list, episode number, series id,
 * coin balance and price that showUnlockDialog captured. Watching an ad hands off to
 * RewardCallback. Unlocking with coins either opens the episode or, when the balance is short,
 * fetches top-up options.
 */
package app.home;

import android.app.Dialog;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.ad.RewardAd;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.ui.activity.PlayDetailActivity;

import app.dialogs.UnlockDialog;

public final class PlayAdCallback implements UnlockDialog.UnlockDialogListener {
    public final ForYouFragment fragment;
    public final TotalListBean bean;
    public final int number;
    public final int id;
    public final int gold;
    public final String price;

    public PlayAdCallback(ForYouFragment fragment, TotalListBean bean, int number, int id, int gold, String price) {
        this.fragment = fragment;
        this.bean = bean;
        this.number = number;
        this.id = id;
        this.gold = gold;
        this.price = price;
    }

    @Override
    public void onWatchAd(Dialog dialog) {
        // The dialog is passed along so RewardUnlockTask can close it once the reward arrives.
        RewardAd.InstanceHolder.INSTANCE.showAd("unlock",
                this.fragment.getActivity(),
                new RewardCallback(this, dialog));
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onUnlock(Dialog dialog) {
        // The dialog is closed first, whichever branch follows.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // Compares with the balance captured when the dialog opened; for example, gold 25 and
        // price "30" takes the top-up branch.
        if (gold >= Integer.parseInt(price)) {
            TotalListBean resultBean = fragment.markPlayed(1, this.bean);
            PlayDetailActivity.start(fragment.getActivity(), resultBean, number, fragment.sourceTag, id);
            if (fragment.presenter != null) {
                ContentPresenter contentPresenter = (ContentPresenter) fragment.presenter;
                fragment.getActivity();
                // Reported with type "1" and the parsed price, the same call tryPlay makes on its
                // automatic path.
                contentPresenter.unlockPart("1", this.id + "", this.number + "", Integer.parseInt(price), false);
            }
        } else {
            if (fragment.presenter != null) {
                ContentPresenter contentPresenter = (ContentPresenter) fragment.presenter;
                fragment.getActivity();
                String token = DataCenter.getString("USER_TOKEN", "");
                // type is sent as 0; RechargeCallback receives the price and episode number along
                // with the presenter.
                ApiBuilder builder = new ApiBuilder("https://api.videoapp.example/user/getTopUpList")
                        .Headers("Content-Type", "application/json")
                        .Headers("Authorization", "Bearer " + token)
                        .Params("type", "0");
                ApiClient.getInstance().doGet(builder,
                        new RechargeCallback(contentPresenter, price, number),
                        RechargeDataBean.class);
            }
        }
    }
}
