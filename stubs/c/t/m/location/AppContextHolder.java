package c.t.m.location;

import android.content.Context;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.AppContextHolder), which no
 * published artifact serves. Written from the callers in c/t/m/location; holds the application Context.
 */
public class AppContextHolder {
    private static Context context;

    /** The context given to setContext, else the app's Application. */
    public static Context getContext() {
        return context != null ? context : com.briletia.lib.base.app.BaseApp.getInstance();
    }

    /** Keeps the application context. */
    public static void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() == null ? c : c.getApplicationContext();
        }
    }

    public static Context get() {
        return getContext();
    }

    public static void init(Context c) {
        setContext(c);
    }
}
