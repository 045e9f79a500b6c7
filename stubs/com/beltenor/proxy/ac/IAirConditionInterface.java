// Stand-in for the car head unit's AIDL binder interface IAirConditionInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.ac;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAirConditionInterface extends IInterface {
    byte[] getACConfigs() throws RemoteException;
    int getAcType() throws RemoteException;
    void gotoACSetting() throws RemoteException;
    void registerCallback(IAirConditionCallback callBack) throws RemoteException;
    void requestACDEF(boolean isFront, boolean status) throws RemoteException;
    void requestACFanLevel(boolean isFront, int level) throws RemoteException;
    void requestACMax(boolean arg0, boolean status) throws RemoteException;
    void requestACMode(boolean isFront, int mode) throws RemoteException;
    void requestACState(boolean status) throws RemoteException;
    void requestACSwtich(boolean isFront, boolean arg1) throws RemoteException;
    void requestACTemp(int temp1, float temp2) throws RemoteException;
    void requestAQS(boolean mode) throws RemoteException;
    void requestAc_Pm25outCar(float mode1, float mode2) throws RemoteException;
    void requestAutoMode(boolean isFront, boolean status) throws RemoteException;
    void requestCircleMode(int mode) throws RemoteException;
    void requestDUALMode(boolean status) throws RemoteException;
    void requestElectricACTemp(boolean isFront, int temp) throws RemoteException;
    void requestIonizer(boolean status) throws RemoteException;
    void requestRearPanelLocked(boolean isLocked) throws RemoteException;
    void requestSYNCMode(boolean status) throws RemoteException;
    void requestSeatHeat(boolean isFront, int status) throws RemoteException;
    void requestSeatVentilate(boolean isFront, int status) throws RemoteException;
    void setAcAnimationState(boolean status) throws RemoteException;

    abstract class Stub extends Binder implements IAirConditionInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.ac.IAirConditionInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IAirConditionInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IAirConditionInterface) ? (IAirConditionInterface) iin : null;
        }
    }
}
