/*
 * Holds the splash activity and the launch id and name, so the privacy dialog's answer can be tied
 * to that launch. SplashStepListener creates it when the agreement box is unticked.
 */
package com.live.overseavideo;

import app.dialogs.PrivacyDialog;

public final class SplashChoiceListener implements PrivacyDialog.PrivacyListener {
    public final SplashActivity activity;
    public final String id;
    public final String name;


    public SplashChoiceListener(SplashActivity activity, String id, String name) {
        this.activity = activity;
        this.id = id;
        this.name = name;
    }
}
