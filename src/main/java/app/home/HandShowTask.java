/*
 * Shows the swipe-hint layout and starts its hand animation, which it stores on the fragment so
 * HandHideTask can cancel it.
 */
package app.home;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.jollyvideo.inshort.R;

public final class HandShowTask implements Runnable {
    public final ForYouFragment fragment;

    public HandShowTask(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.handLayout != null) {
            fragment.handLayout.setVisibility(View.VISIBLE);
        }
        // With no activity attached no animation is loaded, and the image animates only if one was
        // loaded now or earlier.
        if (fragment.getActivity() != null) {
            fragment.handAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.foryou_hand_ani);
        }
        if (fragment.handImage != null && fragment.handAnimation != null) {
            fragment.handImage.startAnimation(fragment.handAnimation);
        }
    }
}
