/*
 * When it fires, it cancels a future that is still pending and then runs the optional onTimeout
 * callback. A future that has already finished or was cancelled is left alone, and onTimeout is
 * skipped.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TimeoutTask(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    public void run() {
        Future future = this.future;
        Runnable onTimeout = this.onTimeout;
        if (!future.isDone() && !future.isCancelled()) {
            // Passing true allows cancel to interrupt the thread that is running the future.
            future.cancel(true);
            zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
