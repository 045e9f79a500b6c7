// Stand-in for AndroidAutoSize's AutoSize (me.jessyan:autosize, not served): the screen adaptation
// is not done; initialisation only records the application.
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;

public final class AutoSize {
    private static volatile Application application;

    private AutoSize() {
    }

    public static void checkAndInit(Application app) {
        if (application == null) {
            application = app;
        }
    }

    public static void initCompatMultiProcess(Context context) {
        if (application == null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
        }
    }

    public static boolean checkInit() {
        return application != null;
    }
}
