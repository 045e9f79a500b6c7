// Stand-in for the car head unit's AIDL binder interface IDvdCallBackInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.disc.CurrentTrack;
import com.beltenor.proxy.disc.DiscFile;
import com.beltenor.proxy.disc.DiscFolder;
import java.util.List;

public interface IDvdCallBackInterface extends IInterface {
    void onDiscStateNotify(byte arg0) throws RemoteException;
    void onFileNameNotify(String name) throws RemoteException;
    void onMediaAlbumNotify(String arg0) throws RemoteException;
    void onMediaArtistNotify(String arg0) throws RemoteException;
    void onMediaPause() throws RemoteException;
    void onMediaPlay(CurrentTrack arg0) throws RemoteException;
    void onMediaStop() throws RemoteException;
    void onMediaTimesNotify(byte[] arg0) throws RemoteException;
    void onMediaTitleNotify(String arg0) throws RemoteException;
    void onRepeatNotify(int arg0) throws RemoteException;
    void onUpdateFileList(int index, List<DiscFile> fileList) throws RemoteException;
    void onUpdateFileListProgress(int num, int total) throws RemoteException;
    void onUpdateFolderList(List<DiscFolder> folderList) throws RemoteException;
    void onUpdateStatus(int status) throws RemoteException;

    abstract class Stub extends Binder implements IDvdCallBackInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.callback.IDvdCallBackInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
