// Stand-in for the car head unit's AIDL binder interface IVehicleNetworkInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.beltenor.proxy.binder.callback.IVehicleNetworkConfirmCallbackInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkListenerInterface;
import com.beltenor.proxy.binder.callback.IVehicleNetworkRequestCallbackInterface;
import java.util.HashMap;
import java.util.Map;

public interface IVehicleNetworkInterface extends IInterface {
    String getNetWorkState() throws RemoteException;
    void authentication(IVehicleNetworkListenerInterface arg0) throws RemoteException;
    void downloadFile(String arg0, String arg1, String arg2, Map<String,String> arg3, IVehicleNetworkRequestCallbackInterface arg4) throws RemoteException;
    void getToken(IVehicleNetworkListenerInterface arg0) throws RemoteException;
    void getUCSHost(IVehicleNetworkListenerInterface arg0) throws RemoteException;
    void requestNet(String arg0, String arg1, Map<String,String> arg2, IVehicleNetworkRequestCallbackInterface arg3) throws RemoteException;
    void requestUpdateAccessToken(IVehicleNetworkListenerInterface arg0) throws RemoteException;
    void showAutoDismissDialogWithStatus(String message) throws RemoteException;
    void showConfirmDialogWithStatus(String arg0, IVehicleNetworkConfirmCallbackInterface arg1) throws RemoteException;
    void upLoadFile(String arg0, String arg1, HashMap<String,Object> arg2, IVehicleNetworkRequestCallbackInterface arg3) throws RemoteException;
    String getIdWithType(String arg0) throws RemoteException;
    boolean changedEnvironment(String arg0) throws RemoteException;
    byte[] getContentWithType(String arg0) throws RemoteException;
    void showAutoDismissDialogWithType(String arg0) throws RemoteException;
    void showConfirmDialogWithType(String arg0, IVehicleNetworkConfirmCallbackInterface arg1) throws RemoteException;

    abstract class Stub extends Binder implements IVehicleNetworkInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.IVehicleNetworkInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IVehicleNetworkInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IVehicleNetworkInterface) ? (IVehicleNetworkInterface) iin : null;
        }
    }
}
