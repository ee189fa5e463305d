package app.listeners;

import app.dialogs.AdEventsContract;

import com.live.overseavideo.ui.activity.HistoryActivity;

/**
 * Holds the history screen and a shared builder for an ad events listener; it overrides nothing
 * itself.
 */
public final class HistoryCallback implements AdEventsContract.AdEventsListener {
    public final StringBuilder ids;

    public final HistoryActivity activity;

    public HistoryCallback(HistoryActivity historyActivity, StringBuilder ids) {
        this.activity = historyActivity;
        this.ids = ids;
    }
}
