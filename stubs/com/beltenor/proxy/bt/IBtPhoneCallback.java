// Stand-in for the car head unit's AIDL binder interface IBtPhoneCallback (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.bt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IBtPhoneCallback extends IInterface {
    void onA2dpConnectionChanged(int a2dpStatus) throws RemoteException;
    void onBatteryIndicatorChanged(int currentValue, int maxValue, int minValue) throws RemoteException;
    void onCallStateChanged(List<Contact> oldCallList, List<Contact> newCallList) throws RemoteException;
    void onConnectRequest(String deviceName, String address, int profile, int id) throws RemoteException;
    void onContactDBStateChanged(boolean readyOrUnready) throws RemoteException;
    void onContactDownloadProgressChanged(int total, int downloaded) throws RemoteException;
    void onDeviceFound(BtDevice device) throws RemoteException;
    void onDeviceUpdate() throws RemoteException;
    void onHfpConnectionChanged(int hfpStatus) throws RemoteException;
    void onMetaDataChanged(A2dpMetaData a2dpMetaData) throws RemoteException;
    void onPairingRequest(String deviceName, String address, String pass_key, boolean cfm) throws RemoteException;
    void onPairingResult(String deviceAddress, int result) throws RemoteException;
    void onPowerChanged(int btPowerStatus) throws RemoteException;
    void onReceivedNewSms(Sms sms) throws RemoteException;
    void onScoChanged(boolean status) throws RemoteException;
    void onSignalStrengthChanged(int currentValue, int maxValue, int minValue) throws RemoteException;
    void onUpdateCallLog() throws RemoteException;
    void onUpdateCallLogState(int callLogState) throws RemoteException;
    void onUpdateContact() throws RemoteException;
    void onUpdateContactState(int contactState) throws RemoteException;
    void onUpdateSms() throws RemoteException;

    abstract class Stub extends Binder implements IBtPhoneCallback {
        private static final String DESCRIPTOR = "com.beltenor.proxy.bt.IBtPhoneCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
