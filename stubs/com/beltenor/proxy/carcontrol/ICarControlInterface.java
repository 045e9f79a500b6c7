// Stand-in for the car head unit's AIDL binder interface ICarControlInterface (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.carcontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICarControlInterface extends IInterface {
    CarLightInfo getCarLightInfo() throws RemoteException;
    CarWindowInfo getCarWindowInfo() throws RemoteException;
    void getBrakeState() throws RemoteException;
    void getCarLampFailureStste() throws RemoteException;
    int getDeviceSwitch(int type) throws RemoteException;
    void getFuelState() throws RemoteException;
    void getGearState() throws RemoteException;
    void getHandBrakeState() throws RemoteException;
    void getKeyPosition() throws RemoteException;
    void getSafetyBeltState() throws RemoteException;
    void registerCallBack(ICarControlCallBack aCallback) throws RemoteException;
    void setAutomaticParkSwitch(boolean enable) throws RemoteException;
    void setCarBackDoorControl(boolean open) throws RemoteException;
    void setCarLightSwitch(int lightType, boolean on) throws RemoteException;
    void setCarWindowControl(int window, int action) throws RemoteException;
    void setCruiseControl(int type, float speed) throws RemoteException;
    void setDVRControl(int deviceId) throws RemoteException;
    void setDeviceControl(byte deviceType, byte action) throws RemoteException;
    void setDeviceSwitchControl(int type, boolean on) throws RemoteException;
    void setHeadLightSwitch(byte type) throws RemoteException;
    void setSceneMode(int mode, boolean on) throws RemoteException;

    abstract class Stub extends Binder implements ICarControlInterface {
        private static final String DESCRIPTOR = "com.beltenor.proxy.carcontrol.ICarControlInterface";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static ICarControlInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof ICarControlInterface) ? (ICarControlInterface) iin : null;
        }
    }
}
