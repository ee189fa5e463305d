package com.live.overseavideo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would (README): Robolectric creates MMApplication, this starts the
 * launcher activity that the manifest names and each activity it hands on to, then prints the one
 * in front and its texts. Point it at a backend with -Dapi.host.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.giveAndroidId();
        // The manifest's launcher intent, with no extras, unlike the intents in LaunchTest.
        Activity splash = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Fails if the splash hands on to nothing within 15 s of looper time.
        Intent next = AppHost.awaitStarted(splash);
        Activity front = AppHost.start(next);
        // Gives the next screen two seconds to load before printing.
        AppHost.settle();
        System.out.println("In front: " + front.getClass().getName());
        System.out.println("It shows: " + AppHost.texts(front.getWindow().getDecorView()));
    }
}
