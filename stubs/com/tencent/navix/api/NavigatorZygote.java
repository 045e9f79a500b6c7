// Stand-in for the Tencent navigation SDK's NavigatorZygote (not served): the entry point that takes the app's
// config (handed on to NavigatorContext, where the navigators read it) and hands out the navigator and the
// location api. The drive navigator is the SDK's DriveNavigator over its NavigatorX base; the location api
// keeps its observers without producing fixes.
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.core.DriveNavigator;
import com.tencent.navix.core.NavigatorContext;

import java.util.concurrent.CopyOnWriteArrayList;

public class NavigatorZygote {
    private static NavigatorZygote instance;
    /** The application context of the last with(...) call; SDK views and helpers read it. */
    public static volatile Context applicationContext;

    private final Context context;
    private NavigatorDrive navigatorDrive;
    private final LocationApi locationApi = new LocationApi() {
        private final CopyOnWriteArrayList<GeoLocationObserver> observers = new CopyOnWriteArrayList<>();

        @Override
        public void addLocationObserver(GeoLocationObserver observer, int intervalMs) {
            observers.addIfAbsent(observer);
        }

        @Override
        public void removeLocationObserver(GeoLocationObserver observer) {
            observers.remove(observer);
        }
    };

    private NavigatorZygote(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        applicationContext = this.context;
    }

    public static synchronized NavigatorZygote with(Context context) {
        if (instance == null) {
            instance = new NavigatorZygote(context);
        }
        return instance;
    }

    public void init(NavigatorConfig config) {
        NavigatorContext.share().setConfig(config);
    }

    public NavigatorConfig getConfig() {
        return NavigatorContext.share().getConfig();
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Navigator> T navigator(Class<T> type) {
        if (type.isAssignableFrom(NavigatorDrive.class)) {
            if (navigatorDrive == null) {
                navigatorDrive = new DriveNavigator();
            }
            return (T) navigatorDrive;
        }
        throw new IllegalArgumentException("unsupported navigator " + type.getName());
    }

    public LocationApi locationApi() {
        return locationApi;
    }
}
