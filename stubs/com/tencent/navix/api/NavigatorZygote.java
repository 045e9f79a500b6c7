// Stand-in for the Tencent navigation SDK's NavigatorZygote (not served): the entry point that takes the app's
// config (handed on to NavigatorContext, where the navigators read it), starts the SDK's key check and hands out
// the navigator and the location api: the SDK's DriveNavigator over its NavigatorX base (the one its NavObjectFactory
// keeps), and its LocationApiImpl.
package com.tencent.navix.api;

import android.content.Context;

import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.auth.NavAuthManager;
import com.tencent.navix.core.common.NavObjectFactory;
import com.tencent.navix.core.location.LocationApiImpl;

public class NavigatorZygote {
    private static NavigatorZygote instance;
    /** The application context of the last with(...) call; SDK views and helpers read it. */
    public static volatile Context applicationContext;

    private final Context context;
    private NavigatorDrive navigatorDrive;
    private LocationApiImpl locationApi;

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
        new NavAuthManager().startAuthentication();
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
                navigatorDrive = NavObjectFactory.create(NavigatorDrive.class, null);
            }
            return (T) navigatorDrive;
        }
        throw new IllegalArgumentException("unsupported navigator " + type.getName());
    }

    /** The SDK's location api, made on the first call with the application context and the configured device id. */
    public synchronized LocationApi locationApi() {
        if (locationApi == null) {
            NavigatorConfig navigatorConfig = getConfig();
            locationApi = new LocationApiImpl(NavigatorContext.share().getApplicationContext(),
                    navigatorConfig != null ? navigatorConfig.getDeviceId() : null);
        }
        return locationApi;
    }
}
