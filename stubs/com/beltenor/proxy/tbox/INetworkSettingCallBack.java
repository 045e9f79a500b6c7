// Stand-in for the car head-unit proxy library's binder-side listener INetworkSettingCallBack (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.proxy.tbox;

import android.os.IInterface;
import android.os.RemoteException;

public interface INetworkSettingCallBack extends IInterface {
    void onCompleted(int code, String message) throws RemoteException;
    void onException(int code, String message) throws RemoteException;
}
