package com.live.overseavideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppHost {
    @Test
    public void splashLogsInAsGuestAndHandsOnToTheMainScreen() {
        // Robolectric creates the manifest's application class, so its startup has run before the
        // test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MMApplication);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("id", "3").putExtra("name", "Midnight Café");
        SplashActivity splash = AppHost.start(launch);
        Intent next = AppHost.awaitStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launch extras must reach the main screen unchanged.
        assertEquals("3", next.getStringExtra("id"));
        assertEquals("Midnight Café", next.getStringExtra("name"));
        assertEquals(100, splash.progressBar.getProgress());
        assertTrue(splash.isFinishing());
        // The guest login has stored a token.
        assertFalse(DataCenter.getString("USER_TOKEN", "").isEmpty());
    }

    @Test
    public void firstOpenShowsTheAgreementNoticeWithItsPagesAndStartsTheSdkLayer() {
        // With no earlier open in this test, this counts as the first open, so the notice shows.
        SplashActivity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(View.VISIBLE, splash.serviceLayout.getVisibility());
        // nextStarted consumes each intent, so each one is read right after its click.
        splash.agreementText.performClick();
        Intent agreement = AppHost.nextStarted(splash);
        splash.policyText.performClick();
        Intent policy = AppHost.nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("docs.google.com", agreement.getData().getHost());
        // The two links open different pages.
        assertNotEquals(agreement.getData(), policy.getData());
        // The SDK layer that MMApplication started reports the splash to its events server.
        AppHost.until(() -> backend.events().contains("[action=splash_open_1]"));

        // A second open in the same test no longer shows the notice.
        SplashActivity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(View.GONE, again.serviceLayout.getVisibility());
    }

    @Test
    public void untickedAgreementAsksFirstAndConfirmOpensTheMainScreen() {
        SplashActivity splash = untickedSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the privacy dialog counts as agreeing.
        dialog.findViewById(R.id.confirm_tv).performClick();

        Intent next = AppHost.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        // The name is handed on as given, underscore included.
        assertEquals("Midnight_Café", next.getStringExtra("name"));
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingThePrivacyDialogClosesTheApp() {
        SplashActivity splash = untickedSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();

        // Cancelling starts nothing at all.
        assertNull(AppHost.nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    /** A first-open splash whose agreement box the user unticks; it waits with the privacy dialog. */
    private static SplashActivity untickedSplash() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("id", "3").putExtra("name", "Midnight_Café");
        SplashActivity splash = AppHost.start(launch);
        // A single click unticks the box.
        splash.checkImage.performClick();
        // Until the dialog shows, the splash neither hands on nor finishes.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppHost.nextStarted(splash));
        assertFalse(splash.isFinishing());
        return splash;
    }
}
