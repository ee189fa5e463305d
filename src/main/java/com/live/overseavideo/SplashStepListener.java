/*
 * Connects StartupTask to SplashActivity. Progress values go straight to the activity's progress
 * bar. On finish it reads id and name from the current intent and then either opens MainActivity
 * or shows PrivacyDialog with a SplashChoiceListener carrying them.
 */
package com.live.overseavideo;

import android.content.Intent;

import app.dialogs.PrivacyDialog;
import com.live.overseavideo.ui.activity.MainActivity;
import util.StartupTask;

public final class SplashStepListener implements StartupTask.StartupTaskListener {
    public final SplashActivity activity;

    public SplashStepListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // Progress values are passed to the bar unchanged.
        activity.progressBar.setProgress(progress);
    }

    /**
     * With the agreement ticked the main screen opens with the launch intent's id and name;
     * otherwise the privacy dialog asks first.
     */
    @Override
    public void onFinish() {
        Intent intent = activity.getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        if (activity.checked) {
            MainActivity.start(activity, id, name);
            // Finishing removes the splash screen from the back stack, so Back does not return to
            // it.
            activity.finish();
        } else {
            PrivacyDialog.Builder builder = new PrivacyDialog.Builder(activity);
            builder.listener = new SplashChoiceListener(activity, id, name);
            new PrivacyDialog(builder).show();
        }
    }
}
