// Stand-in for the car head unit's AIDL binder interface IVehicleNetworkListenerInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVehicleNetworkListenerInterface extends IInterface {
    void accessTokenUpdated(String arg0) throws RemoteException;
    void exception(int error) throws RemoteException;
    void onCompleted(String content) throws RemoteException;
    void onException(int code, String ms) throws RemoteException;
    void serviceStatusUpdated(String arg0) throws RemoteException;
    void ucsHostUpdated(String arg0) throws RemoteException;

    abstract class Stub extends Binder implements IVehicleNetworkListenerInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.IVehicleNetworkListenerInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
