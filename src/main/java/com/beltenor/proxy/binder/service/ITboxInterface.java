/*
 * Defines a Binder IPC contract through which a client process drives a remote service: reading
 * and toggling mobile and Wi-Fi settings, placing calls, registering event callbacks, and fetching
 * strings, flags and byte arrays. A client passes an IBinder to Stub.asInterface. It gets back
 * either the service object itself, when that object lives in the same process, or a Proxy that
 * writes each call's arguments into a Parcel in a fixed order and sends it under a numeric
 * transaction code. On the service side, Stub.onTransact switches on that code, checks the
 * interface token, reads the arguments back in the same order, calls the matching abstract method,
 * and writes the status plus any return value. Proxy and Stub share the descriptor string, the
 * code constants and each method's field order, so all three must change together.
 */
package com.beltenor.proxy.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.proxy.binder.callback.INetworkSettingCallBackInterface;
import com.beltenor.proxy.binder.callback.ITBoxBookingChrgCallBackInterface;
import com.beltenor.proxy.binder.callback.ITboxCallBackInterface;
import com.beltenor.proxy.binder.callback.ITboxConnectChangeCallBackInterface;

/**
 * Every method declares RemoteException because a call through the Proxy crosses a process
 * boundary; a same-process caller holding the Stub calls the implementation directly. Methods that
 * take an INetworkSettingCallBackInterface return nothing in the reply. Any answer they produce
 * can only reach the caller through that callback object.
 */
public interface ITboxInterface extends IInterface {
    /**
     * The callback is sent as a strong binder; the Proxy writes a null binder when the argument is
     * null. Registering and unregistering are two separate transactions with their own codes.
     */
    public void registerCallBack(ITboxCallBackInterface tboxCallBack) throws RemoteException;

    public void unregisterCallBack(ITboxCallBackInterface tboxCallBack) throws RemoteException;

    /**
     * Crosses the process boundary as an int: the Stub writes 1 or 0, and the Proxy maps any
     * non-zero value to true.
     */
    public boolean tboxIsExist() throws RemoteException;

    void getWanInfo(INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getMobileState(INetworkSettingCallBackInterface callBack) throws RemoteException;

    /**
     * The boolean travels as an int written ahead of the callback binder, and the Stub reads it
     * back as "non-zero means true".
     */
    void setMobileState(boolean actionState, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getWiFiState(INetworkSettingCallBackInterface callBack) throws RemoteException;

    void setWiFiState(boolean actionState, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getWiFiSSID(INetworkSettingCallBackInterface callBack) throws RemoteException;

    void setWiFiSSID(String ssid, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getWiFiPwd(INetworkSettingCallBackInterface callBack) throws RemoteException;

    /**
     * Sent as three fields in this order: the flag as an int, the string, then the callback
     * binder. The Stub case reads them in exactly that order.
     */
    void setWiFiPwd(boolean actionState, String pwd, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getWiFiConnectNumber(INetworkSettingCallBackInterface callBack) throws RemoteException;

    /**
     * The int is passed through unchanged, and the string comes back in the reply after the status
     * header; a null string round-trips as null.
     */
    String getServicePhone(int type) throws RemoteException;

    String getNotifyMsg() throws RemoteException;

    /**
     * Carried as a single byte written with writeByte and read back with readByte, so the value
     * arrives unchanged.
     */
    void sendOneCallReqest(byte param) throws RemoteException;

    String checkRegistered() throws RemoteException;

    /**
     * The byte array comes back through writeByteArray and createByteArray. A null array is
     * encoded as a length of -1 and is restored as null on the calling side.
     */
    byte[] getContentJ(String jsonName) throws RemoteException;

    String getId(String strIin) throws RemoteException;

    String getFestivalWallpaper() throws RemoteException;

    /**
     * Two strings go out in parameter order and an int-encoded boolean comes back. The Stub reads
     * the second string into a variable named destVersion, but only the position matters.
     */
    boolean getFestivalWallpaperImg(String jsonMd5, String version) throws RemoteException;

    boolean startSelfTest() throws RemoteException;

    void getWiFiApConnectInfo(INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getDeviceEntity(INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getTboxInfo(String pId, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void notifyTboxCheck(INetworkSettingCallBackInterface callBack) throws RemoteException;

    /**
     * Takes no arguments and returns nothing, yet the Proxy still makes a blocking two-way call.
     * The caller therefore waits until the service's method returns.
     */
    void getNavigationForBcall() throws RemoteException;

    String getTboxMac() throws RemoteException;

    void setWifiStation(boolean key, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getWiFiAccesspointList(INetworkSettingCallBackInterface callBack) throws RemoteException;

    /**
     * The widest call in the contract: five fields are written in this order: string, int, int,
     * string, callback binder.
     */
    void connectWiFiAp(String ssid, int authMode, int encrypType, String pwd, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void disconnectWifiAp(int netid, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void registerTBoxBookingChrgCallBack(ITBoxBookingChrgCallBackInterface tboxCallBack) throws RemoteException;

    void unregisterTBoxBookingChrgCallBack(ITBoxBookingChrgCallBackInterface tboxCallBack) throws RemoteException;

    /**
     * One of the few calls with neither a callback nor a return value. It carries two ints
     * followed by two strings.
     */
    void setTBoxBookingChrg(int function, int BookingOrChrg, String startTime, String endTime) throws RemoteException;

    void clearAllWifiInfo(int value, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void getWifiStationState(INetworkSettingCallBackInterface callBack) throws RemoteException;

    void sendAtCmd(String cmd, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void registerTBoxConnectChangeCallBack(ITboxConnectChangeCallBackInterface tboxCallBack) throws RemoteException;

    void unregisterTBoxConnectChangeCallBack(ITboxConnectChangeCallBackInterface tboxCallBack) throws RemoteException;

    /**
     * Its transaction code is FIRST_CALL_TRANSACTION + 40, even though it is declared before the
     * connect-change register and unregister calls, which use +38 and +39.
     */
    void sendCallRequest(String phone , int callAction, INetworkSettingCallBackInterface callBack) throws RemoteException;

    void tboxQuery(String phone , INetworkSettingCallBackInterface callBack) throws RemoteException;

    /**
     * The service side of the contract. A concrete subclass implements the methods, and the
     * framework delivers incoming transactions to onTransact. The nested Proxy is the matching
     * client side, built by asInterface whenever the binder belongs to another process.
     */
    public static abstract class Stub extends Binder implements ITboxInterface {
        /**
         * Written first into every request by the Proxy and checked first by every Stub case
         * through enforceInterface. It is also the key used by attachInterface and
         * queryLocalInterface, and it is the answer to INTERFACE_TRANSACTION. A peer built with a
         * different string fails the token check on every call.
         */
        private static final String DESCRIPTOR = "com.beltenor.proxy.binder.service.ITboxInterface";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and form the wire identity of each method.
         * A client and a service that number a method differently would dispatch the call to the
         * wrong case, and that case would read the arguments as the wrong types.
         */
        public static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_unregisterCallBack = IBinder.FIRST_CALL_TRANSACTION +1;
        public static final int TRANSACTION_tboxIsExist = IBinder.FIRST_CALL_TRANSACTION +2;
        public static final int TRANSACTION_getWanInfo = IBinder.FIRST_CALL_TRANSACTION +3;
        public static final int TRANSACTION_getMobileState = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_setMobileState = IBinder.FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_getWiFiState = IBinder.FIRST_CALL_TRANSACTION + 6;
        public static final int TRANSACTION_setWiFiState = IBinder.FIRST_CALL_TRANSACTION + 7;
        public static final int TRANSACTION_getWiFiSSID = IBinder.FIRST_CALL_TRANSACTION + 8;
        public static final int TRANSACTION_setWiFiSSID = IBinder.FIRST_CALL_TRANSACTION + 9;
        public static final int TRANSACTION_getWiFiPwd = IBinder.FIRST_CALL_TRANSACTION + 10;
        public static final int TRANSACTION_setWiFiPwd = IBinder.FIRST_CALL_TRANSACTION + 11;
        public static final int TRANSACTION_getWiFiConnectNumber = IBinder.FIRST_CALL_TRANSACTION + 12;
        public static final int TRANSACTION_getServicePhone = IBinder.FIRST_CALL_TRANSACTION + 13;
        public static final int TRANSACTION_getNotifyMsg = IBinder.FIRST_CALL_TRANSACTION + 14;
        public static final int TRANSACTION_sendOneCallReqest = IBinder.FIRST_CALL_TRANSACTION + 15;
        public static final int TRANSACTION_checkRegistered = IBinder.FIRST_CALL_TRANSACTION + 16;
        public static final int TRANSACTION_getContentJ = IBinder.FIRST_CALL_TRANSACTION + 17;
        public static final int TRANSACTION_getId = IBinder.FIRST_CALL_TRANSACTION + 18;
        public static final int TRANSACTION_getFestivalWallpaper = IBinder.FIRST_CALL_TRANSACTION + 19;
        public static final int TRANSACTION_getFestivalWallpaperImg = IBinder.FIRST_CALL_TRANSACTION + 20;
        public static final int TRANSACTION_startSelfTest = IBinder.FIRST_CALL_TRANSACTION + 21;
        public static final int TRANSACTION_getWiFiApConnectInfo = IBinder.FIRST_CALL_TRANSACTION + 22;
        public static final int TRANSACTION_getDeviceEntity = IBinder.FIRST_CALL_TRANSACTION + 23;
        public static final int TRANSACTION_getTboxInfo = IBinder.FIRST_CALL_TRANSACTION + 24;
        public static final int TRANSACTION_notifyTboxCheck = IBinder.FIRST_CALL_TRANSACTION + 25;
        public static final int TRANSACTION_getNavigationForBcall = IBinder.FIRST_CALL_TRANSACTION + 26;
        public static final int TRANSACTION_getTboxMac = IBinder.FIRST_CALL_TRANSACTION + 27;

        /**
         * Numbering continues at +28 after getTboxMac at +27, so the blank line above marks no gap
         * in the codes.
         */
        public static final int TRANSACTION_setWifiStation = IBinder.FIRST_CALL_TRANSACTION + 28;
        public static final int TRANSACTION_getWiFiAccesspointList = IBinder.FIRST_CALL_TRANSACTION + 29;
        public static final int TRANSACTION_connectWiFiAp = IBinder.FIRST_CALL_TRANSACTION + 30;
        public static final int TRANSACTION_disconnectWifiAp = IBinder.FIRST_CALL_TRANSACTION + 31;
        public static final int TRANSACTION_registerTBoxBookingChrgCallBack = IBinder.FIRST_CALL_TRANSACTION + 32;
        public static final int TRANSACTION_unregisterTBoxBookingChrgCallBack = IBinder.FIRST_CALL_TRANSACTION + 33;
        public static final int TRANSACTION_setTBoxBookingChrg = IBinder.FIRST_CALL_TRANSACTION + 34;
        public static final int TRANSACTION_clearAllWifiInfo = IBinder.FIRST_CALL_TRANSACTION + 35;
        public static final int TRANSACTION_getWifiStationState = IBinder.FIRST_CALL_TRANSACTION + 36;
        public static final int TRANSACTION_sendAtCmd = IBinder.FIRST_CALL_TRANSACTION + 37;
        /**
         * What counts is the value, not the position among the declarations. Offsets 0 through 41
         * are each used exactly once, so a new method should take +42 on both sides.
         */
        public static final int TRANSACTION_sendCallRequest= IBinder.FIRST_CALL_TRANSACTION + 40;
        public static final int TRANSACTION_registerTBoxConnectChangeCallBack = IBinder.FIRST_CALL_TRANSACTION + 38;
        public static final int TRANSACTION_unregisterTBoxConnectChangeCallBack = IBinder.FIRST_CALL_TRANSACTION + 39;
        /**
         * Highest code in use.
         */
        public static final int TRANSACTION_tboxQuery = IBinder.FIRST_CALL_TRANSACTION + 41;

        /**
         * Registering this object under DESCRIPTOR is what allows queryLocalInterface, and
         * therefore asInterface, to return the object itself to callers in the same process,
         * bypassing the Proxy and parceling entirely.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local implementation when the binder was
         * created in this process. Otherwise it wraps the binder in a new Proxy on every call;
         * nothing is cached.
         */
        public static ITboxInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards the cast. A local interface registered under the same
            // descriptor but of another type would fall through and be wrapped in a Proxy instead.
            if (((iin != null)) && (iin instanceof ITboxInterface)) {
                return ((ITboxInterface) iin);
            }
            return new ITboxInterface.Stub.Proxy(obj);
        }

        /**
         * The Stub is itself the Binder, so it returns itself. The Proxy returns the remote handle
         * instead.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a binder thread for each incoming transaction. Returning true tells the
         * framework the code was handled and the reply is complete. Each case reads arguments in
         * the exact order the matching Proxy method wrote them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query. No token is read here, because this
                // request carries none.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_registerCallBack:
                    // enforceInterface consumes the token written first by the Proxy and throws
                    // SecurityException if it does not equal DESCRIPTOR. This is why it must run
                    // before any argument is read.
                    data.enforceInterface(descriptor);
                    // readStrongBinder yields the caller's callback binder, and the callback
                    // type's Stub.asInterface wraps it so the implementation can invoke it across
                    // processes.
                    ITboxCallBackInterface tboxCallBackInterfacem= ITboxCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerCallBack(tboxCallBackInterfacem);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallBack:
                    data.enforceInterface(descriptor);
                    ITboxCallBackInterface tboxCallBackInterfacem2 = ITboxCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallBack(tboxCallBackInterfacem2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_tboxIsExist:
                    data.enforceInterface(descriptor);
                    // The implementation runs before writeNoException. If it throws, the status
                    // header and result are never written by this case.
                    boolean result = tboxIsExist();
                    reply.writeNoException();
                    // Booleans have no dedicated field here and are sent as an int, 1 for true and
                    // 0 for false, matching the Proxy's "!= 0" test.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_getWanInfo:
                    data.enforceInterface(descriptor);
                    // As with every callback-only case below, the reply carries just the exception
                    // status. Any data for the caller must be delivered later through the
                    // callback.
                    INetworkSettingCallBackInterface callBack = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWanInfo(callBack);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getMobileState:
                    data.enforceInterface(descriptor);
                    INetworkSettingCallBackInterface getMobileStateCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getMobileState(getMobileStateCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMobileState:
                    data.enforceInterface(descriptor);
                    // The int is read before the callback binder because setMobileState in the
                    // Proxy writes the flag first. For example, a Proxy call with true writes 1,
                    // and this line turns 1 back into true.
                    boolean actionState = data.readInt() != 0;
                    INetworkSettingCallBackInterface setMobileStateCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.setMobileState(actionState, setMobileStateCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getWiFiState:
                    data.enforceInterface(descriptor);
                    INetworkSettingCallBackInterface getWiFiStateCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWiFiState(getWiFiStateCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setWiFiState:
                    data.enforceInterface(descriptor);
                    // Same layout as setMobileState: a flag as an int, then the callback binder.
                    boolean setActionState = data.readInt() != 0;
                    INetworkSettingCallBackInterface setWiFiSTateCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.setWiFiState(setActionState, setWiFiSTateCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getWiFiSSID:
                    data.enforceInterface(descriptor);
                    INetworkSettingCallBackInterface getWiFiSSIDCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWiFiSSID(getWiFiSSIDCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setWiFiSSID:
                    data.enforceInterface(descriptor);
                    // A string then a binder; swapping these reads would misinterpret the parcel
                    // contents.
                    String ssid = data.readString();
                    INetworkSettingCallBackInterface setWiFiSSIDCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.setWiFiSSID(ssid, setWiFiSSIDCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getWiFiPwd:
                    data.enforceInterface(descriptor);
                    INetworkSettingCallBackInterface getWiFiPwdCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWiFiPwd(getWiFiPwdCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setWiFiPwd:
                    data.enforceInterface(descriptor);
                    // Three reads in the order int, string, binder, mirroring Proxy.setWiFiPwd.
                    boolean pwdActionState = data.readInt() != 0;
                    String pwd = data.readString();
                    INetworkSettingCallBackInterface setWiFiPwdCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.setWiFiPwd(pwdActionState, pwd, setWiFiPwdCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getWiFiConnectNumber:
                    data.enforceInterface(descriptor);
                    INetworkSettingCallBackInterface getWiFiConnectNumberCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWiFiConnectNumber(getWiFiConnectNumberCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getServicePhone:
                    data.enforceInterface(descriptor);
                    // The int reaches getServicePhone unchanged, and the result string goes out
                    // after the status header.
                    int type = data.readInt();
                    String servicePhone = this.getServicePhone(type);//getServicePhone
                    reply.writeNoException();
                    // Written after writeNoException because the Proxy calls readException before
                    // readString.
                    reply.writeString(servicePhone);
                    return true;
                case TRANSACTION_getNotifyMsg:
                    data.enforceInterface(descriptor);
                    String message = this.getNotifyMsg();
                    reply.writeNoException();
                    reply.writeString(message);
                    return true;
                case TRANSACTION_sendOneCallReqest:
                    data.enforceInterface(descriptor);
                    // readByte mirrors the Proxy's writeByte, so any byte value from -128 to 127
                    // arrives unchanged.
                    byte param = data.readByte();
                    this.sendOneCallReqest(param);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_checkRegistered:
                    data.enforceInterface(descriptor);
                    // Takes no arguments; only the returned string is written back.
                    String imei = this.checkRegistered();
                    reply.writeNoException();
                    reply.writeString(imei);
                    return true;

                case TRANSACTION_getContentJ:
                    data.enforceInterface(descriptor);
                    String jsonName = data.readString();
                    // The returned array may be null; writeByteArray records that as length -1 and
                    // the Proxy's createByteArray restores null.
                    byte[] jsonContentJ = this.getContentJ(jsonName);
                    reply.writeNoException();
                    reply.writeByteArray(jsonContentJ);
                    return true;

                case TRANSACTION_getId:
                    data.enforceInterface(descriptor);
                    String strIin = data.readString();
                    // One string in, one string out, both passed through unchanged.
                    String uuid = this.getId(strIin);
                    reply.writeNoException();
                    reply.writeString(uuid);
                    return true;

                case TRANSACTION_getFestivalWallpaper:
                    data.enforceInterface(descriptor);
                    String fw = this.getFestivalWallpaper();
                    reply.writeNoException();
                    reply.writeString(fw);
                    return true;

                case TRANSACTION_getFestivalWallpaperImg:
                    data.enforceInterface(descriptor);
                    // Read order must match the Proxy: the first string is the jsonMd5 argument,
                    // the second the version argument.
                    String jsonMd5 = data.readString();
                    String destVersion = data.readString();
                    boolean flag = this.getFestivalWallpaperImg(jsonMd5, destVersion);
                    reply.writeNoException();
                    // The boolean result is encoded as 1 or 0, as in tboxIsExist.
                    reply.writeInt(flag ? 1 : 0);
                    return true;

                case TRANSACTION_startSelfTest:
                    data.enforceInterface(descriptor);
                    // No arguments; the boolean result is sent as an int.
                    boolean flagStartSelfTest = this.startSelfTest();
                    reply.writeNoException();
                    reply.writeInt(flagStartSelfTest ? 1 : 0);
                    return true;
                case TRANSACTION_getWiFiApConnectInfo:
                    data.enforceInterface(descriptor);
                    INetworkSettingCallBackInterface getWiFiApConnectInfoCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWiFiApConnectInfo(getWiFiApConnectInfoCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDeviceEntity:
                    data.enforceInterface(descriptor);
                    INetworkSettingCallBackInterface deviceEntityCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getDeviceEntity(deviceEntityCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getTboxInfo:
                    data.enforceInterface(descriptor);
                    // The string precedes the callback binder, as in Proxy.getTboxInfo.
                    String pId= data.readString();
                    INetworkSettingCallBackInterface tboxInfoCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getTboxInfo(pId,tboxInfoCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyTboxCheck:
                    data.enforceInterface(descriptor);
                    // Callback-only call with no other arguments; the reply holds only the status.
                    INetworkSettingCallBackInterface tboxCheckCallback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.notifyTboxCheck(tboxCheckCallback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getNavigationForBcall:
                    data.enforceInterface(descriptor);
                    // No arguments and no result, but the caller still blocks until this call
                    // returns, because the Proxy sends with flags 0.
                    this.getNavigationForBcall();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getTboxMac:
                    data.enforceInterface(descriptor);
                    // A null result is written as a null string and read back as null by the
                    // Proxy.
                    String mac = this.getTboxMac();
                    reply.writeNoException();
                    reply.writeString(mac);
                    return true;
                // From here on, each case body sits in its own block, which scopes its variables
                // to that case. The unbraced cases above share one switch scope, which is why
                // every variable there has a distinct name. The braced form lets sendCallRequest
                // and tboxQuery both declare phone.
                case TRANSACTION_setWifiStation: {
                    data.enforceInterface(descriptor);
                    boolean key = data.readInt() != 0;
                    INetworkSettingCallBackInterface offlineEvent = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.setWifiStation(key, offlineEvent);
                    reply.writeNoException();
                }
                // Reached after the block closes, so the case still reports the transaction as
                // handled.
                return true;
                case TRANSACTION_getWiFiAccesspointList: {
                    data.enforceInterface(descriptor);
                    // Callback-only; whatever the service finds must be delivered through
                    // accesspointListCallBack.
                    INetworkSettingCallBackInterface accesspointListCallBack = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWiFiAccesspointList(accesspointListCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_connectWiFiAp: {
                    data.enforceInterface(descriptor);
                    // Five reads in the order string, int, int, string, binder, matching
                    // Proxy.connectWiFiAp field for field.
                    String aPssid = data.readString();
                    int apAuthMode = data.readInt();
                    int apEncrypType = data.readInt();
                    String apPwd = data.readString();
                    INetworkSettingCallBackInterface connectWiFiApCallBack = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.connectWiFiAp(aPssid, apAuthMode, apEncrypType, apPwd, connectWiFiApCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_disconnectWifiAp: {
                    data.enforceInterface(descriptor);
                    // A single int precedes the callback binder.
                    int netId = data.readInt();
                    INetworkSettingCallBackInterface disconnectWifiApCallBack = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.disconnectWifiAp(netId, disconnectWifiApCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_registerTBoxBookingChrgCallBack: {
                    data.enforceInterface(descriptor);
                    // This callback belongs to a different type than the network-setting
                    // callbacks, so it is wrapped with
                    // ITBoxBookingChrgCallBackInterface.Stub.asInterface.
                    ITBoxBookingChrgCallBackInterface bookingChrgCallBack = ITBoxBookingChrgCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerTBoxBookingChrgCallBack(bookingChrgCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_unregisterTBoxBookingChrgCallBack: {
                    data.enforceInterface(descriptor);
                    // Unregistration arrives on its own code, +33, and is wrapped the same way as
                    // registration.
                    ITBoxBookingChrgCallBackInterface unBookingChrgCallBack = ITBoxBookingChrgCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.unregisterTBoxBookingChrgCallBack(unBookingChrgCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_setTBoxBookingChrg: {
                    data.enforceInterface(descriptor);
                    // Reads two ints followed by two strings. There is no callback and no return
                    // value, so the reply holds only the status.
                    int function = data.readInt();
                    int BookingOrChrg = data.readInt();
                    String startTime = data.readString();
                    String endTime = data.readString();
                    this.setTBoxBookingChrg(function, BookingOrChrg, startTime, endTime);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_clearAllWifiInfo: {
                    data.enforceInterface(descriptor);
                    // The int is read before the binder, matching Proxy.clearAllWifiInfo.
                    int value = data.readInt();
                    INetworkSettingCallBackInterface clearWifiCallBack = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.clearAllWifiInfo(value, clearWifiCallBack);
                    reply.writeNoException();
                }
                return true;

                case TRANSACTION_getWifiStationState: {
                    data.enforceInterface(descriptor);
                    // Callback-only call; the local variable shares the method's name but holds
                    // the wrapped callback.
                    INetworkSettingCallBackInterface getWifiStationState = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.getWifiStationState(getWifiStationState);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_sendAtCmd: {
                    data.enforceInterface(descriptor);
                    // The command string is forwarded to the implementation unchanged; this case
                    // does no checking of its content.
                    String cmd = data.readString();
                    INetworkSettingCallBackInterface sendAtCmdCallBack = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.sendAtCmd(cmd, sendAtCmdCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_registerTBoxConnectChangeCallBack: {
                    data.enforceInterface(descriptor);
                    // Connect-change callbacks use their own interface type and are wrapped with
                    // its Stub.asInterface.
                    ITboxConnectChangeCallBackInterface tboxCallBackInterfac = ITboxConnectChangeCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerTBoxConnectChangeCallBack(tboxCallBackInterfac);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_unregisterTBoxConnectChangeCallBack: {
                    data.enforceInterface(descriptor);
                    // Unregistration reads the callback binder exactly as registration does.
                    ITboxConnectChangeCallBackInterface unConnectChangeCallBack = ITboxConnectChangeCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.unregisterTBoxConnectChangeCallBack(unConnectChangeCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_sendCallRequest:{
                    data.enforceInterface(descriptor);
                    // Fields are read in the order string, int, binder, matching
                    // Proxy.sendCallRequest. The phone variable is visible only inside this block.
                    String phone = data.readString();
                    int callAction = data.readInt();
                    INetworkSettingCallBackInterface callRequestCallBack = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                    this.sendCallRequest(phone,callAction,callRequestCallBack);
                    reply.writeNoException();
                }
                return true;
                case TRANSACTION_tboxQuery: {
                    data.enforceInterface(descriptor);
                    // A second phone variable is allowed only because this case, like the one
                    // above, has its own block.
                    String phone = data.readString();
                    INetworkSettingCallBackInterface callback = INetworkSettingCallBackInterface.Stub.asInterface(data.readStrongBinder());
                   this.tboxQuery(phone,callback);
                    reply.writeNoException();
                }
                return true;
            }

            // Codes not matched above go to Binder.onTransact. It handles the framework's own
            // codes and returns false for the rest, including any code a newer client might send.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The client side of the contract. It holds only the remote binder, and each method
         * performs one synchronous transaction. Every method follows the same steps: obtain two
         * parcels, write the token, write the arguments in order, transact, check the status, read
         * any result, and recycle both parcels in finally.
         */
        public static class Proxy implements ITboxInterface {
            /**
             * Handle to the service's binder. It is set once in the constructor, and every
             * transaction goes through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote handle rather than this, so passing the Proxy into another
                // parcel sends the original service binder.
                return mRemote;
            }

            /**
             * Not part of ITboxInterface. It exposes the same descriptor the Stub enforces.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallBack(ITboxCallBackInterface tboxCallBack) throws RemoteException {
                // Parcels come from a shared pool. The finally block returns both even when
                // transact or readException throws, so no parcel leaks on failure.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written before any argument, because the Stub's
                    // enforceInterface reads it first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of causing a
                    // NullPointerException on asBinder.
                    data.writeStrongBinder((tboxCallBack != null) ? tboxCallBack.asBinder() : null);
                    // Flags 0 makes this a two-way call: the thread blocks until the remote
                    // onTransact returns. transact throws RemoteException, for example
                    // DeadObjectException, when the service's process has died.
                    mRemote.transact(Stub.TRANSACTION_registerCallBack, data, reply, 0);
                    // Reads the status header written by writeNoException, or rethrows in this
                    // process an exception the remote side reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallBack(ITboxCallBackInterface tboxCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as registerCallBack; only the transaction code differs.
                    data.writeStrongBinder((tboxCallBack != null) ? tboxCallBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unregisterCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean tboxIsExist() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_tboxIsExist, data, reply, 0);
                    reply.readException();
                    // The result must be read inside try, before the finally recycles the reply;
                    // after recycling, the parcel may already be reused.
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void getWanInfo(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback binder is sent. The reply is read solely for its status.
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getWanInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getMobileState(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getMobileState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMobileState(boolean actionState, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes true as 1 and false as 0 for the Stub's "!= 0" test; the flag goes
                    // before the callback binder.
                    data.writeInt((actionState) ? 1 : 0);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setMobileState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getWiFiState(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getWiFiState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setWiFiState(boolean actionState, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same flag-then-binder layout as setMobileState.
                    data.writeInt((actionState) ? 1 : 0);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setWiFiState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getWiFiSSID(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getWiFiSSID, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setWiFiSSID(String ssid, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the Stub's readString returns null in that
                    // case.
                    data.writeString(ssid);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setWiFiSSID, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getWiFiPwd(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getWiFiPwd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setWiFiPwd(boolean actionState, String pwd, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Order is int, string, binder. The Stub case reads them in the same sequence.
                    data.writeInt((actionState) ? 1 : 0);
                    data.writeString(pwd);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setWiFiPwd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getWiFiConnectNumber(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getWiFiConnectNumber, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getServicePhone(int type) throws RemoteException {//getServicePhone
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String servicePhone;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int argument is the only request field after the token.
                    data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_getServicePhone, data, reply, 0);
                    reply.readException();
                    // Read only after readException succeeds, because the result follows the
                    // status in the reply.
                    servicePhone = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return servicePhone;
            }

            @Override
            public String getNotifyMsg() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String message;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getNotifyMsg, data, reply, 0);
                    reply.readException();
                    // The reply holds the status followed by one string.
                    message = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return message;
            }

            @Override
            public void sendOneCallReqest(byte param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A single byte follows the token.
                    data.writeByte(param);
                    mRemote.transact(Stub.TRANSACTION_sendOneCallReqest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String checkRegistered() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String imei;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_checkRegistered, data, reply, 0);
                    reply.readException();
                    // The returned string is read after the status check, as in getServicePhone.
                    imei = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return imei;
            }

            @Override
            public byte[] getContentJ(String jsonName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                byte[] jsonContentJ;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(jsonName);
                    mRemote.transact(Stub.TRANSACTION_getContentJ, data, reply, 0);
                    reply.readException();
                    // createByteArray allocates a new array from the reply and returns null when
                    // the Stub wrote a null array.
                    jsonContentJ = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return jsonContentJ;
            }

            @Override
            public String getId(String strIin) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String uuid;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(strIin);
                    mRemote.transact(Stub.TRANSACTION_getId, data, reply, 0);
                    reply.readException();
                    // One string in and one string back, read after the status check.
                    uuid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return uuid;
            }

            @Override
            public String getFestivalWallpaper() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String fw;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getFestivalWallpaper, data, reply, 0);
                    reply.readException();
                    // No request arguments; the reply carries the status and one string.
                    fw = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return fw;
            }

            @Override
            public boolean getFestivalWallpaperImg(String jsonMd5, String version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean flag;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The two strings are written in parameter order; the Stub reads the first as
                    // jsonMd5 and the second as the version.
                    data.writeString(jsonMd5);
                    data.writeString(version);
                    mRemote.transact(Stub.TRANSACTION_getFestivalWallpaperImg, data, reply, 0);
                    reply.readException();
                     // Any non-zero int becomes true, matching the Stub's 1-or-0 encoding.
                     flag = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return flag;
            }

            @Override
            public boolean startSelfTest() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean flag;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startSelfTest, data, reply, 0);
                    reply.readException();
                    // Same int-to-boolean decoding as tboxIsExist.
                    flag = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return flag;
            }

            @Override
            public void getWiFiApConnectInfo(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Callback-only request; the reply is checked only for an exception.
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getWiFiApConnectInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getDeviceEntity(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    // Callback-only request carried on code +23.
                    mRemote.transact(Stub.TRANSACTION_getDeviceEntity, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getTboxInfo(String pId, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The string goes before the callback binder to match the Stub's read order.
                    data.writeString(pId);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getTboxInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyTboxCheck(INetworkSettingCallBackInterface callBack)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Callback-only request carried on code +25.
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_notifyTboxCheck, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getNavigationForBcall() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The request holds only the token. The call still waits for the remote method
                    // to finish.
                    mRemote.transact(Stub.TRANSACTION_getNavigationForBcall, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getTboxMac() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String mac= null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTboxMac, data, reply, 0);
                    reply.readException();
                    // A null string from the service comes back here as null.
                    mac = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return mac;
            }

            @Override
            public void setWifiStation(boolean key, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The flag travels as an int before the callback binder.
                    data.writeInt((key) ? 1 : 0);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setWifiStation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getWiFiAccesspointList(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    // Callback-only request carried on code +29.
                    mRemote.transact(Stub.TRANSACTION_getWiFiAccesspointList, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connectWiFiAp(String ssid, int authMode, int encrypType, String pwd, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Five fields are written: string, int, int, string, callback binder. Changing
                    // their order here without changing the Stub case would hand the service
                    // shifted values.
                    data.writeString(ssid);
                    data.writeInt(authMode);
                    data.writeInt(encrypType);
                    data.writeString(pwd);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_connectWiFiAp, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disconnectWifiAp(int netid, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes before the callback binder.
                    data.writeInt(netid);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_disconnectWifiAp, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTBoxBookingChrgCallBack(ITBoxBookingChrgCallBackInterface tboxCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Booking callbacks have their own interface type, but they travel as a plain
                    // binder like every other callback.
                    data.writeStrongBinder((tboxCallBack != null) ? tboxCallBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerTBoxBookingChrgCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterTBoxBookingChrgCallBack(ITBoxBookingChrgCallBackInterface tboxCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Unregistration sends the callback's binder on code +33.
                    data.writeStrongBinder((tboxCallBack != null) ? tboxCallBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unregisterTBoxBookingChrgCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTBoxBookingChrg(int function, int BookingOrChrg, String startTime, String endTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The four fields are written as two ints then two strings, with no callback.
                    // The reply is read only for its status.
                    data.writeInt(function);
                    data.writeInt(BookingOrChrg);
                    data.writeString(startTime);
                    data.writeString(endTime);
                    mRemote.transact(Stub.TRANSACTION_setTBoxBookingChrg, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearAllWifiInfo(int value, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int precedes the callback binder.
                    data.writeInt(value);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_clearAllWifiInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getWifiStationState(INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Callback-only request carried on code +36.
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getWifiStationState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendAtCmd(String cmd, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The command string is written unchanged, followed by the callback binder.
                    data.writeString(cmd);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_sendAtCmd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTBoxConnectChangeCallBack(ITboxConnectChangeCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Connect-change callbacks also travel as a plain binder, on code +38.
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerTBoxConnectChangeCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void unregisterTBoxConnectChangeCallBack(ITboxConnectChangeCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Unregistration uses code +39.
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unregisterTBoxConnectChangeCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendCallRequest(String phone, int callAction, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order string, int, binder; the request goes out on code +40.
                    data.writeString(phone);
                    data.writeInt(callAction);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_sendCallRequest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void tboxQuery(String phone, INetworkSettingCallBackInterface callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The string precedes the callback binder; the request goes out on code +41,
                    // the highest in use.
                    data.writeString(phone);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_tboxQuery, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
