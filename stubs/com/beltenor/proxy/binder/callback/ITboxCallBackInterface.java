// Stand-in for the car head unit's AIDL binder interface ITboxCallBackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITboxCallBackInterface extends IInterface {
    void onCallNotify(int callStatus, int callType) throws RemoteException;
    void onTboxCallStateReport(int cmd, String phoneNumber) throws RemoteException;
    void onTboxMobileSignalChanged(int gsm, int tdScdma, int lte) throws RemoteException;
    void onTboxMobileSwitchStateChanged(int state) throws RemoteException;
    void onTboxWifiStationConnectStatusChanged(int state, String ssid) throws RemoteException;
    void onWifiStateChanged(String ssid, int level, String state) throws RemoteException;

    abstract class Stub extends Binder implements ITboxCallBackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.ITboxCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static ITboxCallBackInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof ITboxCallBackInterface) ? (ITboxCallBackInterface) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
