// Stand-in for the car head unit's AIDL binder interface INetworkSettingCallBackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INetworkSettingCallBackInterface extends IInterface {
    void onFail(int errorCode, String msg) throws RemoteException;
    void onFinsh(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements INetworkSettingCallBackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.INetworkSettingCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static INetworkSettingCallBackInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof INetworkSettingCallBackInterface) ? (INetworkSettingCallBackInterface) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
