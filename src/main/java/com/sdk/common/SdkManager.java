/*
 * Singleton facade that starts the SDK and forwards ad, remote config, attribution and logging
 * calls to module manager classes it reaches only by reflection. init reads a comma-separated
 * module list from a string resource, turns each name into a manager class name, stores the
 * instances in a shared map and initializes them. The activity callbacks registered during init
 * then send each pause and resume to all stored managers. The other public methods look up a fixed
 * manager class on each call, invoke one method on it and swallow failures, returning 0, an empty
 * string or nothing.
 */
package com.sdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sdk.common.callback.AdCallback;
import com.sdk.common.callback.AdRewardCallback;
import com.sdk.common.callback.AdjustAttributionCallback;
import com.sdk.common.callback.RemoteConfigCallback;
import com.sdk.common.callback.TenjinAttributionCallback;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkManager implements SdkMarker {
    /**
     * Static and filled by init, while the lifecycle callbacks iterate it on the main thread;
     * ConcurrentHashMap lets both happen without ConcurrentModificationException. Keys are the
     * trimmed module names from the resource, so a repeated name keeps one entry.
     */
    private static final Map<String, BaseManager> baseManagerMap = new ConcurrentHashMap();

    private Application application;
    private SdkConfig mSdkConfig;//广告配置
    /**
     * Starts true, so LogUtils stays silent until init copies the config's flag; the builder's own
     * default is false.
     */
    private boolean isProduct = true;

    /**
     * volatile makes the flag written by init visible to callers on other threads.
     */
    private volatile boolean isInited = false;

    public static SdkManager getInstance() {
        return SdkManagerHolder.instance;
    }

    private BaseManager getManager(String module){
        // Builds the class name by convention: the lowercased name is the package, and the same
        // name with its first letter capitalized plus Manager is the class, so "MAX" gives
        // com.sdk.max.MaxManager. The name must not be empty. Returns null when the class or its
        // public static getInstance is missing, because invokeStaticMethod catches that.
        String lowerModule = module.toLowerCase(Locale.ROOT);
        char firstUpper = Character.toUpperCase(lowerModule.charAt(0));
        String value =lowerModule.substring(1);
        String clazzName = String.format("com.sdk.%s.%c%sManager",lowerModule,firstUpper,value);
        // getMethod treats a null parameter-type array as no parameters, so this targets
        // getInstance().
        return (BaseManager) ReflectionUtils.invokeStaticMethod(clazzName, "getInstance", null);
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the command line with each argument ended by a NUL byte and
            // no newline, so readLine returns all of it.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim strips the trailing NUL because it removes every character up to the space
                // code, so "com.example.app\0" becomes "com.example.app" and can equal the package
                // name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception exception) {
            }
        }
        // Reached only when reading fails; init treats null like an empty name and skips the
        // process check.
        return null;
    }

    /**
     * Called at most once, because init sets isInited before calling it, so the callbacks are
     * never registered twice. Only pause and resume are forwarded, for every activity of the app.
     */
    private void onApplicationCreate(Application app){
        if(null == app) return;
        application = app;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // Moving from one activity to another pauses the old one before resuming the new
                // one, so managers see a pause followed by a resume.
                SdkManager.this.onPause();
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                SdkManager.this.onResume();
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public final void onActivityStarted(Activity activity) {
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }
        });
    }

    private void onPause() {
        // Managers are called in the map's iteration order, which need not match the order of the
        // modules resource.
        for (Map.Entry<String, BaseManager> entry : baseManagerMap.entrySet()) {
            entry.getValue().onPause();
        }
    }

    private void onResume() {
        for (Map.Entry<String, BaseManager> entry : baseManagerMap.entrySet()) {
            entry.getValue().onResume();
        }
    }

    private void setProduct(boolean product) {
        isProduct = product;
    }

    public void firebaseLog(String eventName, Bundle bundle) {
        // This method and the forwarders below share one pattern: look up the manager singleton by
        // a fixed class name on every call, then invoke one public method whose declared parameter
        // types must match the Class array exactly. They go to the class directly rather than
        // through baseManagerMap, so they don't check whether the module was listed or init has
        // run. A missing class makes the lookup return null and the call does nothing; any other
        // failure is printed and swallowed.
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.firebase.FirebaseManager", "getInstance", null);
        if (object != null) {
            try {
                ReflectionUtils.invokeInstanceMethod(object, "log", new Class[]{String.class, Bundle.class}, eventName, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Application getApplication() {
        return application;
    }

    public long getLong(String key) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.firebase.FirebaseManager", "getInstance", null);
        if (object != null) {
            try {
                // The cast unboxes a Long; a null result or another boxed type throws inside the
                // try, so the caller gets 0, the same as when the class is missing.
                return (long) ReflectionUtils.invokeInstanceMethod(object, "getLong", new Class[]{String.class}, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getNetWorkName() {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.adjust.AdjustManager", "getInstance", null);
        if (object != null) {
            try {
                // An empty Class array selects the no-argument method, just as null does for
                // getInstance.
                return (String) ReflectionUtils.invokeInstanceMethod(object, "getNetWorkName", new Class[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getString(String key) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.firebase.FirebaseManager", "getInstance", null);
        if (object != null) {
            try {
                // Returns an empty string when the class is missing or the call throws, but a null
                // returned by the target method is passed through unchanged.
                return (String) ReflectionUtils.invokeInstanceMethod(object, "getString", new Class[]{String.class}, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取Tenjin归因回调.
     *
     * @param callback 回调
     */
    public void getTenjinAttribution(TenjinAttributionCallback callback, boolean isCacheCallback) {
        // A null callback returns before any lookup, so the target method never receives one.
        if(callback == null) return;
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.tenjin.TenjinManager", "getInstance", null);
        if (object != null) {
            try {
                // boolean.class, not Boolean.class, is needed because getMethod matches the
                // declared primitive parameter; Method.invoke unboxes the Boolean argument.
                ReflectionUtils.invokeInstanceMethod(object, "getTenjinAttribution", new Class[]{TenjinAttributionCallback.class,boolean.class}, callback,isCacheCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SdkConfig getmSdkConfig() {
        return mSdkConfig;
    }

    /**
     * SDK启动初始化接口
     */
    public void init(SdkConfig config) {
        // All steps run inside one try, so an exception in any step, including one module's init,
        // stops the remaining modules and is only printed.
        try {
            String processName = getProcessName(android.os.Process.myPid());
            // Only the process whose name equals the package name initializes; a secondary process
            // such as "com.example.app:remote" returns here before the flag is set. When the name
            // can't be read the check is skipped.
            if (!TextUtils.isEmpty(processName) && !processName.equals(config.getApplication().getPackageName())) {
                return;
            }
            // A second call, even with another config, is ignored, and the first config stays in
            // mSdkConfig.
            if(isInited){
                LogUtils.getInstance().e("oversea sdk has inited.");
                return;
            }
            // Set before the remaining steps, so even if a later step throws, a retry still
            // returns at the check above.
            isInited = true;

            // Printed only if isProduct is already false; on the first call the flag still holds
            // its default true, because setProduct runs below.
            LogUtils.getInstance().e("oversea sdk init.");

            mSdkConfig = config;
            // Registers the activity callbacks before any module loads. A null application leaves
            // the field null, and the check below then ends init with the config and flag already
            // stored.
            onApplicationCreate(mSdkConfig.getApplication());
            // From here on LogUtils prints only when the config is not a product build.
            setProduct(config.isProduct());

            if (application == null) {
                LogUtils.getInstance().e("please set application");
                return;
            }
            //初始化
            ResourceUtil.init(application);
            // Comma-separated module names, for example "max,firebase" for MaxManager then
            // FirebaseManager. Spaces around a name are trimmed.
            String modules = application.getString(ResourceUtil.getStringId("modules"));
            LogUtils.getInstance().e("modules:"+modules);

            // split drops trailing empty pieces but keeps interior ones, so the list must not
            // contain ",," or a blank name, which getManager cannot handle.
            for(String module: modules.split(",")){
                module = module.trim();
                // A module whose manager class is not packaged is skipped; the others still load.
                BaseManager manager = getManager(module);
                if (manager == null) {
                    continue;
                }
                // Stored before its init runs, so a manager whose init throws still receives pause
                // and resume events.
                baseManagerMap.put(module,manager);
                manager.init();
            }
        } catch (Exception e) {
            // Failures are only printed; init returns normally and gives the caller no signal.
            e.printStackTrace();
        }
    }

    /**
     * Read by LogUtils on every log call; it stays true until init applies the config.
     */
    public boolean isProduct() {
        return isProduct;
    }

    /**
     * 加载banner广告
     */
    public void loadBanner(String placementId, Activity activity, AdCallback adCallback) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                // The Class array names the declared types Activity and AdCallback; a subclass
                // argument is accepted, but the target must declare exactly these types.
                ReflectionUtils.invokeInstanceMethod(object, "loadBanner", new Class[]{String.class, Activity.class, AdCallback.class}, placementId, activity, adCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadConfig(RemoteConfigCallback callback) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.firebase.FirebaseManager", "getInstance", null);
        if (object != null) {
            try {
                // The callback is passed on as given; when the class is missing it is never called
                // back.
                ReflectionUtils.invokeInstanceMethod(object, "loadConfig", new Class[]{RemoteConfigCallback.class}, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadInter(String placementId, Activity activity, AdCallback adCallback) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                // When the manager class is absent, adCallback is never invoked, so a caller
                // waiting on it gets no answer.
                ReflectionUtils.invokeInstanceMethod(object, "loadInter", new Class[]{String.class, Activity.class, AdCallback.class}, placementId, activity, adCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载原生广告
     */
    public void loadNative(String placementId, Activity activity, AdCallback adCallback) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                ReflectionUtils.invokeInstanceMethod(object, "loadNative", new Class[]{String.class, Activity.class, AdCallback.class}, placementId, activity, adCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载激励广告
     */
    public void loadReward(String placementId, Activity activity, AdRewardCallback adRewardCallback) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                // The array names AdRewardCallback, not AdCallback, so getMethod finds the reward
                // overload by its exact type.
                ReflectionUtils.invokeInstanceMethod(object, "loadReward", new Class[]{String.class, Activity.class, AdRewardCallback.class}, placementId, activity, adRewardCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载开屏广告
     */
    public void loadSplash(Activity activity, String variableName, AdCallback adCallback) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                // Arguments come in a different order from the other loaders (activity,
                // variableName, callback), and the Class array follows that same order.
                ReflectionUtils.invokeInstanceMethod(object, "loadSplash", new Class[]{Activity.class, String.class, AdCallback.class}, activity, variableName, adCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当启动的主Activity中执行onResume时调用此方法
     *
     * @param mainActivity 启动的主Activity
     */
    public void onMainActivityResume(Context mainActivity) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.tenjin.TenjinManager", "getInstance", null);
        if (object != null) {
            try {
                // The lookup uses Context.class because that is the declared type; invoke accepts
                // an Activity as a subclass.
                ReflectionUtils.invokeInstanceMethod(object, "onMainActivityResume", new Class[]{Context.class}, mainActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回收原生广告
     */
    public void recycleNativeAd(String placementId) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                ReflectionUtils.invokeInstanceMethod(object, "recycleNativeAd", new Class[]{String.class}, placementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置adjust归因回调
     */
    public void setAdjustAttributionListeners(AdjustAttributionCallback callback) {
        // Same null guard as getTenjinAttribution; the call goes to a target method named
        // setOnAttributionChangedListener.
        if (callback == null) return;
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.adjust.AdjustManager", "getInstance", null);
        if (object != null) {
            try {
                ReflectionUtils.invokeInstanceMethod(object, "setOnAttributionChangedListener", new Class[]{AdjustAttributionCallback.class}, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置banner是否需要刷新
     *
     * @param adVertical 广告容器
     * @param refresh    是否需要刷新
     */
    public void setBannerRefresh(ViewGroup adVertical, boolean refresh) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                // boolean.class matches the primitive parameter, as in getTenjinAttribution.
                ReflectionUtils.invokeInstanceMethod(object, "setBannerRefresh", new Class[]{ViewGroup.class, boolean.class}, adVertical, refresh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加Firebase log 公共属性
     *
     * @param key   key
     * @param value value
     */
    public void setLogCommonParame(String key, String value) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.firebase.FirebaseManager", "getInstance", null);
        if (object != null) {
            try {
                // Each key and value is forwarded in its own call; nothing is kept here, so pairs
                // set while the class is absent are dropped.
                ReflectionUtils.invokeInstanceMethod(object, "setLogCommonParame", new Class[]{String.class, String.class}, key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放插屏广告
     */
    public void showInter(String placementId) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                ReflectionUtils.invokeInstanceMethod(object, "showInter", new Class[]{String.class}, placementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示原生广告
     *
     * @param adVertical 原生广容容器
     */
    public void showNative(String placementId, ViewGroup adVertical) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                // The container is passed through as given; when the class is missing nothing is
                // added to it.
                ReflectionUtils.invokeInstanceMethod(object, "showNative", new Class[]{String.class, ViewGroup.class}, placementId, adVertical);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放激励广告
     */
    public void showReward(String placementId, Activity activity) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                // Like showSplash, it needs the Activity as well as the placementId, while
                // showInter takes only the id.
                ReflectionUtils.invokeInstanceMethod(object, "showReward", new Class[]{String.class, Activity.class}, placementId, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示开屏广告
     */
    public void showSplash(String placementId, Activity activity) {
        Object object = ReflectionUtils.invokeStaticMethod("com.sdk.max.MaxManager", "getInstance", null);
        if (object != null) {
            try {
                ReflectionUtils.invokeInstanceMethod(object, "showSplash", new Class[]{String.class, Activity.class}, placementId, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单一实例（Initialization on Demand Holder）
     */
    public static final class SdkManagerHolder {
        /**
         * Created when getInstance first touches the holder; the JVM initializes the holder class
         * once, so concurrent first calls all get the same instance.
         */
        public static SdkManager instance = new SdkManager();
    }
}
