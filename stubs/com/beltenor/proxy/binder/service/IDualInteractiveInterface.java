// Stand-in for the car head unit's AIDL binder interface IDualInteractiveInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.binder.callback.IDualInterActiveClusterVersionChangeCallBack;
import com.beltenor.proxy.binder.callback.IDualInterActiveSendFileCallBack;
import com.beltenor.proxy.binder.callback.IDualInterClusterLogCallBack;
import com.beltenor.proxy.binder.callback.IDualInterClusterLogLevelSetCallBack;
import com.beltenor.proxy.binder.callback.IDualInterThemeSetCallBack;
import com.beltenor.proxy.binder.callback.IHUThemeCallBack;

public interface IDualInteractiveInterface extends IInterface {
    String getClusterVersion() throws RemoteException;
    int getAutoFullScreen() throws RemoteException;
    int getAutoTheme() throws RemoteException;
    int getClusterLogLevel() throws RemoteException;
    int getIPTheme() throws RemoteException;
    void getClusterLog(IDualInterClusterLogCallBack callback) throws RemoteException;
    void sendData(int direction, int command, int cmdValue, byte[] value) throws RemoteException;
    void sendFile(String pathname, String device_path, int attr, int param, IDualInterActiveSendFileCallBack callBack) throws RemoteException;
    void sendSlideEvent(int direction) throws RemoteException;
    void setAutoFullScreen(int isAutoFullScreen) throws RemoteException;
    void setAutoTheme(int autoCockpit) throws RemoteException;
    void setClusterLogLevel(int level, IDualInterClusterLogLevelSetCallBack callBack) throws RemoteException;
    void setClusterVersionChangeListener(IDualInterActiveClusterVersionChangeCallBack callBack) throws RemoteException;
    void setHUThemeCallBack(IHUThemeCallBack callBack) throws RemoteException;
    void setIPTheme(int ipType, IDualInterThemeSetCallBack callBack) throws RemoteException;
    void setSource(int source) throws RemoteException;

    abstract class Stub extends Binder implements IDualInteractiveInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.IDualInteractiveInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IDualInteractiveInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IDualInteractiveInterface) ? (IDualInteractiveInterface) iin : null;
        }
    }
}
