// Stand-in for the Tencent navigation SDK's NavigatorContext (not served): the SDK-wide shared state. Here it
// only hands out the application context that NavigatorZygote.with(...) was given.
package com.tencent.navix.core;

import android.content.Context;

import com.tencent.navix.api.NavigatorZygote;

public final class NavigatorContext {
    private static final NavigatorContext INSTANCE = new NavigatorContext();

    private NavigatorContext() {
    }

    public static NavigatorContext share() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return NavigatorZygote.applicationContext;
    }
}
