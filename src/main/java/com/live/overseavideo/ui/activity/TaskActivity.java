/*
 * Shows the seven-day check-in strip and a list of ad tasks that pay gold. initData asks the
 * TaskDataLoader presenter for both lists, and the activity itself is the sign-in, action and ad
 * target the loader was built with. Tapping check-in posts the held signDay and signGold to the
 * sign-in endpoint. showRewardResult handles a reward reply of either kind: it adds the gold to
 * the locally stored USER_GOLD, shows a TaskRewardDialog and reloads the list that changed.
 * DailyAdAdapter binds the ad rows and wires each confirm button to DailyAdClickListener.
 */
package com.live.overseavideo.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.DailyAdBean;
import com.live.overseavideo.data.net.BaseRequestBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.ActivityHolder;
import base.BasePresenter;
import analytics.Analytics;
import app.dialogs.TaskRewardDialog;
import utils.ToastUtils;

/**
 * 签到/广告任务
 *
 */
public class TaskActivity extends ActivityHolder implements View.OnClickListener, TaskDataLoader.SignInTarget, TaskDataLoader.ActionTarget, TaskDataLoader.AdTarget {

    public TextView checkInTv;
    public RecyclerView adRv;
    public DailyAdAdapter adapter;
    /**
     * Each of the seven days gets one layout, one count text and one name text; initViews looks
     * them all up by id.
     */
    public LinearLayout day1Layout;
    public LinearLayout day2Layout;
    public LinearLayout day3Layout;
    public LinearLayout day4Layout;
    public LinearLayout day5Layout;
    public LinearLayout day6Layout;
    public LinearLayout day7Layout;
    public TextView day1CountTv;
    public TextView day2CountTv;
    public TextView day3CountTv;
    public TextView day4CountTv;
    public TextView day5CountTv;
    public TextView day6CountTv;
    public TextView day7CountTv;
    public TextView name1Tv;
    public TextView name2Tv;
    public TextView name3Tv;
    public TextView name4Tv;
    public TextView name5Tv;
    public TextView name6Tv;
    public TextView name7Tv;
    public TextView totalDaysTv;
    public TextView taskInfoTv;
    /**
     * Balance used when USER_GOLD has never been stored.
     */
    public static final int DEFAULT_INT = 0;
    public ArrayList<DailyAdBean> items = new ArrayList<>();

    /**
     * signDay and signGold must both be non-empty, and a presenter must exist, for a check-in tap
     * to send a request; otherwise the "not enough" toast is shown.
     */
    public String signDay;
    public String signGold;

    @Override
    public final void initData() {
        // Without a presenter neither list is requested, but the page-show event is still logged.
        if (null != presenter) {
            ((TaskDataLoader) presenter).loadSignInList();
            ((TaskDataLoader) presenter).loadAdList();
        }
        Analytics.logEvent("reward_page_show", null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public final void initViews() {
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);
        totalDaysTv = findViewById(R.id.total_days_tv);
        checkInTv = findViewById(R.id.check_in_tv);
        checkInTv.setOnClickListener(this);

        adRv = findViewById(R.id.ad_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        adRv.setLayoutManager(manager);

        day1Layout = findViewById(R.id.day1_ll);
        day2Layout = findViewById(R.id.day2_ll);
        day3Layout = findViewById(R.id.day3_ll);
        day4Layout = findViewById(R.id.day4_ll);
        day5Layout = findViewById(R.id.day5_ll);
        day6Layout = findViewById(R.id.day6_ll);
        day7Layout = findViewById(R.id.day7_ll);

        name1Tv = findViewById(R.id.name1_tv);
        name2Tv = findViewById(R.id.name2_tv);
        name3Tv = findViewById(R.id.name3_tv);
        name4Tv = findViewById(R.id.name4_tv);
        name5Tv = findViewById(R.id.name5_tv);
        name6Tv = findViewById(R.id.name6_tv);
        name7Tv = findViewById(R.id.name7_tv);

        day1CountTv = findViewById(R.id.day_1_count_tv);
        day2CountTv = findViewById(R.id.day_2_count_tv);
        day3CountTv = findViewById(R.id.day_3_count_tv);
        day4CountTv = findViewById(R.id.day_4_count_tv);
        day5CountTv = findViewById(R.id.day_5_count_tv);
        day6CountTv = findViewById(R.id.day_6_count_tv);
        day7CountTv = findViewById(R.id.day_7_count_tv);
        taskInfoTv = findViewById(R.id.task_info_tv);
    }

    @Override
    public final BasePresenter createPresenter() {
        // The activity passes itself three times, once for each target interface the loader takes.
        return new TaskDataLoader(this, this, this);
    }

    /**
     * A type of 1 means a check-in reward, and any other value means an ad reward. The type picks
     * the dialog texts, the list to reload and the analytics event.
     */
    public final void showRewardResult(BaseRequestBean bean, int gold, int type) {
        // Only retCode 200 counts as success. A null bean does nothing, and any other code shows
        // the server's message as a toast.
        if (null != bean && bean.retCode == 200) {
            // The balance is updated locally by addition. For example, a stored 150 plus a reward
            // of 30 stores 180; with nothing stored, the sum starts from 0.
            int userGold = DataCenter.getInt("USER_GOLD", DEFAULT_INT);
            userGold += gold;
            DataCenter.putInt("USER_GOLD", userGold);
            TaskRewardDialog.Builder build = new TaskRewardDialog.Builder(this);
            build.amount = String.valueOf(gold);
            build.info = getString(type == 1?R.string.str_task_dialog_sign_info:R.string.str_task_dialog_ad_info);
            build.title = getString(type == 1?R.string.str_task_dialog_sign_success :R.string.str_task_dialog_ad_success );
            build.listener = new RewardDialogListener();
            new TaskRewardDialog(build).show();
         // The changed list is requested after the dialog is shown, and only when a presenter
         // exists.
         if (null != presenter) {
                if (type == 1) {
                    ((TaskDataLoader) presenter).loadSignInList();
                    Analytics.logEvent("check_success_show", null);
                } else {
                    ((TaskDataLoader) presenter).loadAdList();
                    Analytics.logEvent("watch_success_show", null);
                }
            }
        } else if (null != bean) {
            ToastUtils.showToast(this, bean.message);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.check_in_tv:
                // The two values are sent unchanged as JSON strings, e.g. {"day":"3","gold":"20"}.
                if (!TextUtils.isEmpty(signDay) && !TextUtils.isEmpty(signGold) && null != presenter) {
                    TaskDataLoader taskPresenter = (TaskDataLoader) presenter;
                    String day = signDay;
                    String gold = signGold;
                    String token = DataCenter.getString("USER_TOKEN", "");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("day", day);
                    params.put("gold", gold);
                    String json = new JSONObject(params).toString();
                    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
                    ApiBuilder builder = new ApiBuilder("https://api.videoserver.example/user/setUserSignIn")
                            .Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token)
                            .Body(body);
                    // The gold string and the loader go to SignInGoldCallback along with the
                    // request.
                    ApiClient.getInstance().doPost(builder, new SignInGoldCallback(taskPresenter, gold), BaseRequestBean.class);
                } else {
                    // Also reached when there is no presenter, so one toast covers both cases.
                    ToastUtils.showToast(this, getString(R.string.str_task_sign_not_enough));
                }
                break;
        }
    }

    /**
     * Binds each DailyAdBean to a row with its count and either a confirm button or a received
     * mark.
     */
    public final class DailyAdAdapter extends RecyclerView.Adapter {
        // outer activity, read by the ad click listener
        public final TaskActivity activity = TaskActivity.this;

        /**
         * The constructor stores the caller's list itself, so later changes to it show up only
         * after a notify call.
         */
        public List<DailyAdBean> dailyAds;

        public DailyAdAdapter(List<DailyAdBean> dailyAds) {
            this.dailyAds = dailyAds;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_ad_layout, parent, false);
            return new DailyAdViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            DailyAdViewHolder viewHolder = (DailyAdViewHolder) holder;
            DailyAdBean bean = dailyAds.get(position);
            // For example, a count of 3 is shown as "X3".
            viewHolder.countTv.setText(new StringBuilder("X").append(bean.count).toString());
            // Status 2 hides the confirm button and shows the received mark. Status 0 shows the
            // confirm button on the dark background, and any other status shows it on the normal
            // one.
            if (bean.status == 2) {
                viewHolder.confirmLl.setVisibility(android.view.View.GONE);
                viewHolder.receivedLl.setVisibility(android.view.View.VISIBLE);
            } else {
                viewHolder.confirmLl.setVisibility(android.view.View.VISIBLE);
                viewHolder.receivedLl.setVisibility(android.view.View.GONE);
                if (bean.status == 0) {
                    viewHolder.confirmLl.setBackgroundResource(R.drawable.rectangle_common_dark_59);
                } else {
                    viewHolder.confirmLl.setBackgroundResource(R.drawable.rectangle_common_59);
                }
            }
            // A new listener is attached on every bind, so it carries the bean and position of the
            // row now bound. It is attached even for status 2, where the button is hidden.
            viewHolder.confirmLl.setOnClickListener(new DailyAdClickListener(this, bean, position));
        }

        @Override
        public int getItemCount() {
            return dailyAds.size();
        }

        /**
         * Looks up the row's three views once for each inflated row.
         */
        public final class DailyAdViewHolder extends RecyclerView.ViewHolder {

            public TextView countTv;
            public LinearLayout confirmLl;
            public LinearLayout receivedLl;

            public DailyAdViewHolder(@NonNull View itemView) {
                super(itemView);
                countTv = itemView.findViewById(R.id.count_tv);
                confirmLl = itemView.findViewById(R.id.confirm_ll);
                receivedLl = itemView.findViewById(R.id.received_ll);
            }
        }
    }
}
