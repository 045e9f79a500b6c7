// Stand-in for the car head unit's AIDL binder interface IBtPhone (the head unit is a device, not part of
// this build). Only the methods the in-tree proxies call or implement; no binder transport.
package com.beltenor.proxy.bt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IBtPhone extends IInterface {
    A2dpMetaData getMetaData() throws RemoteException;
    List<BtDevice> getPairedDeviceList() throws RemoteException;
    List<CallLog> getCallLogs() throws RemoteException;
    List<Contact> getContacts(int start, int count) throws RemoteException;
    List<Contact> getCurrentCallContacts() throws RemoteException;
    List<Sms> getSmses() throws RemoteException;
    BtDevice getConnectedDevice() throws RemoteException;
    String HanziToPinyin(String hanzi) throws RemoteException;
    String getConnectingConnectedDisconnectingDeviceAddress() throws RemoteException;
    String getFriendlyName() throws RemoteException;
    String getLastConnectAddress() throws RemoteException;
    String getLocalBtMac() throws RemoteException;
    String getOperatorInfo() throws RemoteException;
    String getSDKVersion() throws RemoteException;
    boolean acceptConnectRequest(int profile, int id) throws RemoteException;
    boolean acceptPair(String address, String pass_key, boolean cfm) throws RemoteException;
    boolean dialByTel(String number) throws RemoteException;
    boolean getA2dpAudioPlayStatus() throws RemoteException;
    boolean getBtDiscoverableSetting() throws RemoteException;
    boolean getBtPowerSetting() throws RemoteException;
    boolean getSyncContacts() throws RemoteException;
    boolean getSyncSms() throws RemoteException;
    boolean hangUpCurrentCall() throws RemoteException;
    boolean hangUpIncomingCall() throws RemoteException;
    boolean hangUpWaitingCall() throws RemoteException;
    boolean isA2dpConnected() throws RemoteException;
    boolean isAudioInHost() throws RemoteException;
    boolean isAutoConnection() throws RemoteException;
    boolean isCallLogsSyncComplete() throws RemoteException;
    boolean isCallLogsSyncSuccess() throws RemoteException;
    boolean isContactDBReady() throws RemoteException;
    boolean isContactsSyncComplete() throws RemoteException;
    boolean isContactsSyncSuccess() throws RemoteException;
    boolean isDiscoverable() throws RemoteException;
    boolean isHfpConnected() throws RemoteException;
    boolean isHfpMicMute() throws RemoteException;
    boolean isIPhoneMobile(String do_not_use) throws RemoteException;
    boolean isIncall() throws RemoteException;
    boolean isPhonebookOrSmsDownloading() throws RemoteException;
    boolean isSmsesSyncComplete() throws RemoteException;
    boolean isSmsesSyncSuccess() throws RemoteException;
    boolean musicNext() throws RemoteException;
    boolean musicPause() throws RemoteException;
    boolean musicPlay() throws RemoteException;
    boolean musicPrev() throws RemoteException;
    boolean musicSeekTo(int progress) throws RemoteException;
    boolean musicSetMute(boolean status) throws RemoteException;
    boolean musicStop() throws RemoteException;
    boolean pickUpCall() throws RemoteException;
    boolean pickUpWaitingCallAndHangUpCurrentCall() throws RemoteException;
    boolean reDial() throws RemoteException;
    boolean rejectConnectRequest(int profile, int id) throws RemoteException;
    boolean rejectPair(String address, boolean cfm) throws RemoteException;
    boolean reqHfpVoiceDial(boolean enable) throws RemoteException;
    boolean reqPairedDeviceConnection(String address, boolean type) throws RemoteException;
    boolean sendDtmf(String code) throws RemoteException;
    boolean sendSMS(String phoneNum, String message) throws RemoteException;
    boolean setA2dpStreamVol(float vol) throws RemoteException;
    boolean setAudioInHost(boolean inHost) throws RemoteException;
    boolean setDiscoverable(boolean discoverable) throws RemoteException;
    boolean setFriendlyName(String name) throws RemoteException;
    boolean setLastConnectAddress(String address) throws RemoteException;
    boolean setPlayerRepeatMode(int mode) throws RemoteException;
    boolean setPlayerShuffleMode(int mode) throws RemoteException;
    boolean setSmsRead(Sms sms) throws RemoteException;
    boolean startInquiryDevice() throws RemoteException;
    boolean startPair(String address, String pass_key, int cfm) throws RemoteException;
    boolean stopInquiryDevice() throws RemoteException;
    boolean switchHeldCall() throws RemoteException;
    int getA2dpConnectStatus() throws RemoteException;
    int getBatteryCharge() throws RemoteException;
    int getBtPowerStatus() throws RemoteException;
    int getCallLogsSyncState() throws RemoteException;
    int getContactsSyncState() throws RemoteException;
    int getContactsTotal() throws RemoteException;
    int getDeviceMaxNum() throws RemoteException;
    int getHfpConnectStatus() throws RemoteException;
    int getSignalQuality() throws RemoteException;
    int getSyncCallLogFailReason() throws RemoteException;
    int getSyncContactsDownload() throws RemoteException;
    int getSyncContactsTotal() throws RemoteException;
    int getSyncPhoneContactsFailReason() throws RemoteException;
    int getSyncSimContactsFailReason() throws RemoteException;
    int[] getPlayerRepeatModeRange() throws RemoteException;
    int[] getPlayerShuffleModeRange() throws RemoteException;
    void deletePairedDevice(String address) throws RemoteException;
    void deleteSyncData() throws RemoteException;
    void downLoadAllPhoneBook() throws RemoteException;
    void downLoadCallLog(int limit) throws RemoteException;
    void downLoadSms(int limit) throws RemoteException;
    void downLoadUserPhoneBook() throws RemoteException;
    void muteHfpMic(boolean mute) throws RemoteException;
    void registerCallback(IBtPhoneCallback callBack) throws RemoteException;
    void setAutoConnection(boolean autoConnection) throws RemoteException;
    void setBtOorMaxtime(int maxTime) throws RemoteException;
    void setBtPower(boolean on) throws RemoteException;
    void setCustomId(int customId) throws RemoteException;
    void setDeviceMaxNum(int num) throws RemoteException;
    void setEnableSdkLog(boolean enable) throws RemoteException;
    void setPoundKeyFirst(boolean poundKeyFirst) throws RemoteException;
    void setStandbyChangeBtStatus(boolean bChange) throws RemoteException;
    void setSyncContacts(boolean sync) throws RemoteException;
    void setSyncSms(boolean sync) throws RemoteException;
    void startCallRingtone() throws RemoteException;
    void stopAutoconnect() throws RemoteException;
    void stopCallRingtone() throws RemoteException;
    void unregisterCallback(IBtPhoneCallback callBack) throws RemoteException;

    abstract class Stub extends Binder implements IBtPhone {
        private static final String DESCRIPTOR = "com.beltenor.proxy.bt.IBtPhone";

        /** The local implementation behind obj, or null: there is no remote head-unit proxy here. */
        public static IBtPhone asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IBtPhone) ? (IBtPhone) iin : null;
        }
    }
}
