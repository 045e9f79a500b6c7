// Stand-in for the car head unit's AIDL binder interface IBluetoothHostInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBluetoothHostInterface extends IInterface {
    IBinder getBtServiceClient() throws RemoteException;

    abstract class Stub extends Binder implements IBluetoothHostInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.IBluetoothHostInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IBluetoothHostInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IBluetoothHostInterface) ? (IBluetoothHostInterface) iin : null;
        }
    }
}
