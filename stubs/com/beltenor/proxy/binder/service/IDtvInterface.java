// Stand-in for the car head unit's AIDL binder interface IDtvInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.binder.callback.IDtvCallBackInterface;
import java.util.List;

public interface IDtvInterface extends IInterface {
    List<String> getStationList() throws RemoteException;
    String getCA() throws RemoteException;
    String getVersion() throws RemoteException;
    boolean isExist() throws RemoteException;
    int getCurrentStationIndex() throws RemoteException;
    void next() throws RemoteException;
    void previous() throws RemoteException;
    void registerCallBack(IDtvCallBackInterface aCallback) throws RemoteException;
    void requestStation(int textChannel) throws RemoteException;
    void search() throws RemoteException;
    void unregisterCallBack(IDtvCallBackInterface cb) throws RemoteException;

    abstract class Stub extends Binder implements IDtvInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.IDtvInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IDtvInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IDtvInterface) ? (IDtvInterface) iin : null;
        }
    }
}
