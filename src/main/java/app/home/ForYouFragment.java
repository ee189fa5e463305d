/*
 * Runs a vertically paged video feed built from the list that loadData requests, plus the episode
 * unlock flow that the other classes in this package share. VideoAdapter binds each page to a
 * ForYouBean and attaches click listeners for that item. onPageSelected stores currentPosition,
 * and onPause reads it back to report the item being watched. The fragment serves as all four
 * ContentPresenter views. PlayAdCallback, RewardUnlockTask and the hand tasks read and write its
 * public fields (listData, mainHandler, sourceTag, the hand views) directly, and tryPlay chooses
 * between an automatic coin unlock and UnlockDialog.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.ForYouBean;
import com.live.overseavideo.data.net.ForYouDataBean;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.ui.activity.PlayDetailActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.BaseFragment;
import base.BasePresenter;
import app.dialogs.MinistryListDialog;
import app.dialogs.UnlockDialog;
import player.VideoPlayerManager;

public class ForYouFragment extends BaseFragment implements View.OnClickListener, ContentPresenter.ContentView, ContentPresenter.PageView, ContentPresenter.UnlockView, ContentPresenter.RechargeView {

    /**
     * Binds ForYouBean entries to full-page video holders; the list must hold at least one entry,
     * because binding divides by its size.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        // lets the click listeners reach the hosting fragment
        public final ForYouFragment owner = ForYouFragment.this;

        public List<ForYouBean> items;

        public VideoAdapter(List<ForYouBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public VideoAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foryou_video_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Example: position 7 in a three-item list binds items.get(1), so the same bean
            // appears on every third page.
            final ForYouBean item = this.items.get(position % this.items.size());

            // setUp runs on every bind, so a recycled holder's player is pointed at the new item's
            // url, with looping on and a fresh VideoPlayerListener.
            holder.player.setUp(item.url, false, "");
            holder.player.setLooping(true);
            holder.player.setVideoAllCallBack(new VideoPlayerListener());

            // A flag value of 1 means selected; any other value shows the unselected icon.
            holder.likeIcon.setImageResource((item.isLike == 1) ? (R.mipmap.like_selected) : (R.mipmap.like_unselect));
            holder.starIcon.setImageResource((item.isCollection == 1) ? (R.mipmap.star_selected) : (R.mipmap.star_unselect_icon));

            holder.nameText.setText(item.name);
            holder.allText.setOnClickListener(new ExpandToggleListener(this, holder));

            holder.jjText.setText(item.jj);
            holder.likeText.setText(item.like);
            holder.starText.setText(item.collection);

            // Listeners are rebuilt on each bind, so a recycled holder acts on the item it now
            // shows and not the one it held before.
            holder.likeIcon.setOnClickListener(new LikeClickListener(this, item, holder));
            holder.starIcon.setOnClickListener(new CollectClickListener(this, item, holder));

            holder.listLayout.setOnClickListener(new PartListClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            // effectively endless paging; positions wrap around the list
            return Integer.MAX_VALUE;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView likeIcon, starIcon;
            public TextView nameText, allText, jjText, likeText, starText;
            public StandardGSYVideoPlayer player;
            public LinearLayout listLayout;

            /**
             * Each child view is looked up once per inflated page; these ids must exist in
             * item_foryou_video_layout.
             */
            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);

                player = itemView.findViewById(R.id.gsyVideo);

                likeIcon = itemView.findViewById(R.id.like_iv);
                starIcon = itemView.findViewById(R.id.star_iv);

                nameText = itemView.findViewById(R.id.name_tv);
                allText = itemView.findViewById(R.id.all_tv);
                jjText = itemView.findViewById(R.id.jj_tv);

                likeText = itemView.findViewById(R.id.like_tv);
                starText = itemView.findViewById(R.id.star_tv);

                listLayout = itemView.findViewById(R.id.list_ll);
            }
        }
    }

    public ViewPager2 viewPager;
    public ForYouDataBean forYouData;
    /**
     * Episode groups; the first group's adNum decides whether UnlockDialog offers the ad option,
     * and RewardUnlockTask reduces it.
     */
    public TotalListBean listData;
    public LinearLayout handLayout;
    public ImageView handImage;
    /**
     * Main-thread handler shared with the hand tasks and RewardCallback; onDestroy clears
     * everything still queued on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Adapter position of the selected page, not a list index; readers reduce it modulo the list
     * size.
     */
    public int currentPosition;
    public Animation handAnimation;
    public MinistryListDialog loadingDialog;
    /**
     * Handed unchanged to PlayDetailActivity.start by tryPlay, PlayAdCallback and
     * RewardUnlockTask.
     */
    public String sourceTag;
    /**
     * Id last sent through setUserLook, so pausing again on the same item sends nothing.
     */
    public int lastPlayedId;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_foryou;
    }

    @Override
    public BasePresenter createPresenter() {
        // The fragment fills all four view roles of the presenter.
        return new ContentPresenter(this, this, this, this);
    }

    @Override
    public void initViews() {

        viewPager = rootView.findViewById(R.id.viewPager2);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                currentPosition = position;

                // Players are released first, then AutoPlayRunnable runs 200 ms later; it is
                // posted on the pager, not mainHandler, so onDestroy's clearing does not reach it.
                VideoPlayerManager.releaseAll();
                viewPager.postDelayed(new AutoPlayRunnable(ForYouFragment.this), 200);
            }
        });

        handLayout = rootView.findViewById(R.id.hand_ll);
        handImage = rootView.findViewById(R.id.hand_iv);
        handLayout.setVisibility(View.GONE);
        // The flag is set before the tasks are queued, so later visits skip the guide; the hand
        // appears at 3 s and HandHideTask hides it at 7 s, about 4 s on screen.
        if (DataCenter.getInt("show_guide", 0) == 0) {
            DataCenter.putInt("show_guide", 1);
            mainHandler.postDelayed(new HandShowTask(this), 3 * 1000);
            mainHandler.postDelayed(new HandHideTask(this), 7 * 1000);
        }
    }

    @Override
    public void loadData() {
        if (this.presenter != null) {
            ContentPresenter contentPresenter = (ContentPresenter) this.presenter;
            this.getActivity();

            // The body is an empty JSON object and the bearer token comes from DataCenter;
            // ForYouListCallback receives the reply as a ForYouDataBean.
            String token = DataCenter.getString("USER_TOKEN", "");
            ApiBuilder builder = new ApiBuilder("https://api.videoapp.example/business/getForYouList").Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token).Body(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), (new JSONObject(new HashMap())).toString()));
            ApiClient apiClient = ApiClient.getInstance();
            ForYouListCallback callback = new ForYouListCallback(contentPresenter);

            apiClient.doGet(builder, callback, ForYouDataBean.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        VideoPlayerManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        VideoPlayerManager.pause();

        try {
            if (this.presenter != null) {
                // Example: currentPosition 5 with three items reports data.get(2).id; if
                // forYouData was never loaded, the exception is caught and printed below.
                int partId = forYouData.data.get(currentPosition % forYouData.data.size()).id;
                if (lastPlayedId != partId) {
                    lastPlayedId = partId;
                    ContentPresenter contentPresenter = (ContentPresenter) this.presenter;
                    this.getActivity();
                    contentPresenter.setUserLook(partId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending hand show and hide tasks and any queued RewardUnlockTask, so none of
        // them runs against a destroyed fragment.
        mainHandler.removeCallbacksAndMessages(null);

        VideoPlayerManager.releaseAll();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Scans groups in order, then each group's list, and returns the first non-null detail whose
     * number matches; returns null when listData or its groups are empty or nothing matches.
     */
    public static TotalListBean.DetailBean findDetailByNumber(ForYouFragment fragment, int number, TotalListBean listData) {
        if (listData != null && listData.data != null && listData.data.size() > 0) {
            if (listData.data != null && listData.data.size() > 0) {
                for (int k = 0; k < listData.data.size(); k++) {
                    if (listData.data.get(k) != null) {
                        if (listData.data.get(k).list != null
                                && listData.data.get(k).list.size() > 0) {
                            for (int h = 0; h < listData.data.get(k).list.size(); h++) {
                                if (listData.data.get(k).list.get(h) != null
                                        && listData.data.get(k).list.get(h).number == number) {
                                    return listData.data.get(k).list.get(h);
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets isPlay to 1 on the first count episodes not yet played, in list order, and returns the
     * same object it was given. A count of 0 or less is never reached, so every unplayed episode
     * gets marked. If fewer remain than count, all of them are marked.
     */
    public TotalListBean markPlayed(int count, TotalListBean listData) {
        if (listData != null && listData.data != null && listData.data.size() > 0) {
            if (listData.data != null && listData.data.size() > 0) {
                int marked = 0;
                for (int k = 0; k < listData.data.size(); k++) {
                    if (listData.data.get(k) != null) {
                        if (listData.data.get(k).list != null
                                && listData.data.get(k).list.size() > 0) {
                            for (int h = 0; h < listData.data.get(k).list.size(); h++) {
                                if (listData.data.get(k).list.get(h) != null
                                        && listData.data.get(k).list.get(h).isPlay != 1) {
                                    listData.data.get(k).list.get(h).isPlay = 1;
                                    marked++;
                                    if (marked == count) {
                                        return listData;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return listData;
    }

    /**
     * gold is read once and carried into PlayAdCallback, so onUnlock compares the price with the
     * balance at the moment the dialog opened. Ad availability comes from the fragment's listData
     * field, while the listData argument is only handed on to the callback.
     */
    public void showUnlockDialog(String price, int number, TotalListBean listData, int id) {
        int gold = DataCenter.getInt("USER_GOLD", 0);
        Log.e("xxx adNum", "" + this.listData.data.get(0).adNum);
        UnlockDialog.UnlockDialogBuilder builder = new UnlockDialog.UnlockDialogBuilder(this.getActivity());
        builder.price = price;
        builder.adAvailable = this.listData.data.get(0).adNum > 0;
        builder.listener = new PlayAdCallback(this, listData, number, id, gold, price);
        new UnlockDialog(builder).show();
    }

    /**
     * Auto-unlock needs USER_AUTO equal to "1" and a balance of at least the price, which must
     * parse as a decimal integer. Example: balance 50 and price "30" marks one episode, opens
     * PlayDetailActivity and reports unlock type "1"; balance 20 opens UnlockDialog.
     */
    public static void tryPlay(ForYouFragment fragment, String price, int number, TotalListBean listData, int id) {
        String isAuto = DataCenter.getString("USER_AUTO", "");
        int user_gold = DataCenter.getInt("USER_GOLD", 0);
        // The && keeps parseInt from running when auto-unlock is off.
        if ("1".equals(isAuto) && user_gold >= Integer.parseInt(price)) {
            // markPlayed changes listData in place and returns it, so the activity receives the
            // list already marked.
            TotalListBean resultBean = fragment.markPlayed(1, listData);
            PlayDetailActivity.start(fragment.getActivity(), resultBean, number, fragment.sourceTag, id);
            if (fragment.presenter != null) {
                ContentPresenter contentPresenter = (ContentPresenter) fragment.presenter;
                fragment.getActivity();
                contentPresenter.unlockPart("1", "" + id, "" + number, Integer.parseInt(price), false);
            }
        } else {
            fragment.showUnlockDialog(price, number, listData, id);
        }
    }
}
