/*
 * Tracks live activities in one static stack, so callers can finish the top one, finish by class
 * or by name, or finish all and exit the process. pushActivity creates the stack on first use with
 * double-checked locking. Every other method except isStackEmpty uses the stack directly, so a
 * push must come first. The instance comes from a holder class.
 */
package com.briletia.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class AppManager {
	/**
	 * It is volatile so that the double-checked creation in pushActivity publishes a fully built
	 * Stack to other threads.
	 */
	private static volatile Stack<FragmentActivity> activityStack;

	public static AppManager getInstance() {
		return AppManagerHolder.getInstance();
	}

	private AppManager() {

	}

	/**
	 * 添加Activity到堆栈
	 */
	public void pushActivity(FragmentActivity activity) {
		if (activityStack == null) {
			synchronized (this) {
				// 多线程同步）
				if (activityStack == null) {
					activityStack = new Stack<>();
				}
			}
		}
		activityStack.add(activity);
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp(Context context) {
		try {
			finishAllActivities();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// After all activities are finished, background processes of this package are killed
			// and the process exits; any exception is only logged.
			activityManager.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前Activity（堆栈中最后一个）
	 */
	@Deprecated
	public FragmentActivity getCurrentActivity() {
		// Stack.lastElement throws NoSuchElementException when the stack is empty.
		return activityStack.lastElement();
	}

	/**
	 * 结束当前Activity（堆栈中最后一个）
	 */
	public void finishCurrentActivity() {
		finishActivity(activityStack.lastElement());
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(FragmentActivity activity) {
		if (activity != null) {
			// Vector.remove drops only the first matching entry.
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivitiesOfClass(Class<?> cls) {
        // 遍历副本，避免在遍历时从堆栈中移除元素
        for (FragmentActivity activity : new ArrayList<>(activityStack)) {
            // This is an exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
	}

	/**
	 * 结束不包含指定类名的Activity
	 */
	public void finishActivitiesExcept(String cls) {
		for (Iterator<FragmentActivity> i = activityStack.iterator(); i.hasNext();) {
			Activity activity = i.next();
			// Keeps activities whose simple name contains cls, e.g. "Main" keeps MainActivity; the
			// others are finished but stay in the stack.
			if (activity != null && !activity.getClass().getSimpleName().contains(cls)) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		int size = activityStack.size();
		// Null entries are skipped, and the stack is cleared only after every finish call.
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	public boolean hasActivityOfClass(Class<?> className) {
        for (FragmentActivity activity : activityStack) {
            if (activity.getClass().equals(className)) {
                return true;
            }
        }
		return false;
	}

	public boolean isStackEmpty() {
		return (activityStack == null || activityStack.isEmpty());
	}

	public boolean hasLoginActivity() {
		boolean result = false;
        for (FragmentActivity activity : activityStack) {
            // Scans the whole stack and matches any simple name that contains this text.
            if (activity.getClass().getSimpleName().contains("T3LoginActivity")) {
                result = true;
            }
        }
		return result;
	}

	public static class AppManagerHolder{
		/**
		 * It is created when the holder class is first initialized, which the JVM does once and
		 * thread-safely.
		 */
		private static final AppManager INSTANCE = new AppManager();

		private AppManagerHolder() {
		}

		public static AppManager getInstance(){
			return INSTANCE;
		}
	}
}
