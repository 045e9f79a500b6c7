/*
 * Runs the app's startup work as one task chain and lets callers react to the results of single
 * initializers. init builds the chain from a fixed list of tasks, starts it and stores it in the
 * static taskChain. runPrivacyTasks later reuses that chain, so init must run first. A
 * lock-guarded map holds one-shot listeners for each initializer class: addListener queues them,
 * notifyListeners removes and calls them, and removeListener drops one listener or all of them.
 */
package com.briletia.adriver.startup;

import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.MapBizInitializer;
import com.briletia.driver.flutter.FlutterLoginManager;
import com.briletia.driver.flutter.starter.FlutterInitializer;
import com.briletia.driver.flutter.starter.FlutterPrivacyInitializer;
import com.briletia.lib.config.AppConfig;

import app.startup.AppInitializer;

import taskchain.TaskChain;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import taskresult.TaskResult;

import initializer.FlutterBaseInitializer;

import task.idle.IdleTaskHandler;

import runtime.AppRuntime;

import config.ConfigProvider;

public class StartUpManager {

    public static final String TAG = "StartUpManager";
    /**
     * Static and replaced on every init call, so runPrivacyTasks works on the chain from the
     * latest init.
     */
    public static TaskChain taskChain;
    /**
     * Created eagerly when the class loads, so the constructor's config copy runs on first use of
     * StartUpManager.
     */
    public static final StartUpManager INSTANCE = new StartUpManager();
    /**
     * Each read and change of these ArrayList values happens inside synchronized blocks on this
     * map, because the lists are not thread-safe themselves.
     */
    public final ConcurrentHashMap<Class<? extends FlutterBaseInitializer>, List<Listener<?>>> listenersByTask = new ConcurrentHashMap<>();
    public final boolean isDebug = AppConfig.isEnvDebug;

    public static void onAllTasksFinished(long taskTotalMillis) {
        LogExtKt.log(TAG, "所有任务执行完成 time=" + taskTotalMillis);
    }

    public StartUpManager() {
        AppRuntime.getInstance().setAppConfig(ConfigProvider.getInstance().getAppConfig());
        AppRuntime.getInstance().setEnvConfig(ConfigProvider.getInstance().getEnvConfig());
    }

    public void init(boolean isAsync) {
        // Tasks are added in the listed order, and the builder receives isAsync and the
        // main-process check. The chain is then started, and await is called with 3000 before init
        // returns.
        taskChain = new TaskChain.Builder()
                .setDebug(isDebug)
                .addTask(new GoogleLessInitializer())
                .addTask(new NetworkInitializer())
                .addTask(new X5Startup())
                .addTask(new AppKeyInitializer())
                .addTask(new UpgradeInitializer())
                .addTask(new SdkInitializer())
                .addTask(new CrashGuardInitializer())
                .addTask(new DataInitializer())
                .addTask(new PermissionInitializer())
                .addTask(new MapBizInitializer())
                .addTask(new FlutterLoginManager())
                .addTask(new MonitorInitializer())
                .addTask(new SATrackInitializer())
                .addTask(new NordeZaInitializer())
                .addTask(new UserInfoInitializer())
                .addTask(new IdleTaskHandler())
                .addTask(new AppInitializer())
                .addTask(new OrderInitializer())
                .addTask(new MainThreadInitializer())
                .addTask(new FloatSwitchInitializer())
                .addTask(new FlutterInitializer())
                .addTask(new FlutterPrivacyInitializer())
                .setAsync(isAsync)
                .setMainProcess(AppExtKt.isMainProcess())
                .setOnAllFinishedListener(StartUpManager::onAllTasksFinished)
                .build()
                .start()
                .await(3000);
    }

    public void runPrivacyTasks() {
        // Calling this before init would otherwise dereference a null chain, so the call is only
        // logged and skipped.
        if (taskChain == null) {
            LogExtKt.log(TAG, "startPrivacyTasks is null");
            return;
        }
        taskChain.startPrivacyTasks();
        taskChain.join();
    }

    /**
     * Listeners are one-shot. The whole entry is dropped, then every listener in it is called,
     * so a listener added after this point is never called for that result.
     */
    public void notifyListeners(Class<? extends FlutterBaseInitializer> taskClassName, TaskResult result) {
        if (taskClassName == null) {
            return;
        }
        List<Listener<?>> listeners;
        synchronized (listenersByTask) {
            // Removing the entry under the lock keeps delivery one-shot even if two threads report
            // the same class: only one of them gets the list, and its listeners then run outside
            // the lock.
            listeners = listenersByTask.remove(taskClassName);
        }
        if (listeners != null) {
            // The raw Listener type passes the same TaskResult to every listener whatever its
            // declared T, so there is no compile-time check of the data type.
            for (Listener listener : listeners) {
                listener.onEvent(taskClassName, result);
            }
        }
    }

    public void addListener(Class<? extends FlutterBaseInitializer> taskClassName, Listener<?> listener) {
        if (taskClassName == null || listener == null) {
            return;
        }
        synchronized (listenersByTask) {
            // A list is created for the first listener of a class. A listener added twice is
            // stored twice and called twice.
            List<Listener<?>> listeners = listenersByTask.get(taskClassName);
            if (listeners == null) {
                listeners = new ArrayList<>();
                listenersByTask.put(taskClassName, listeners);
            }
            listeners.add(listener);
        }
    }

    public void removeListener(Class<? extends FlutterBaseInitializer> taskClassName, StartUpManager.Listener listener) {
        if (taskClassName == null) {
            return;
        }
        // A null listener drops every listener registered for the class. ConcurrentHashMap.remove
        // is atomic, so no lock is taken here.
        if (listener == null) {
            listenersByTask.remove(taskClassName);
        } else {
            synchronized (listenersByTask) {
                List<Listener<?>> listeners = listenersByTask.get(taskClassName);
                if (listeners != null && listeners.size() > 0) {
                    listeners.remove(listener);
                }
            }
        }
    }

    public interface Listener<T> {
        void onEvent(Class<? extends FlutterBaseInitializer> eventName, T data);
    }
}
