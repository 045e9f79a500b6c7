/*
 * Logs every activity lifecycle callback under one tag with the activity's simple class name. Only
 * the created and destroyed callbacks also act. They pass FragmentActivity instances to
 * AppManager: pushActivity on create and finishActivity on destroy. The same instanceof check
 * guards both calls, so each tracked activity is handed to AppManager once on each side. Plain
 * Activity subclasses are logged but never reach AppManager. The class keeps no state, so one
 * instance can be registered with the Application for all activities.
 */
package com.briletia.taxidriver.home.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briletia.lib.utils.AppManager;
import com.briletia.lib.utils.TLogExtKt;

public class DriverActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks{
    private static final String TAG="ActivityLifecycle";
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TLogExtKt.logInfo(TAG,"onActivityCreated : "+activity.getClass().getSimpleName());
        // Only FragmentActivity is passed on, matching the pushActivity parameter type.
        if(activity instanceof FragmentActivity){
            AppManager.getInstance().pushActivity((FragmentActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        TLogExtKt.logInfo(TAG,"onActivityStarted : "+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TLogExtKt.logInfo(TAG,"onActivityResumed : "+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TLogExtKt.logInfo(TAG,"onActivityPaused : "+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        TLogExtKt.logInfo(TAG,"onActivityStopped : "+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        TLogExtKt.logInfo(TAG,"onActivitySaveInstanceState : "+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        TLogExtKt.logInfo(TAG,"onActivityDestroyed : "+activity.getClass().getSimpleName());
        // Same filter as in onActivityCreated, so only activities pushed there are passed to
        // finishActivity.
        if(activity instanceof FragmentActivity) {
            AppManager.getInstance().finishActivity((FragmentActivity) activity);
        }
    }
}
