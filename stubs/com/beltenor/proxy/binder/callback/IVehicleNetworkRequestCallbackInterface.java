// Stand-in for the car head unit's AIDL binder interface IVehicleNetworkRequestCallbackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVehicleNetworkRequestCallbackInterface extends IInterface {
    void onError(int code, String error) throws RemoteException;
    void onProgress(float progress) throws RemoteException;
    void onSuccess(String str) throws RemoteException;

    abstract class Stub extends Binder implements IVehicleNetworkRequestCallbackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.IVehicleNetworkRequestCallbackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
