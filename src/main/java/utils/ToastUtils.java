package utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public final class ToastUtils {
    private static final long FAST_CLICK_INTERVAL = 500L;
    /**
     * Shared by every caller; it starts at 0, so the first click is never fast.
     */
    private static long lastClickTime;

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * True when this click comes within FAST_CLICK_INTERVAL after the last one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        // A negative gap, as after the wall clock is set back, never counts as fast, and the time
        // is stored either way.
        boolean fast = elapsed >= 0 && elapsed < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * The corner radius of the cover images, in pixels.
     */
    public static int getCornerRadius() {
        // 8 dp in pixels, truncated: a density of 2.75 gives 22.
        return (int) (8 * Resources.getSystem().getDisplayMetrics().density);
    }
}
