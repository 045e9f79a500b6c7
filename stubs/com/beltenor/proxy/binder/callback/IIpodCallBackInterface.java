// Stand-in for the car head unit's AIDL binder interface IIpodCallBackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.ipod.ListsInfos;
import com.beltenor.proxy.ipod.MusicInfo;
import java.util.List;

public interface IIpodCallBackInterface extends IInterface {
    void onAlbumArt(byte[] albumArt) throws RemoteException;
    void onDeviceEjected(int deviceHandle) throws RemoteException;
    void onDeviceInserted(int deviceHandle) throws RemoteException;
    void onListsChanged(int type, List<ListsInfos> listsInfos) throws RemoteException;
    void onMusicInfoChanged(MusicInfo info) throws RemoteException;
    void onPlayModeStateChanged(int curPlayMode) throws RemoteException;
    void onPlayerStateChanged(int state) throws RemoteException;
    void onProgress(int time) throws RemoteException;
    void onSyncCompleted() throws RemoteException;
    void onSyncStarted() throws RemoteException;
    void onTrackChanged() throws RemoteException;

    abstract class Stub extends Binder implements IIpodCallBackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.IIpodCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
