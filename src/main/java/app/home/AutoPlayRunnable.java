/*
 * Starts the current video: treats the pager's first child as a RecyclerView, looks up the holder
 * at the fragment's current position and, when one is bound, starts its player.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoPlayRunnable implements Runnable {
    public final ForYouFragment owner;

    public AutoPlayRunnable(ForYouFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = ((RecyclerView) owner.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(owner.currentPosition);
        if (holder != null) {
            ((ForYouFragment.VideoAdapter.VideoViewHolder) holder).player.startPlayLogic();
        }
    }
}
