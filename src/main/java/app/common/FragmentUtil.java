package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 页面存活判断与 Fragment 替换。
 */
public final class FragmentUtil {

    private FragmentUtil() {
    }

    /** False when the activity is null, finishing or destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when the context is null or belongs to an activity that is no longer alive. */
    public static boolean isContextDead(Context context) {
        if (context == null) return true;
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return !isActivityAlive((Activity) c);
            c = ((ContextWrapper) c).getBaseContext();
        }
        return false;
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
