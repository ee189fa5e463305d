/*
 * Splash screen. bindViews finds the views and routes clicks on the checkbox and the two document
 * links to onClick. initData marks the first open, starts a StartupTask and preloads the reward ad
 * if none is loaded or loading. It also logs in with the Android ID when no token is stored.
 * SplashStepListener moves the progress bar, and when the task finishes it reads checked to choose
 * between the main screen and the privacy dialog.
 */
package com.live.overseavideo;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ee.sdk.XStoneApplication;
import com.ee.sdk.utils.UtilsHelper;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.ad.RewardAd;
import com.live.overseavideo.data.net.LoginDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import base.ActivityHolder;
import base.BasePresenter;
import app.billing.PageOpener;
import analytics.Analytics;
import util.LogUtil;
import util.StartupTask;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SplashActivity extends ActivityHolder implements View.OnClickListener {
    public final String TAG = SplashActivity.class.getSimpleName();
    public RelativeLayout splashLayout;
    public ProgressBar progressBar;
    public LinearLayout serviceLayout;
    public ImageView checkImage;
    public TextView agreementText;
    public TextView policyText;
    /**
     * Starts ticked. SplashStepListener reads it on finish: ticked opens the main screen, unticked
     * shows the privacy dialog.
     */
    public boolean checked = true;

    @Override
    public void onClick(View v) {
        // splash_layout also routes here but matches no case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.zc_tv:
                PageOpener.open(this,
                        "https://docs.google.com/document/d/e/2PACX-1vQTn49oPPRpFf9ABh0jWQ7o01i5Wjohq545EXiR_HgX6Ux6fmOgbz_Fm6GhfX-88vhSJTitkj8wOJNo/pub");
                break;
            case R.id.xy_tv:
                PageOpener.open(this,
                        "https://docs.google.com/document/d/e/2PACX-1vRG6ktdwhzcdBLLWlJ2-CVrIRlkEEqA3HR8seMDbMBR-0K6wkEOZslkw4v7VuM1em9l3n1-3GfLi_vl/pub");
                break;
            case R.id.check_iv:
                // Flips the flag and swaps the checkbox image so it matches the new state.
                checked = !checked;
                if (checked) {
                    checkImage.setImageResource(R.mipmap.check_selected);
                } else {
                    checkImage.setImageResource(R.mipmap.check_unselect);
                }
                break;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets SplashStepListener read id and name from the newest intent
        // rather than the original launch intent.
        setIntent(intent);
        LogUtil.log(TAG, "onNewIntent");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public final void initData() {
        LogUtil.log(((SplashPresenter) presenter).tag, "拉取配置");
        // isFirst defaults to 1. The first run therefore logs inshort_first_open, stores 0 and
        // shows the service layout holding the agreement links.
        if (DataCenter.getInt("isFirst", 1) == 1) {
            Analytics.logEvent("inshort_first_open", null);
            DataCenter.putInt("isFirst", 0);
            serviceLayout.setVisibility(View.VISIBLE);
        }
        XStoneApplication.onStartup();
        splashLayout.setVisibility(View.VISIBLE);
        // The bar restarts at 0 before the task begins reporting progress through
        // SplashStepListener.
        progressBar.setProgress(0);
        StartupTask task = new StartupTask();
        task.listener = new SplashStepListener(this);
        task.start();
        RewardAd instance = RewardAd.InstanceHolder.INSTANCE;
        // Skips the load when an ad is already loaded or a load is in progress, so no second
        // request starts.
        if (!instance.adLoaded&&!instance.adLoading){
            RewardAd.InstanceHolder.INSTANCE.loadAd(this, false);
        }
        // no stored token yet: log in with the Android ID
        if (TextUtils.isEmpty(DataCenter.getString("USER_TOKEN", ""))) {
            // The body is a JSON object with one key, "android", holding the device's Android ID.
            // LoginCallback stores the returned token, which skips this step on later launches.
            HashMap<String, Object> map = new HashMap<>();
            map.put("android", UtilsHelper.getAndroidid(this));
            String json = new JSONObject(map).toString();
            Log.e("xxx", json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            ApiBuilder builder = new ApiBuilder().Url("https://api.example/user/login")
                    .Headers("Content-Type", "application/json").Body(body);
            ApiClient.getInstance().doPost(builder, new LoginCallback(), LoginDataBean.class);
        }
        // Logged on every launch; on the first run it follows inshort_first_open.
        Analytics.logEvent("inshort_app_open", null);
    }

    @Override
    public final void bindViews() {
        splashLayout = findViewById(R.id.splash_layout);
        // Clicks are routed to onClick, where this id has no case.
        splashLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.progress);
        checkImage = findViewById(R.id.check_iv);
        checkImage.setOnClickListener(this);
        agreementText = findViewById(R.id.xy_tv);
        policyText = findViewById(R.id.zc_tv);
        agreementText.setOnClickListener(this);
        policyText.setOnClickListener(this);
        serviceLayout = findViewById(R.id.service_ll);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
