/*
 * Plays a series' episodes one per ViewPager2 page and gates locked episodes behind a coin or ad
 * unlock. The bean passed through start holds groups of episode records, and the adapter maps page
 * p to the episode whose number is p + 1, with countDetails setting the page count. tryPlayEpisode
 * either spends coins automatically or opens UnlockDialog through showUnlockDialog; the listener
 * classes then call back into playNext, markPlayed and the public viewPager, currentIndex, playId
 * and presenter fields. The shared VideoPlayerManager follows the activity lifecycle, and onStop
 * reports the current episode to the presenter.
 */
package com.live.overseavideo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import base.ActivityHolder;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.ui.view.CustomGsyDetailVideo;
import app.dialogs.UnlockDialog;
import app.listeners.PlayDetailPageListener;
import player.VideoPlayerManager;

import java.util.List;

public class PlayDetailActivity extends ActivityHolder<PlayDetailPresenter> implements
        View.OnClickListener, PlayDetailPresenter.PlayDetailHost, PlayDetailPresenter.PlayDetailView {
    public static final int DEFAULT_ADAPTER_INDEX = 0;
    public ViewPager2 viewPager;
    /**
     * Compared against 1-based episode numbers as currentIndex + 1, which matches the
     * page-to-number mapping the adapter uses.
     */
    public int currentIndex;
    public TextView nameView;
    public TextView numberView;
    public TotalListBean totalBean;
    /**
     * 1-based episode number taken from the intent; page currentPos - 1 is shown first.
     */
    public int currentPos;
    public String videoName;
    public int playId;
    public int totalCount;
    /**
     * Bound to the main looper, so runnables posted from ad reward callbacks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Episode number last sent from onStop, so repeated stops on the same episode do not report it
     * again.
     */
    public int lastReportedNumber = 0;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void start(Activity context, TotalListBean totalBean, int currentPos, String videoName, int playId) {
        Intent intent = new Intent(context, PlayDetailActivity.class);
        intent.putExtra("data", totalBean);
        intent.putExtra("currentPos", currentPos);
        intent.putExtra("name", videoName);
        intent.putExtra("pid", playId);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_play_detail;
    }

    @Override
    public final PlayDetailPresenter createPresenter() {
        return new PlayDetailPresenter(this, this);
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        totalBean = (TotalListBean) intent.getSerializableExtra("data");
        Log.e("xxx detail adnum", "" + totalBean.data.get(0).adNum);
        currentPos = intent.getIntExtra("currentPos", 0);
        videoName = intent.getStringExtra("name");
        playId = intent.getIntExtra("pid", 0);
        viewPager.setAdapter(new PlayDetailAdapter(totalBean.data));
        // No smooth scroll. For example, currentPos 3 opens page index 2 directly.
        viewPager.setCurrentItem(currentPos - 1, false);
        nameView.setText(videoName);
        totalCount = countDetails();
        // Shows position over total, e.g. "3/8" for episode 3 of 8 counted across all groups.
        numberView.setText(currentPos + "/" + totalCount);
    }

    @Override
    public final void initViews() {
        this.viewPager = findViewById(R.id.viewPager2);
        viewPager.registerOnPageChangeCallback(new PlayDetailPageListener(this));
        ImageView backBtn = findViewById(R.id.back_iv);
        backBtn.setOnClickListener(this);
        nameView = findViewById(R.id.name_tv);
        numberView = findViewById(R.id.number_tv);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            this.finish();
        }
    }

    /**
     * Scans the groups in list order and returns the first record whose number matches, skipping
     * null groups, empty lists and null records. Returns null when no record matches.
     */
    public final TotalListBean.DetailBean findDetailByNumber(int targetNumber) {
        if (totalBean == null || totalBean.data == null || totalBean.data.size() <= 0)
            return null;
        List<TotalListBean.TotalBean> dataList = totalBean.data;
        if (dataList == null || dataList.size() <= 0)
            return null;

        for (int i = 0; i < dataList.size(); i++) {
            TotalListBean.TotalBean totalBean = dataList.get(i);
            if (totalBean == null || totalBean.list == null || totalBean.list.size() <= 0)
                continue;

            for (int j = 0; j < totalBean.list.size(); j++) {
                TotalListBean.DetailBean detailBean = totalBean.list.get(j);
                if (detailBean == null)
                    continue;
                if (detailBean.number == targetNumber) {
                    return detailBean;
                }
            }
        }
        return null;
    }

    /**
     * Sums the list sizes of all non-null groups. For example, groups of 3 and 5 records give 8,
     * which is also the adapter's page count.
     */
    public final int countDetails() {
        int count = 0;
        if (totalBean == null || totalBean.data == null || totalBean.data.size() <= 0)
            return count;
        List<TotalListBean.TotalBean> dataList = totalBean.data;
        if (dataList == null || dataList.size() <= 0)
            return count;
        for (int i = 0; i < dataList.size(); i++) {
            TotalListBean.TotalBean totalBean = dataList.get(i);
            if (totalBean == null || totalBean.list == null || totalBean.list.size() <= 0)
                continue;
            count += totalBean.list.size();
        }
        return count;
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideoPlayerManager.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoPlayerManager.pause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees every player when the activity goes away, so no video keeps playing.
        VideoPlayerManager.releaseAll();
    }

    /**
     * The gold balance is read once here and handed to the listener, which later decides with that
     * value rather than re-reading it.
     */
    public final void showUnlockDialog(String coins, int position) {
        int userGold = DataCenter.getInt("USER_GOLD", 0);
        Log.e("xxx adNum", "" + totalBean.data.get(0).adNum);
        UnlockDialog.UnlockDialogBuilder builder = new UnlockDialog.UnlockDialogBuilder(PlayDetailActivity.this);
        builder.price = coins;
        // The ad option depends only on the first group's adNum being positive.
        builder.adAvailable = totalBean.data.get(0).adNum > 0;
        builder.listener = new PlayDetailUnlockListener(PlayDetailActivity.this, position, userGold, coins);
        UnlockDialog unlockDialog = new UnlockDialog(builder);
        unlockDialog.show();
    }

    /**
     * Releases all players first, then starts the next playback 200 ms later through the pager's
     * message queue.
     */
    public static void playNext(PlayDetailActivity activity) {
        VideoPlayerManager.releaseAll();
        activity.viewPager.postDelayed(new PlayStartRunnable(activity), 200);
    }

    /**
     * position is a 1-based episode number. Integer.parseInt on coins throws if the price is not
     * numeric.
     */
    public static void tryPlayEpisode(PlayDetailActivity activity, String coins, int position) {
        String userLock = DataCenter.getString("USER_AUTO", "");
        int userGold = DataCenter.getInt("USER_GOLD", 0);
        // Auto-unlock with coins when enabled and the balance covers the price
        if ("1".equals(userLock) && userGold >= Integer.parseInt(coins)) {
            // The requested episode is the one right after the current page, so playback simply
            // continues without moving the pager.
            if (position == activity.currentIndex + 1) {
                VideoPlayerManager.releaseAll();
                activity.viewPager.postDelayed(new PlayStartRunnable(activity), 200);
                if (null != activity.presenter) {
                    activity.presenter.unlockPart("1", activity.playId + "", position + "", Integer.parseInt(coins), true);
                }
            } else {
                // Marks one unplayed episode as unlocked, then jumps to the requested episode's
                // page. For example, position 5 opens page 4, and position 0 clamps to page 0.
                activity.markPlayed(1);
                activity.viewPager.setCurrentItem(position > 0 ? position - 1 : 0, false);
                if (null != activity.presenter) {
                    activity.presenter.unlockPart("1", activity.playId + "", position + "", Integer.parseInt(coins), false);
                }
            }
        } else {
            activity.showUnlockDialog(coins, position);
        }
    }

    // Marks up to count not yet played episodes as played
    public final void markPlayed(int count) {
        if (totalBean == null || totalBean.data == null || totalBean.data.size() <= 0)
            return;
        List<TotalListBean.TotalBean> dataList = totalBean.data;
        if (dataList == null || dataList.size() <= 0)
            return;
        int marked = 0;
        for (int i = 0; i < dataList.size(); i++) {
            TotalListBean.TotalBean totalBean = dataList.get(i);
            if (totalBean == null || totalBean.list == null || totalBean.list.size() <= 0)
                continue;
            for (int j = 0; j < totalBean.list.size(); j++) {
                TotalListBean.DetailBean detailBean = totalBean.list.get(j);
                if (detailBean == null)
                    continue;
                if (detailBean.isPlay != 1) {
                    detailBean.isPlay = 1;
                    marked++;
                    // A count of zero or less never equals marked after an increment, so every
                    // unplayed episode gets marked.
                    if (marked == count)
                        return;
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (presenter == null) return;
            // Report the latest unlocked episode, once per change
            TotalListBean.DetailBean detail = findDetailByNumber(currentIndex + 1);
            if (detail == null || detail.isPlay != 1) {
                detail = findDetailByNumber(currentIndex);
            }
            if (detail != null && lastReportedNumber != detail.number) {
                lastReportedNumber = detail.number;
                presenter.likeOrCollect(PlayDetailActivity.this,
                        "1", playId, detail.number + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per episode. The items list is stored, but binding looks records up through the
     * activity's bean by number.
     */
    public final class PlayDetailAdapter extends RecyclerView.Adapter {
        // lets the click listeners reach the hosting activity
        public final PlayDetailActivity activity = PlayDetailActivity.this;
        public List<TotalListBean.TotalBean> items;

        public PlayDetailAdapter(List<TotalListBean.TotalBean> items) {
            this.items = items;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_play_detail_layout, parent, false);
            return new PlayDetailViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            PlayDetailViewHolder viewHolder = (PlayDetailViewHolder) holder;
            // Assumes episode numbers run from 1 up to the page count. Page 0 binds episode 1.
            TotalListBean.DetailBean detailBean = findDetailByNumber(position + 1);
            viewHolder.videoView.setUp(detailBean.videoUrl, false, "");
            viewHolder.videoView.setLooping(true);
            PlayDetailLogTask task = new PlayDetailLogTask(detailBean);
            // Playback callbacks for this page go to a task tied to its own record.
            viewHolder.videoView.setVideoAllCallBack(task);
            viewHolder.likeIcon.setImageResource(detailBean.assistOrNot == 1 ? R.mipmap.like_selected : R.mipmap.like_unselect);
            viewHolder.starIcon.setImageResource(detailBean.collectOrNot == 1 ? R.mipmap.star_selected : R.mipmap.star_unselect_icon);
            viewHolder.likeText.setText(detailBean.assistNum);
            viewHolder.starText.setText(detailBean.collectNum);
            // The like and collect listeners get the holder so they can update this page's icon
            // and count.
            viewHolder.likeIcon.setOnClickListener(new LikeClickListener(this, detailBean, viewHolder));
            viewHolder.starIcon.setOnClickListener(new CollectClickListener(this, detailBean, viewHolder));
            viewHolder.listLayout.setOnClickListener(new UnlockClickListener(this, detailBean));
        }

        @Override
        public final int getItemCount() {
            // Counts through the activity's bean, so changes to that bean change the page count.
            return countDetails();
        }

        public final class PlayDetailViewHolder extends RecyclerView.ViewHolder {
            public CustomGsyDetailVideo videoView;
            public ImageView likeIcon;
            public ImageView starIcon;
            public TextView likeText;
            public TextView starText;
            public LinearLayout listLayout;

            public PlayDetailViewHolder(View itemView) {
                super(itemView);
                videoView = itemView.findViewById(R.id.gsyVideo);
                likeIcon = itemView.findViewById(R.id.like_iv);
                starIcon = itemView.findViewById(R.id.star_iv);
                starText = itemView.findViewById(R.id.star_tv);
                likeText = itemView.findViewById(R.id.like_tv);
                listLayout = itemView.findViewById(R.id.list_ll);
            }
        }
    }
}
