/*
 * Dynamic-proxy handler that passes registerObserver and unregisterObserver calls through to a
 * NavigatorDrive by method name. It picks the parameter types from the argument count: a single
 * PublicObserver, or a PublicObserver plus a Looper for the two-argument register form. Any other
 * method name or argument count returns null without touching the navigator.
 */
package com.tencent.map.lsdriver.internal;

import android.os.Looper;

import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.PublicObserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards observer registration calls to the navigator by reflection.
 */
public final class ObserverInvocationHandler implements InvocationHandler {

    /**
     * Target of every forwarded call, fixed at construction.
     */
    private final NavigatorDrive navigator;

    public ObserverInvocationHandler(NavigatorDrive navigator) {
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("registerObserver")) {
            if (args.length == 1) {
                return ReflectTool.invokeMethod(navigator, method.getName(), new Class[]{PublicObserver.class}, args);
            } else if (args.length == 2) {
                return ReflectTool.invokeMethod(navigator, method.getName(), new Class[]{PublicObserver.class, Looper.class}, args);
            }
        } else if (method.getName().equals("unregisterObserver")) {
            if (args.length == 1) {
                return ReflectTool.invokeMethod(navigator, method.getName(), new Class[]{PublicObserver.class}, args);
            }
        }
        return null;
    }
}
