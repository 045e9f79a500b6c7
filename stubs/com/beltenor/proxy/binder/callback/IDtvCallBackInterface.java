// Stand-in for the car head unit's AIDL binder interface IDtvCallBackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.dtv.DtvInfo;
import java.util.List;

public interface IDtvCallBackInterface extends IInterface {
    void onDtvInfoNotify(DtvInfo dtvinfo) throws RemoteException;
    void onStationListNotify(List<String> list) throws RemoteException;
    void onStatusNotify(boolean isRunning) throws RemoteException;

    abstract class Stub extends Binder implements IDtvCallBackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.IDtvCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
