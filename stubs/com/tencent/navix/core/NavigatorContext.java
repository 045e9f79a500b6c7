// Stand-in for the Tencent navigation SDK's NavigatorContext (not served): the SDK-wide shared state. Here it
// hands out the application context that NavigatorZygote.with(...) was given and keeps the config that
// NavigatorZygote.init(...) was given.
package com.tencent.navix.core;

import android.content.Context;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;

public final class NavigatorContext {
    private static final NavigatorContext INSTANCE = new NavigatorContext();

    private volatile NavigatorConfig config;

    private NavigatorContext() {
    }

    public static NavigatorContext share() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return NavigatorZygote.applicationContext;
    }

    public void setConfig(NavigatorConfig config) {
        this.config = config;
    }

    /** The config of the last NavigatorZygote.init(...), or null before it. */
    public NavigatorConfig getConfig() {
        return config;
    }
}
