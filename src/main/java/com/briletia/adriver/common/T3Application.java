/*
 * Application entry point that wires startup libraries in onCreate and supplies the Dagger Android
 * injector on demand. The injector is built lazily: androidInjector calls injectIfNecessary, which
 * builds the generated application component from the shared component returned by getAppComponent
 * and lets it inject this object's field. A static instance set in onCreate gives other code
 * access to the application. It also hosts views on the current activity's decor view and logs
 * network state changes.
 */
package com.briletia.adriver.common;

import app.common.AppConfig2;
import app.common.DriverActivityLifecycle;
import app.common.ForegroundTracker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.api.BaseApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.efs.sdk.launch.LaunchManager;
import com.melberen.common.ApplicationKt;
import com.t3.common.model.EnvironmentType;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.NetworkStateListener;
import com.briletia.adriver.startup.StartUpManager;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.config.UMengConfig;
import com.briletia.lib.network.RequestUtil;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.umeng.commonsdk.UMConfigure;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import hosting.ApplicationHost;

import javax.inject.Inject;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import shared.AppSharedComponent;
import shared.SharedComponentProvider;

/**
 * <p>description: Application </p >
 */
public class T3Application extends BaseApplication implements ApplicationHost, NetworkStateListener {
    public static final String TAG = "T3Application";

    /**
     * Set at the start of onCreate and null before that.
     */
    public static T3Application instance;

    /**
     * Volatile so the unsynchronized null test in injectIfNecessary sees a fully published
     * injector written by another thread.
     */
    @Inject
    public volatile DispatchingAndroidInjector<Object> androidInjector;
    public AppSharedComponent appComponent;

    public static T3Application getInstance() {
        return instance;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        injectIfNecessary();
        return androidInjector;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Trace markers bracket the base-context attach, with true before and false after.
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        super.attachBaseContext(base);
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }

    @Override
    public AppSharedComponent getAppComponent() {
        if (appComponent == null) {
            // Fetched once and cached, so later calls return the same component.
            appComponent = SharedComponentProvider.getComponent();
        }
        return appComponent;
    }

    @Override
    public String getAppName() {
        return "PRODUCT";
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ApplicationKt.onTrimMemory(level);
    }

    @Override
    public void addViewToActivity(View view) {
        Activity activity = getCurrentActivity();
        // The tag is set before the check, so a view that is never added still carries the
        // activity, or null, as its tag.
        view.setTag(activity);
        if (activity == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view);
    }

    @Override
    public void removeViewFromActivity(Activity activity, View view) {
        // Removal happens only while the view is a child of that decor view, so repeated calls do
        // nothing.
        if (activity == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.indexOfChild(view) != -1) {
            decor.removeView(view);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance is non-null for the rest of startup.
        instance = this;
        initMelberen();
        initAutoSize();
        //友盟
        initUmeng();
        //网络请求
        RequestUtil.terminal = "taxi";
        AppConfig.initConfig(this, BaseApplication.getBaseApp().getAppName());
        // ARouter logging and debug mode are switched on before ARouter.init, and only in a debug
        // environment.
        if (AppConfig.isEnvDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        LogExtKt.log(TAG, "onCreate");
        // Startup tasks are told whether privacy consent has been granted.
        StartUpManager.INSTANCE.init(AppExtKt.isPrivacyGranted());
        // Activity lifecycle callbacks and foreground tracking are registered only when
        // AppConfig2.shouldShow returns true for this context.
        if (AppConfig2.shouldShow(this, true)) {
            //注册activitu状态生命周期
            registerActivityLifecycleCallbacks(new DriverActivityLifecycle());
            //注册前后台切换状态监听
            ForegroundTracker.init(this);
        }
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }

    public final void initMelberen() {
        ApplicationKt.install(this, false);
        ApplicationKt.initLog(false, 30, "", "", "T3");
    }

    public final void initAutoSize() {
        AutoSize.checkAndInit(this);
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setLog(AppConfig.isEnvDebug);
        try {
            // The activity class is looked up by name; if it is absent, the ClassNotFoundException
            // is ignored and no exclusion is added. If it is present, AutoSize is told not to
            // adapt that activity.
            Class<?> cls = Class.forName("com.tencent.ocr.sdk.activity.OcrLandDetectActivity");
            AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(cls);
        } catch (ClassNotFoundException ignore) {

        }
    }

    public final void injectIfNecessary() {
        // Double-checked locking: the outer test skips the lock once the field is injected, and
        // the inner test stops two threads from both building the component.
        if (androidInjector == null) {
            synchronized (this) {
                if (androidInjector == null) {
                    //依赖AppSharedComponent
                    DaggerAppComponent.builder()
                            .dependencies(getAppComponent())
                            .build()
                            .inject(this);

                    // Fails fast if the component left the field null, rather than letting
                    // androidInjector return null.
                    checkAndroidInjector();
                }
            }
        }
    }


    private void checkAndroidInjector() {
        if (androidInjector == null) {
            throw new IllegalStateException(
                    "The AndroidInjector returned from applicationInjector() did not inject the "
                            + "DaggerApplication");
        }
    }

    @Override
    public void netChanged(int status) {
        // Statuses 0, 1 and 2 are tracked as disconnected, cellular and Wi-Fi; any other value is
        // only logged.
        switch (status) {
            case 0:
                //断网
                TrackingReporter.trackVerbose("APP_LIFE_ACTIVITY", "网络断开");
                break;
            case 1:
                //网络蜂窝
                TrackingReporter.trackVerbose("APP_LIFE_ACTIVITY", "网络正常，CELL");
                break;
            case 2:
                //wifi
                TrackingReporter.trackVerbose("APP_LIFE_ACTIVITY", "网络正常，WIFI");
                break;

        }
        LogExtKt.log(TAG, "netChanged: " + status);
    }

    //友盟
    public final void initUmeng() {
        String umengId = UMengConfig.getUmengId(true);
        // When this check passes, the id from getUmengId(false) replaces the one from
        // getUmengId(true).
        boolean isProduct = EnvironmentType.PRODUCT.name().equalsIgnoreCase("PRODUCT");
        if (isProduct) {
            umengId = UMengConfig.getUmengId(false);
        }
        // Only preInit runs here, with the chosen id and a fixed channel string.
        UMConfigure.preInit(this, umengId, "UMENG");
    }

}
