// Stand-in for the car head unit's AIDL binder interface IDualInterActiveClusterVersionChangeCallBack (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.IInterface;

public interface IDualInterActiveClusterVersionChangeCallBack extends IInterface {
}
