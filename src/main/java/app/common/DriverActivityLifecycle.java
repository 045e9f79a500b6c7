/*
 * Logs every activity lifecycle callback with the activity's simple class name and keeps
 * AppManager's registry of FragmentActivity instances in step with creation and destruction. Each
 * FragmentActivity is passed to addActivity when created and to finishActivity when destroyed, so
 * the two calls always pair up for the same instance. Activities that are not FragmentActivity are
 * only logged. The platform invokes these callbacks once this object is registered on an
 * Application.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melberen.common.utils.LogExtKt;

/**
 * Application生命周期监听类
 *
 */
public class DriverActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared log tag used by every callback below.
     */
    public static final String TAG = "DriverActivityLifecycle";

    /**
     * 创建时回调
     *
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogExtKt.log(TAG, "onActivityCreated : " + activity.getClass().getSimpleName());
        // Only FragmentActivity subclasses are tracked, so a plain Activity never enters
        // AppManager.
        if (activity instanceof FragmentActivity) {
            AppManager.getInstance().addActivity((FragmentActivity) activity);
        }
    }

    /**
     * 开始回调
     *
     * @param activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        LogExtKt.log(TAG, "onActivityStarted : " + activity.getClass().getSimpleName());

    }

    /**
     * 可见回调
     *
     * @param activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        LogExtKt.log(TAG, "onActivityResumed : " + activity.getClass().getSimpleName());
    }

    /**
     * 暂停回调
     *
     * @param activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        LogExtKt.log(TAG, "onActivityPaused : " + activity.getClass().getSimpleName());
    }

    /**
     * 停止回调
     *
     * @param activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        LogExtKt.log(TAG, "onActivityStopped : " + activity.getClass().getSimpleName());
    }

    /**
     * 保存实例状态
     *
     * @param activity
     * @param outState
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogExtKt.log(TAG,"onActivitySaveInstanceState : " + activity.getClass().getSimpleName());
    }

    /**
     * 设置被销毁回调
     *
     * @param activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        LogExtKt.log(TAG, "onActivityDestroyed : " + activity.getClass().getSimpleName());
        // Same type check as in onActivityCreated, so only instances that were added are handed
        // back to AppManager.
        if (activity instanceof FragmentActivity) {
            AppManager.getInstance().finishActivity((FragmentActivity) activity);
        }
    }
}
