package com.ee.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.ee.sdk.utils.UnityNative;
import com.ee.xs.database.DataCenter;
import com.live.overseavideo.AdjustTracker;
import com.live.overseavideo.AttributionListener;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

public class XStoneApplication {
    public static final String COMMON_SHARE = "xsbusisdk_common";
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    public static Application mApplication;
    public static XStoneApplication mXsBusiApp;

    public XStoneApplication() {
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;

        String processName;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if(!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if(reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                ;
            }

        }

        return processName;
    }

    public static synchronized void init(Application context){
        if(mXsBusiApp == null){
            mXsBusiApp = new XStoneApplication();
            mXsBusiApp.onCreate(context);
        }
    }

    private void initUUID(){
        SharedPreferences preferences = mApplication.getSharedPreferences(COMMON_SHARE, Context.MODE_PRIVATE);;
        String udid = preferences.getString("udid", null);
        if (TextUtils.isEmpty(udid)) {
            if (TextUtils.isEmpty(udid)) {
                udid = UUID.randomUUID().toString() + "-00-" +UUID.randomUUID().toString();
            }
            preferences.edit().putString("udid", udid).commit();
        }
    }

    private static void reportFirstOpenOnce(){
        SharedPreferences preferences = mApplication.getSharedPreferences(COMMON_SHARE, Context.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("isFirstOpen", true);
        if (isFirst) {
            UnityNative.OnEvent("LOGIN_CREATE");
            preferences.edit().putBoolean("isFirstOpen", false).commit();
        }
    }

    private void onCreate(Application application){
        mApplication = application;
        initUUID();
        AdjustTracker adjustTracker = AdjustTracker.InstanceHolder.INSTANCE;
        AdjustConfig config = new AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", "production");
        long startTime = System.currentTimeMillis();
        config.setOnAttributionChangedListener(new AttributionListener(adjustTracker, startTime));
        Adjust.onCreate(config);
        // no attribution stored yet: schedule the tracker's 5 s retry task
        if (TextUtils.isEmpty(DataCenter.getString("ADJUST_NETWORK", ""))) {
            adjustTracker.startTime = System.currentTimeMillis();
            adjustTracker.handler.postDelayed(adjustTracker.retryTask, 5000L);
        }
    }

    public static void onStartup(){
        String processName = getProcessName(android.os.Process.myPid());

        if(processName == null || processName.equals(mApplication.getPackageName())) {
            UnityNative.OnEvent("splash_open_1");
            mHandler.postDelayed(XStoneApplication::reportFirstOpenOnce, 1000L);
        }

    }
}
