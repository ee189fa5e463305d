package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread, so a caller returns before the task runs.
 */
public final class TaskRunner {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        // The task is always queued, even when called on the main thread, so it never runs inline.
        handler.post(task);
    }
}
