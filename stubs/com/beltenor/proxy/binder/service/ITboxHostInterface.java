// Stand-in for the car head unit's AIDL binder interface ITboxHostInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITboxHostInterface extends IInterface {
    IBinder getTboxServiceClient() throws RemoteException;

    abstract class Stub extends Binder implements ITboxHostInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.ITboxHostInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static ITboxHostInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof ITboxHostInterface) ? (ITboxHostInterface) iin : null;
        }
    }
}
