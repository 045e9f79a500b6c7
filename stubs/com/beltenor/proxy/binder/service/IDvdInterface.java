// Stand-in for the car head unit's AIDL binder interface IDvdInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.binder.callback.IDvdCallBackInterface;
import com.beltenor.proxy.disc.CurrentTrack;
import com.beltenor.proxy.disc.DiscFile;
import com.beltenor.proxy.disc.DiscFolder;
import java.util.List;

public interface IDvdInterface extends IInterface {
    CurrentTrack getTrack() throws RemoteException;
    List<DiscFile> getFileList(int aIndex) throws RemoteException;
    List<DiscFolder> getFolderList() throws RemoteException;
    String getFileName() throws RemoteException;
    String getID3Album() throws RemoteException;
    String getID3Artist() throws RemoteException;
    String getID3Title() throws RemoteException;
    String getVersion() throws RemoteException;
    boolean isPlaying() throws RemoteException;
    byte getDiscState() throws RemoteException;
    int getDeviceState() throws RemoteException;
    int getRepeat() throws RemoteException;
    void ejectControl() throws RemoteException;
    void gotoFile(int aIndex) throws RemoteException;
    void registerCallBack(IDvdCallBackInterface aCallback) throws RemoteException;
    void remoteControl(int aConstantConfig) throws RemoteException;
    void repeatControl(int aIndex) throws RemoteException;
    void selectTime(int aHour, int min, int sec) throws RemoteException;
    void setDiscFB(int aSp) throws RemoteException;
    void setDiscFF(int aSp) throws RemoteException;
    void startToc() throws RemoteException;
    void startUpdate() throws RemoteException;
    void stopToc() throws RemoteException;
    void unregisterCallBack(IDvdCallBackInterface cb) throws RemoteException;
}
