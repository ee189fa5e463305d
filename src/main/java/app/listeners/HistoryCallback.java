package app.listeners;

import app.dialogs.DeleteHistoryDialog;

import com.live.overseavideo.ui.activity.HistoryActivity;

/**
 * Holds the history screen and the joined ids for a delete history listener; it overrides nothing
 * itself.
 */
public final class HistoryCallback implements DeleteHistoryDialog.DeleteHistoryListener {
    public final StringBuilder ids;

    public final HistoryActivity activity;

    public HistoryCallback(HistoryActivity historyActivity, StringBuilder ids) {
        this.activity = historyActivity;
        this.ids = ids;
    }
}
