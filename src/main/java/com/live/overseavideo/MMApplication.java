package com.live.overseavideo;

import android.app.Application;
import android.content.Context;

import com.ee.sdk.XStoneApplication;
import com.sdk.common.SdkConfig;
import com.sdk.common.SdkManager;

public class MMApplication extends Application {
    public static Context context;
    public static MMApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so code they run can already reach the instance.
        instance = this;
        // DataCenter reads its preferences through this context, so it is set first.
        context = getApplicationContext();
        // Runs after context is set, so DataCenter reads made during these init calls work.
        XStoneApplication.init(this);
        SdkManager.getInstance().init(new SdkConfig.Builder().setApplication(this).setProduct(true).build());
    }
}
