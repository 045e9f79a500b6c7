/*
 * Application base that records itself as a static singleton in onCreate, sets up screen
 * adaptation, and keeps process-wide status flags behind static accessors. MultiDex is installed
 * in attachBaseContext, which runs before onCreate, so classes in secondary dex files can load
 * before any setup here. getCurrentActivity finds a running activity by reflection on the
 * framework's activity records. addViewToActivity and removeViewFromActivity use an activity to
 * attach and detach overlay views on its decor view. Subclasses supply the dependency component
 * through getAppComponent.
 */
package com.briletia.lib.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.multidex.MultiDex;

import com.briletia.base.BaseDialogFragment;
import com.briletia.lib.base.app.dagger.BaseAppComponent;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.utils.TLogExtKt;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public abstract class BaseApp extends Application {
    private BaseDialogFragment dialogFragment;
    /**
     * Assigned in onCreate, so the static getters return null if called before the application is
     * created.
     */
    private static BaseApp instance;
    private static OnLineStatus onLineStatus;
    /**
     * 是否在接单中
     */
    private volatile static boolean isWork;
    /**
     * 对话框是否在展示
     */
    private volatile static boolean isShowing;
    /**
     * 是否在线服务中
     */
    private volatile static boolean isOnService;

    public abstract BaseAppComponent getAppComponent();

    public static Context getAppContext() {
        return instance;
    }

    /**
     * 获取全局的Application
     *
     * @return 全局的Application
     */
    public static BaseApp getInstance() {
        return instance;
    }

    public static BaseApp getBaseApp() {
        return instance;
    }

    /**
     * Reads ActivityThread.mActivities by reflection and returns the activity of the first record
     * whose paused flag is false, in the map's iteration order. Returns null when every activity
     * is paused, the map is empty, or one of the caught reflection exceptions occurs; only some of
     * those are also logged to TLog. Uncaught types, such as SecurityException, reach the caller.
     */
    public static Activity getCurrentActivity(){
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread")
                    .invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            TLogExtKt.log(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            TLogExtKt.log(e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            TLogExtKt.log(e.getMessage());
        }


        return null;
    }

    public static OnLineStatus getOnLineStatus() {
        return onLineStatus;
    }

    public static boolean isWork() {
        return isWork;
    }

    /**
     * Makes AutoSize adapt by screen width using the full device size, with custom fragment
     * adaptation on, and logs each target's class name before and after adapting it.
     */
    private void initAutoSize() {
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .setUseDeviceSize(true)
                .setBaseOnWidth(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        TLogExtKt.log(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        TLogExtKt.log(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });
        AutoSize.initCompatMultiProcess(this);
    }

    public static boolean isShowing() {
        return isShowing;
    }

    public static boolean isOnService() {
        return isOnService;
    }

    public static void setOnLineStatus(OnLineStatus onLineStatus) {
        BaseApp.onLineStatus = onLineStatus;
    }

    public static void setWork(boolean work) {
        isWork = work;
    }

    public static void setOnService(boolean onService) {
        isOnService = onService;
    }

    public static void setShowing(boolean showing) {
        isShowing = showing;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public BaseDialogFragment getDialogFragment() {
        return dialogFragment;
    }

    /**
     * 主动移除activity中的view
     * removeViewFromActivity(getCurrentActivity(), fragment.getView());
     */
    public void removeViewFromActivity(Activity activity, View view) {
        // Acts only on a live activity, and removes view only when it is a direct child of the
        // decor view. indexOfChild gives -1 for deeper or already removed views, so those calls do
        // nothing.
        if(activity != null && !activity.isFinishing()){
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            if(viewGroup.indexOfChild(view)!=-1){
                viewGroup.removeView(view);
            }
        }
    }

    public void setDialogFragment(BaseDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onCreate() {
    super.onCreate();
        instance = this;
        initAutoSize();
    }

    /**
     * 将view添加到当前activity的DecorView中
     */
    public void addViewToActivity(View view) {
        Activity activity = getCurrentActivity();
        // The tag is set even when no activity was found, recording which activity, possibly null,
        // the view was meant for, so it can later be passed to removeViewFromActivity. The view is
        // added only to an activity that is not finishing; ViewGroup.addView throws if the view
        // already has a parent.
        view.setTag(activity);
        if(activity != null && !activity.isFinishing()){
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        }
    }
}
