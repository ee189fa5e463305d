package billing;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;

/**
 * Writes the billing client's success and failure events to the log.
 */
public final class BillingLogger {
    /**
     * Successes are logged at info level and failures at warning level, each as the event's
     * toString.
     */
    public void logSuccess(zzff event) {
        Log.i("BillingLogger", "success " + event);
    }

    public void logFailure(zzfb event) {
        Log.w("BillingLogger", "failure " + event);
    }
}
