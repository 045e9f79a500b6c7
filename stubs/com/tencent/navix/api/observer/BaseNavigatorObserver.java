// Stand-in for the Tencent navigation SDK's BaseNavigatorObserver (not served): what a navigator notifies.
package com.tencent.navix.api.observer;

public interface BaseNavigatorObserver {
}
