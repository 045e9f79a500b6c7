// Stand-in for the car head unit's AIDL binder interface IDualInteractiveMusicInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDualInteractiveMusicInterface extends IInterface {
    int getSource() throws RemoteException;
    void getMusicCount() throws RemoteException;
    void getMusicInfo() throws RemoteException;
    void getMusicList(int from, int count) throws RemoteException;
    void musicNext() throws RemoteException;
    void musicPrev() throws RemoteException;
    void pause() throws RemoteException;
    void play(int index) throws RemoteException;
    void sourceSiwtch(int source) throws RemoteException;

    abstract class Stub extends Binder implements IDualInteractiveMusicInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.IDualInteractiveMusicInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IDualInteractiveMusicInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IDualInteractiveMusicInterface) ? (IDualInteractiveMusicInterface) iin : null;
        }
    }
}
