package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the splash's progress from 0 to 100 on the main thread, then tells the listener it has
 * finished.
 */
public final class StartupTask implements Runnable {
    public interface StartupTaskListener {
        void onProgress(int progress);

        void onFinish();
    }

    private static final int STEP = 1;
    private static final long STEP_DELAY = 30L;

    /**
     * Must be set before start, or the first run throws on the null listener.
     */
    public StartupTaskListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int progress;

    /**
     * Progress is not reset here, so the run continues from wherever it stopped.
     */
    public void start() {
        handler.post(this);
    }

    @Override
    public void run() {
        // Starting from 0 and adding 1 each run, listeners see 1 to 100: 100 runs 30 ms apart,
        // about 3 seconds.
        progress += STEP;
        listener.onProgress(progress);
        if (progress < 100) {
            handler.postDelayed(this, STEP_DELAY);
        } else {
            listener.onFinish();
        }
    }
}
