// Stand-in for the car head unit's AIDL binder interface IpodInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.binder.callback.IIpodCallBackInterface;
import com.beltenor.proxy.ipod.ListsInfos;
import com.beltenor.proxy.ipod.MusicInfo;
import java.util.List;

public interface IpodInterface extends IInterface {
    List<ListsInfos> getAlbum() throws RemoteException;
    List<ListsInfos> getAllMusic() throws RemoteException;
    List<ListsInfos> getArtists() throws RemoteException;
    List<ListsInfos> getListInfos(byte arg0) throws RemoteException;
    List<ListsInfos> getPlayLists() throws RemoteException;
    MusicInfo getMusic() throws RemoteException;
    int getPlayMode() throws RemoteException;
    int getDeviceNum() throws RemoteException;
    int getPlayStatus() throws RemoteException;
    void addCallback(IIpodCallBackInterface callBack) throws RemoteException;
    void musicPause() throws RemoteException;
    void musicPlay() throws RemoteException;
    void next() throws RemoteException;
    void play() throws RemoteException;
    void playList(int index) throws RemoteException;
    void playListitem(int type, int index) throws RemoteException;
    void prev() throws RemoteException;
    void removeCallback(IIpodCallBackInterface callBack) throws RemoteException;
    void setPlayMode(short arg0) throws RemoteException;
    void stop() throws RemoteException;

    abstract class Stub extends Binder implements IpodInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.IpodInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IpodInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IpodInterface) ? (IpodInterface) iin : null;
        }
    }
}
