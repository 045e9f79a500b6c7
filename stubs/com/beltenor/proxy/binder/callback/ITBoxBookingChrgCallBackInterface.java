// Stand-in for the car head unit's AIDL binder interface ITBoxBookingChrgCallBackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITBoxBookingChrgCallBackInterface extends IInterface {
    void onTBoxBookingChrgChanged(int reportNum, String startTime, String stopTime, int tBoxBookingChrgSts, int tBoxBookingChrgMode, int isFail, int failResult) throws RemoteException;

    abstract class Stub extends Binder implements ITBoxBookingChrgCallBackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.ITBoxBookingChrgCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static ITBoxBookingChrgCallBackInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof ITBoxBookingChrgCallBackInterface) ? (ITBoxBookingChrgCallBackInterface) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
