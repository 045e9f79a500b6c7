// Stand-in for the app-private Fragmentation shim in androidx.fragment.app: runs a fragment transaction even after the state was saved.
package androidx.fragment.app;

import java.lang.reflect.Field;

public final class Fragmentation {
    private Fragmentation() {
    }

    /** Clears FragmentManager's saved/stopped flags while the action runs, then puts them back. */
    public static void hookStateSaved(FragmentManager fragmentManager, Runnable action) {
        if (!fragmentManager.isStateSaved()) {
            action.run();
            return;
        }
        try {
            Field saved = FragmentManager.class.getDeclaredField("mStateSaved");
            Field stopped = FragmentManager.class.getDeclaredField("mStopped");
            saved.setAccessible(true);
            stopped.setAccessible(true);
            boolean wasSaved = saved.getBoolean(fragmentManager);
            boolean wasStopped = stopped.getBoolean(fragmentManager);
            saved.setBoolean(fragmentManager, false);
            stopped.setBoolean(fragmentManager, false);
            try {
                action.run();
            } finally {
                saved.setBoolean(fragmentManager, wasSaved);
                stopped.setBoolean(fragmentManager, wasStopped);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
