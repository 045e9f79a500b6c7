package app.api;

import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.OnLineStatus;

import encoding.InjectableApplication;

import shared.AppSharedComponent;

/**
 * Base Application of the driver app: static access to the running Application and to the
 * process-wide driver state (listening status, foreground flag, home-order flag).
 */
public abstract class BaseApplication extends InjectableApplication {

    /**
     * The running Application; null until onCreate has run.
     */
    public static BaseApplication baseApp;

    /**
     * True while the driver is online (listening for orders); kept in step with the status.
     */
    public static volatile boolean isOnline;

    public static volatile boolean isAppInForeground;

    private static volatile boolean firstLaunch;

    public abstract AppSharedComponent getAppComponent();

    public abstract String getAppName();

    public AppSharedComponent getBaseAppComponent() {
        return getAppComponent();
    }

    @Override
    public void onCreate() {
        baseApp = this;
        super.onCreate();
    }

    public static BaseApplication getBaseApp() {
        return baseApp;
    }

    public static BaseApplication getAppInstance() {
        return baseApp;
    }

    public static BaseApplication getInstance() {
        return baseApp;
    }

    public static BaseApplication getApp() {
        return baseApp;
    }

    public static BaseApplication getApplication() {
        return baseApp;
    }

    public static OnLineStatus getOnlineStatus() {
        OnLineStatus status = BaseApp.getOnLineStatus();
        return status == null ? OnLineStatus.UNKNOWN : status;
    }

    public static void setOnlineStatus(OnLineStatus status) {
        BaseApp.setOnLineStatus(status);
        isOnline = status == OnLineStatus.ONLINE;
        BaseApp.setWork(isOnline);
    }

    public static void setOnLineStatus(OnLineStatus status) {
        setOnlineStatus(status);
    }

    public static boolean isOnline() {
        return isOnline;
    }

    /**
     * Dispatched orders are taken only while the driver is online.
     */
    public static boolean isDispatchEnabled() {
        return isOnline;
    }

    /**
     * Dispatch waits while an order dialog is already showing.
     */
    public static boolean isDispatchPaused() {
        return BaseApp.isShowing();
    }

    public static void setAppInForeground(boolean inForeground) {
        isAppInForeground = inForeground;
    }

    /**
     * The go-home order flag, read for the work-on tip.
     */
    public static boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static void setFirstLaunch(boolean on) {
        firstLaunch = on;
    }

    public static void setFirstOpenHomePage(boolean on) {
        firstLaunch = on;
    }
}
