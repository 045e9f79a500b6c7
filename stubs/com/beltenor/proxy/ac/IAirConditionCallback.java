// Stand-in for the car head unit's AIDL binder interface IAirConditionCallback (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.ac;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAirConditionCallback extends IInterface {
    void onACAQSStateChanged(boolean isOpen) throws RemoteException;
    void onACAUTOModeChanged(boolean isFront, boolean status) throws RemoteException;
    void onACCircleModeChanged(int mode) throws RemoteException;
    void onACDEFStateChanged(boolean isFrontDEFOn, boolean isRearDEFOn) throws RemoteException;
    void onACDUALStateChanged(boolean isOpen) throws RemoteException;
    void onACMaxStateChanged(boolean isOpen) throws RemoteException;
    void onACPlasmaStateChanged(int state) throws RemoteException;
    void onACRearPanelStateChanged(boolean isOpen) throws RemoteException;
    void onACSYNCStateChanged(boolean isOpen) throws RemoteException;
    void onACSeatHeatChanged(boolean isDriver, int level) throws RemoteException;
    void onACSeatVentilateChanged(boolean isDriver, int level) throws RemoteException;
    void onACStateChanged(boolean isOpen) throws RemoteException;
    void onACTempChanged(int area, float temp) throws RemoteException;
    void onACWindLevelChanged(boolean isFront, int level) throws RemoteException;
    void onACWindModeChanged(boolean isFront, int mode) throws RemoteException;
    void onAcPm25OutCarChanged(int pm25OutCar) throws RemoteException;
    void onAcPm25inCar(int pm25inCar) throws RemoteException;
    void onAirCleanStateChanged(int state, int value) throws RemoteException;
    void onElectricACTempChanged(boolean isFront, int temp) throws RemoteException;
    void onPowerStateChanged(boolean isFront, boolean isOn) throws RemoteException;

    abstract class Stub extends Binder implements IAirConditionCallback {
        private static final String DESCRIPTOR = "com.beltenor.proxy.ac.IAirConditionCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
