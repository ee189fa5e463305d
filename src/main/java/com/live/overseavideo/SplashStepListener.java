package com.live.overseavideo;

import util.StartupTask;

public final class SplashStepListener implements StartupTask.StartupTaskListener {
    public final SplashActivity activity;

    public SplashStepListener(SplashActivity activity) {
        this.activity = activity;
    }
}
