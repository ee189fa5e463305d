package app.listeners;

import com.live.overseavideo.ui.activity.PlayDetailActivity;

import app.dialogs.RechargeDialog;

/**
 * Bridges the recharge dialog back to the unlock dialog for one episode.
 */
public final class PlayDetailCallback implements RechargeDialog.RechargeListener {
    public final PlayDetailActivity activity;

    public final String videoId;

    public final int position;

    public PlayDetailCallback(PlayDetailActivity playDetailActivity, String str, int i) {
        this.activity = playDetailActivity;
        this.videoId = str;
        this.position = i;
    }

    @Override
    public final void onRechargeSuccess() {
        // After a successful recharge, reopen the unlock dialog for the episode captured at
        // construction.
        this.activity.showUnlockDialog(this.videoId, this.position);
    }

    @Override
    public final void onCloseClicked(String episodeId, int episodeNumber) {
        // Closing uses the ids passed by the dialog, not the ones captured here.
        this.activity.showUnlockDialog(episodeId, episodeNumber);
    }
}
