/*
 * Empty TaskRewardDialog.RewardListener implementation that TaskActivity attaches to each reward
 * dialog.
 */
package com.live.overseavideo.ui.activity;

import app.dialogs.TaskRewardDialog;

public final class RewardDialogListener implements TaskRewardDialog.RewardListener {
}
