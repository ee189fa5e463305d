/*
 * Hides the swipe-hint hand that HandShowTask revealed; ForYouFragment queues it at 7 s.
 */
package app.home;

import android.view.View;

public final class HandHideTask implements Runnable {
    public final ForYouFragment fragment;

    public HandHideTask(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing unless the hint is visible, then cancels the animation stored on the
        // fragment.
        if (fragment.handLayout != null && fragment.handLayout.getVisibility() == View.VISIBLE) {
            fragment.handLayout.setVisibility(View.GONE);
            if (fragment.handImage != null) {
                fragment.handImage.setVisibility(View.GONE);
            }
            if (fragment.handAnimation != null) {
                fragment.handAnimation.cancel();
            }
        }
    }
}
