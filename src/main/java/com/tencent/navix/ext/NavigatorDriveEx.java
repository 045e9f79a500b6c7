/*
 * Adds raw-message observer registration on top of a NavigatorDrive. Companion.from builds a
 * java.lang.reflect.Proxy implementing this interface, so every call on the returned object is
 * routed to an ObserverInvocationHandler constructed around the given drive.
 */
package com.tencent.navix.ext;

import android.os.Looper;

import androidx.annotation.Keep;

import com.tencent.map.lsdriver.internal.ObserverInvocationHandler;
import com.tencent.navix.api.navigator.NavigatorDrive;

import java.lang.reflect.Proxy;

@Keep
public interface NavigatorDriveEx {

    boolean registerObserver(NavigatorRawObserver observer);

    boolean registerObserver(NavigatorRawObserver observer, Looper looper);

    boolean unregisterObserver(NavigatorRawObserver observer);

    @Keep
    class Companion {
        public static NavigatorDriveEx from(NavigatorDrive drive) {
            // The proxy implements only NavigatorDriveEx, so the result cannot be cast back to
            // NavigatorDrive.
            return (NavigatorDriveEx) Proxy.newProxyInstance(NavigatorDriveEx.class.getClassLoader(), new Class[]{NavigatorDriveEx.class}, new ObserverInvocationHandler(drive));
        }
    }
}
