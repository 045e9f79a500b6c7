// Stand-in for the car head unit's AIDL binder interface IAirCleanerInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.aircleaner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAirCleanerInterface extends IInterface {
    AirCleanerInfo getAirCleanerInfo() throws RemoteException;
    boolean getAutoProtectState() throws RemoteException;
    void registerCallback(IAirCleanerCallbackInterface callBack) throws RemoteException;
    void setACDEFAdjust(boolean paramBoolean) throws RemoteException;
    void setACFanAdjust(int paramInt) throws RemoteException;
    void setAutoProtectState(boolean paramBoolean) throws RemoteException;
    void setCirculationMode(int paramInt) throws RemoteException;
    void setIonizerEnable(boolean paramBoolean) throws RemoteException;

    abstract class Stub extends Binder implements IAirCleanerInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.aircleaner.IAirCleanerInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IAirCleanerInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IAirCleanerInterface) ? (IAirCleanerInterface) iin : null;
        }
    }
}
