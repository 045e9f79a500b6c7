// Stand-in for the car head unit's AIDL binder interface IVehicleNetworkConfirmCallbackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVehicleNetworkConfirmCallbackInterface extends IInterface {
    void onClick(int witch) throws RemoteException;

    abstract class Stub extends Binder implements IVehicleNetworkConfirmCallbackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.IVehicleNetworkConfirmCallbackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
