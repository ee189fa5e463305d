package com.live.overseavideo;

import app.dialogs.PrivacyDialog;

public final class SplashChoiceListener implements PrivacyDialog.PrivacyListener {
    public final SplashActivity activity;
    public final String textA;
    public final String textB;


    public SplashChoiceListener(SplashActivity activity, String textA, String textB) {
        this.activity = activity;
        this.textA = textA;
        this.textB = textB;
    }
}
