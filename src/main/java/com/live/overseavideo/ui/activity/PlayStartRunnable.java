/*
 * Starts playback for the page at activity.currentIndex by finding that page's view holder in the
 * pager's inner RecyclerView.
 */
package com.live.overseavideo.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class PlayStartRunnable implements Runnable {

        /**
         * pointer to the Activity instance
         */
        public final PlayDetailActivity activity;

        public PlayStartRunnable(PlayDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Child 0 is cast to RecyclerView, so the pager must keep its pages in a RecyclerView
            // at that position.
            RecyclerView rv = (RecyclerView) activity.viewPager.getChildAt(0);
            PlayDetailActivity.PlayDetailAdapter.PlayDetailViewHolder holder = (PlayDetailActivity.PlayDetailAdapter.PlayDetailViewHolder) rv.findViewHolderForAdapterPosition(activity.currentIndex);
            // If that page is not laid out yet, the holder is null and nothing starts.
            if (holder != null) {
                holder.videoView.startPlayLogic();
            }
        }
    }
