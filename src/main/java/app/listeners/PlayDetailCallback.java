/*
 * Reacts to the recharge dialog on the play-detail screen by reopening the unlock dialog, using
 * the coins and position captured at construction when recharge succeeds.
 */
package app.listeners;

import com.live.overseavideo.ui.activity.PlayDetailActivity;

import app.dialogs.RechargeDialog;

public final class PlayDetailCallback implements RechargeDialog.RechargeListener {
    public final PlayDetailActivity activity;

    public final String coins;

    public final int position;

    public PlayDetailCallback(PlayDetailActivity playDetailActivity, String coins, int position) {
        this.activity = playDetailActivity;
        this.coins = coins;
        this.position = position;
    }

    @Override
    public final void onRechargeSuccess() {
        // Success reuses the captured values, so the unlock prompt returns for the same position.
        this.activity.showUnlockDialog(this.coins, this.position);
    }

    @Override
    public final void onCloseClicked(String coins, int position) {
        // Closing uses the values passed by the dialog, not the ones captured here.
        this.activity.showUnlockDialog(coins, position);
    }
}
