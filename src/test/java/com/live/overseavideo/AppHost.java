package com.live.overseavideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part for the app under Robolectric: its main looper, clock, Android ID and
 * activity starts. Tests extend it to get a fresh stand-in backend that the app is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    static {
        // Retrofit picks its platform from java.vm.name; as on a device, its replies reach the main looper.
        String vm = System.getProperty("java.vm.name");
        // Class.forName with initialize=true runs Platform's static setup now, while the property
        // reads Dalvik; later uses of Retrofit keep that choice.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // Restored even on failure, so nothing else in the JVM sees the changed VM name.
            System.setProperty("java.vm.name", vm);
        }
    }

    protected StubBackend backend;

    @Before
    public void startBackend() throws IOException {
        backend = StubBackend.start(0);
        // Every test gets its own backend, and the app reaches it through this property.
        System.setProperty("api.host", backend.url());
        // Set before every test, since the splash's guest login uses it.
        giveAndroidId();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so a later run does not reach a backend that is already stopped.
        System.clearProperty("api.host");
    }

    /** The device's Android ID, which the app logs in with as a guest. */
    public static void giveAndroidId() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    /** Runs the main looper, letting its clock move and the network answer, until done holds. */
    public static void until(BooleanSupplier done) {
        // At most 300 steps: 15 s of looper time and at least 3 s of real time before the test
        // fails.
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            // done is checked before each step, so a condition that already holds returns without
            // moving the clock.
            step();
        }
        throw new AssertionError("the app did not get there");
    }

    /** Lets two seconds of the app's time pass, with the network answering meanwhile. */
    public static void settle() {
        // 40 steps of 50 ms give 2 s of looper time and about 400 ms of real time.
        for (int i = 0; i < 40; i++) {
            step();
        }
    }

    private static void step() {
        // Moves the paused main looper's clock and runs every task that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            // The real sleep gives network threads time to answer; the looper clock alone does not
            // move them.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** The activity that the app last asked the system to start from this one, if any. */
    public static Intent nextStarted(Activity from) {
        // Each call consumes the intent it returns, so a second call gives the next start, or
        // null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Makes the Play Store's billing service resolvable; binds answer with the service when one is given. */
    public static void installPlayStore(IBinder service) {
        ResolveInfo playStore = new ResolveInfo();
        playStore.serviceInfo = new ServiceInfo();
        playStore.serviceInfo.packageName = "com.android.vending";
        playStore.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        // Only an intent with exactly this action and package resolves to the service.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), playStore);
        // With null the service resolves, but no binder is handed to a bind.
        if (service != null) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(playStore.serviceInfo.packageName, playStore.serviceInfo.name), service);
        }
    }

    /** Waits until the app asks, from this activity, for another one to start; returns its intent. */
    public static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        // The assignment keeps the intent, because nextStarted consumes it and a later call would
        // return null.
        until(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** Starts an activity for the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component whose class is on the test classpath.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, whether invisible or gone.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out; a parent's text comes before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
