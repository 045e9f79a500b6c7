/*
 * Tracks open FragmentActivity instances on a shared static stack, finishes them by position,
 * class or simple name, and shuts the process down. Activities must be pushed through addActivity
 * before the lookup and finish methods are used. exitAfter starts an ExitCountdown, which calls
 * each ExitTask's onStart, polls isDone every 100 ms on the main thread, and calls exitApp once
 * every task is done or the time runs out. exitApp finishes every tracked activity, then ends the
 * process.
 */
package app.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.LogExtKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class AppManager {

    /**
     * Created on the first addActivity call. Stack is a synchronized Vector, so single calls are
     * thread-safe, but the iterations below are not atomic.
     */
    public volatile static Stack<FragmentActivity> activities;
    public ExitCountdown exitCountdown;

    public AppManager() {
    }

    public static AppManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 添加Activity到堆栈
     *
     * @param activity activity
     */
    public void addActivity(FragmentActivity activity) {
        // Double-checked creation, so two first calls racing from different threads still share
        // one stack.
        if (activities == null) {
            synchronized (this) {
                if (activities == null) {
                    activities = new Stack<>();
                }
            }
        }
        activities.add(activity);
    }

    /** The top activity; the same as {@link #getTopActivity()}. */
    public FragmentActivity currentActivity() {
        return getTopActivity();
    }

    public FragmentActivity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * 获取当前最顶部Activity
     *
     * @return activity
     */
    public FragmentActivity getTopActivity() {
        int size = activities.size();
        FragmentActivity activity = null;
        if (!isStackEmpty()) {
            // The last pushed activity is the top.
            activity = activities.lastElement();
        }
        //栈顶Activity不可用时取其下一个
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            try {
                // Example: with stack [A, B] and B finishing, A is returned. With one entry,
                // elementAt(-1) throws, the exception is caught and the finishing activity is
                // returned. With an empty stack, null is returned.
                activity = activities.elementAt(size - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activity;
    }

    /**
     * 执行操作退出任务
     *
     * @param duration       倒计时长
     * @param exitAppWorkers 任务
     */
    public void exitAfter(long duration, ExitTask... exitAppWorkers) {
        exitCountdown = new ExitCountdown(duration, exitAppWorkers);
        exitCountdown.start();
    }


    /**
     * 结束栈顶Activity(堆栈中最后一个压入的)
     */
    public void finishTopActivity() {
        // Throws when the stack is empty, because lastElement has no element to return.
        FragmentActivity activity = activities.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Only FragmentActivity instances are ever pushed, so any other Activity is just
            // finished.
            if (activity instanceof FragmentActivity) {
                //移除Activity
                activities.remove(activity);
            }
            //结束Activity
            activity.finish();
        }
    }

    /**
     * 结束指定类名 Activity
     */
    public void finishActivitiesByClass(Class<?> cls) {
        for (Iterator<FragmentActivity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Exact class match only: subclasses of cls are not finished. it.remove() lets entries
            // be dropped without a ConcurrentModificationException.
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 根据简类名结束Activity
     */
    public void finishActivitiesBySimpleName(String clsName) {
        for (Iterator<FragmentActivity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().getSimpleName().equals(clsName)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Every entry is finished first, and the stack is cleared only after the loop, so the
        // index stays valid while iterating.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 判断堆栈中是否包含某个类名 Activity
     *
     * @param cls 类描述
     * @return boolean false：不包含true：包含
     */
    public boolean hasActivity(Class<?> cls) {
        for (Iterator<FragmentActivity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 堆栈是否为空
     *
     * @return boolean
     */
    public boolean isStackEmpty() {
        return activities == null || activities.isEmpty();
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Runs after the activities are finished. Any exception is printed, and System.exit is
            // then skipped.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * APP退出倒计时
     */
    public static final class ExitCountdown {
        public long timeout;
        public Disposable subscription;
        public List<ExitTask> tasks;

        public ExitCountdown(long timeout, ExitTask[] exitAppWorkers) {
            this.timeout = timeout;
            tasks = new ArrayList<>();
            Collections.addAll(tasks, exitAppWorkers);
        }

        public void start() {
            // Disposing a previous subscription first stops a restart from running two timers.
            cancel();
            // Without tasks there is nothing to wait for, so the app exits at once.
            if (tasks.isEmpty()) {
                AppManager.getInstance().exitApp(ApplicationKt.getContext());
                return;
            }
            for (ExitTask task : tasks) {
                task.onStart();
            }
            // First tick at 50 ms, then every 100 ms. With timeout 3000, take(30) delivers ticks
            // up to about 2950 ms, then completes. With a timeout below 100, take(0) completes
            // right away.
            subscription = Observable.interval(50, 100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(timeout / 100)
                    .doOnNext(this::onTick)
                    .doOnComplete(this::onCountdownComplete)
                    .doOnError(ExitCountdown::onCountdownError)
                    .subscribe();
        }

        public void cancel() {
            RxUtils.dispose(subscription);
            subscription = null;
        }

        private void onTick(Long aLong) throws Exception {
            List<ExitTask> completedWorks = new ArrayList<>();
            for (ExitTask task : tasks) {
                if (task.isDone()) {
                    task.onFinish();
                    completedWorks.add(task);
                }
            }
            // Finished tasks are removed after the loop, so the list is not changed while it is
            // iterated, and onFinish runs once per task.
            tasks.removeAll(completedWorks);
            if (tasks.isEmpty()) {
                AppManager.getInstance().exitApp(ApplicationKt.getContext());
            }
        }

        public static void onCountdownError(Throwable throwable) throws Exception {
            LogExtKt.log("AppManager", "exit app occur " + throwable.getMessage());
        }

        /**
         * On timeout, tasks already done get onFinish, and the app exits even if some are still
         * running.
         */
        private void onCountdownComplete() throws Exception {
            for (ExitTask task : tasks) {
                if (task.isDone()) {
                    task.onFinish();
                }
            }
            AppManager.getInstance().exitApp(ApplicationKt.getContext());
        }
    }


    /**
     * 单例
     */
    public static class SingletonHolder {
        /**
         * Created when the holder class is first loaded, so getInstance always returns the same
         * object.
         */
        public static final AppManager INSTANCE = new AppManager();

        public static AppManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Contract used by ExitCountdown: onStart runs once at start, isDone is polled on each 100 ms
     * tick on the main thread, and onFinish runs once, after isDone first returns true.
     */
    public interface ExitTask {

        void onStart();

        boolean isDone();

        void onFinish();
    }


}
