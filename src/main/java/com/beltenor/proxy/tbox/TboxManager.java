/*
 * Client-side proxy for a remote service reached over Android binder. It first resolves a host
 * interface, then asks the host for a second client binder, and routes every request through that
 * client interface. Three static listener lists hold application callbacks; for each list a single
 * binder stub is registered with the service while the list has listeners and unregistered once it
 * empties. Events from the service are posted to the main looper before they fan out to listeners.
 * Request methods come in two shapes: synchronous calls that return null or false when
 * disconnected or on remote failure, and asynchronous calls whose result reaches an
 * INetworkCallBack. Until getServiceConnection stores a client interface, every request
 * short-circuits, and serviceReConnected restores stub registrations after a reconnect.
 */
package com.beltenor.proxy.tbox;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.callback.INetworkSettingCallBackInterface;
import com.beltenor.proxy.binder.callback.ITBoxBookingChrgCallBackInterface;
import com.beltenor.proxy.binder.callback.ITboxCallBackInterface;
import com.beltenor.proxy.binder.callback.ITboxConnectChangeCallBackInterface;
import com.beltenor.proxy.binder.service.ITboxHostInterface;
import com.beltenor.proxy.binder.service.ITboxInterface;
import com.beltenor.proxy.constant.TboxConstantsDef;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton. The inherited mService field holds the host interface and is used only
 * to fetch the client binder; all real traffic goes through the separate mClientInterface.
 */
public class TboxManager
        extends ServiceConnection<ITboxHostInterface> {

    /**
     * The listener lists are static, so every stub instance dispatches to the same lists.
     * CopyOnWriteArrayList lets a dispatch loop iterate a snapshot. Add, remove and dispatch also
     * synchronize on the list object, so a check method's empty-or-not decision cannot interleave
     * with another thread's change to that list.
     */
    static CopyOnWriteArrayList<TboxChangedListener> CHANGEDLISTENER_LIST = new CopyOnWriteArrayList<>();
    /**
     * Listeners for booking-charge reports, served by TBoxBookingChrgCallBack and guarded by the
     * same lock-on-the-list rule as the list above.
     */
    static CopyOnWriteArrayList<TBoxBookingChrgChangedListener> CHANGEDTBOXBOOKINGCHARGLISTENER_LIST = new CopyOnWriteArrayList<>();
    /**
     * Listeners for connection-status changes, served by TboxConnectChangeCallBack.
     */
    static CopyOnWriteArrayList<TboxConnectChangedListener> TBOXCONNECTCHANGEDLISTENER_LIST = new CopyOnWriteArrayList<>();
    /**
     * Passed to the superclass constructor to identify the service that connectService resolves.
     */
    public static final String SERVICE_NAME_TBOX = "coagent.tbox";

    /**
     * Null means not connected. Every public request method tests it first and returns a default
     * or reports onException. It is set in getServiceConnection, and cleared in serviceDied and
     * when no host binder is found.
     */
    private static ITboxInterface mClientInterface = null;

    /**
     * Created when CHANGEDLISTENER_LIST gets its first listener and set back to null when the list
     * empties. If the client interface was null at creation time, the stub exists but is not
     * registered until serviceReConnected runs.
     */
    private CallBack mCallBack;
    /**
     * Same lifecycle as mCallBack, tied to CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.
     */
    private TBoxBookingChrgCallBack mTBoxBookingChrgCallBack;
    /**
     * Same lifecycle as mCallBack, tied to TBOXCONNECTCHANGEDLISTENER_LIST.
     */
    private TboxConnectChangeCallBack mTboxConnectChangeCallBack;
    private static TboxManager mTboxManager;

    private TboxManager() {
        super(SERVICE_NAME_TBOX);
    }

    /**
     * Keeps the remote registration in step with CHANGEDLISTENER_LIST; callers hold that list's
     * lock. Empty list: unregister the stub if one exists and a connection is up, then drop it.
     * Non-empty list with no stub: create and register one. Non-empty list with a stub already: no
     * remote call at all, so a second or third listener costs nothing remotely.
     */
    private void checkCallBack() {
        if (CHANGEDLISTENER_LIST.isEmpty()) {
            try {
                if (mClientInterface != null && mCallBack != null) {
                    mClientInterface.unregisterCallBack(mCallBack);
                }
                // Cleared even when disconnected, so the next first listener builds a fresh stub
                // instead of reusing one the service might still hold.
                mCallBack = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mCallBack == null) {
            // When mClientInterface is null, this stub stays unregistered; the registration
            // happens later in serviceReConnected.
            mCallBack = new CallBack();
            try {
                if (mClientInterface != null) {
                    mClientInterface.registerCallBack(mCallBack);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same three-way rule as checkCallBack, applied to the booking-charge list and
     * mTBoxBookingChrgCallBack.
     */
    private void checkTBoxBookingChrgCallBack() {
        if (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.isEmpty()) {
            try {
                if (mClientInterface != null && mTBoxBookingChrgCallBack != null) {
                    mClientInterface.unregisterTBoxBookingChrgCallBack(mTBoxBookingChrgCallBack);
                }
                mTBoxBookingChrgCallBack = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mTBoxBookingChrgCallBack == null) {
            mTBoxBookingChrgCallBack = new TBoxBookingChrgCallBack();
            try {
                if (mClientInterface != null) {
                    mClientInterface.registerTBoxBookingChrgCallBack(mTBoxBookingChrgCallBack);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same three-way rule as checkCallBack, applied to the connect-change list and
     * mTboxConnectChangeCallBack.
     */
    private void checkTBoxConnectChangedCallBack() {
        if (TBOXCONNECTCHANGEDLISTENER_LIST.isEmpty()) {
            try {
                if (mClientInterface != null && mTboxConnectChangeCallBack != null) {
                    mClientInterface.unregisterTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
                }
                mTboxConnectChangeCallBack = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mTboxConnectChangeCallBack == null) {
            mTboxConnectChangeCallBack = new TboxConnectChangeCallBack();
            try {
                if (mClientInterface != null) {
                    mClientInterface.registerTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One recipient shared by the host and client links. unlinkToDeath only removes a registration
     * made with the same recipient object, so this instance must be reused for every link and
     * unlink.
     */
    private IBinder.DeathRecipient mDeathRecipient;

    /**
     * Synchronized lazy creation gives a single manager per process; the private constructor
     * forces callers through here.
     */
    public static synchronized TboxManager getInstance() {
        if (mTboxManager == null) {
            mTboxManager = new TboxManager();
        }
        return mTboxManager;
    }

    /**
     * Returns the same recipient on every call once created. Its binderDied forwards to the
     * inherited serviceBinderDied, so a binder death and the dead-client branch in
     * getServiceConnection end up on one path.
     */
    @Override
    public IBinder.DeathRecipient getDeathRecipient() {
        if (mDeathRecipient == null) {
            mDeathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    serviceBinderDied();
                }
            };
        }
        return mDeathRecipient;
    }

    /**
     * After the superclass handling, unlinks the shared recipient from the client binder and nulls
     * the client interface. From then on every request method takes its disconnected branch: sync
     * calls return defaults, async calls get onException.
     */
    @Override
    public synchronized void serviceDied() {
        super.serviceDied();
        if (mClientInterface != null) {
            mClientInterface.asBinder().unlinkToDeath(getDeathRecipient(), 0);
            mClientInterface = null;
        }
        Log.w("TboxManager", "TboxServiceClient or TboxServiceHost is died by serviceDied!!");
    }

    /**
     * Two-stage connect. connectService supplies the host binder, and the host supplies the client
     * binder. Returns false when there is no host binder, or when the client binder is null or
     * dead. Returns true when the client interface was stored, and also when the host call throws
     * RemoteException after mService was set; in that case mClientInterface keeps its previous
     * value.
     */
    @Override
    public boolean getServiceConnection() {
        IBinder tboxService = connectService();
        if (null != tboxService) {
            mService = ITboxHostInterface.Stub.asInterface(tboxService);
            try {
                // A host that is up but cannot hand out a live client binder counts as not
                // connected.
                IBinder clientService = mService.getTboxServiceClient();
                if (null == clientService || !clientService.isBinderAlive()) {
                    Log.d("TboxManager", "TboxServiceHost connected, but TboxServiceClient not connect, so reconnect!");
                    // Detaches the shared recipient from the host binder and clears the inherited
                    // connection state. It then reports death through serviceBinderDied, the same
                    // path a real binder death takes.
                    tboxService.unlinkToDeath(getDeathRecipient(), 0);
                    mService = null;
                    mIsConnected = false;
                    serviceBinderDied();
                    return false;
                } else {
                    // Linking the client binder to the shared recipient routes its death to
                    // serviceBinderDied; serviceDied later unlinks with the same recipient.
                    mClientInterface = ITboxInterface.Stub.asInterface(clientService);
                    if (mClientInterface != null) {
                        mClientInterface.asBinder().linkToDeath(getDeathRecipient(), 0);
                        Log.d("TboxManager", "TboxServiceHost&TboxServiceClient connected!");
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            // No host binder: both interfaces are cleared, so callers see the disconnected
            // defaults.
            mService = null;
            mClientInterface = null;
            return false;
        }
    }

    /**
     * Re-registers stubs against a fresh client interface and returns at once if there is none.
     * Unlike the check methods, it registers an existing stub again whenever its list is
     * non-empty, because a new client interface has no record of what was registered with the old
     * one. Empty lists get the same unregister-and-drop treatment as in the check methods. Each
     * block holds its own list's lock.
     */
    @Override
    public void serviceReConnected() {
        if (mClientInterface == null) {
            return;
        }

        // Example: two listeners are added while disconnected. mCallBack is created at the first
        // add but never registered, the second add makes no call, and this block registers that
        // single stub once.
        synchronized (CHANGEDLISTENER_LIST) {
            if (CHANGEDLISTENER_LIST.isEmpty()) {
                try {
                    if (mClientInterface != null && mCallBack != null) {
                        mClientInterface.unregisterCallBack(mCallBack);
                    }
                    mCallBack = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Keeps the existing stub when there is one, so all listeners of a list are always
                // served through one stub object.
                if (mCallBack == null) {
                    mCallBack = new CallBack();
                }
                try {
                    if (mClientInterface != null) {
                        mClientInterface.registerCallBack(mCallBack);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Same reconnect rule for the booking-charge stub, under its own list lock.
        synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
            if (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.isEmpty()) {
                try {
                    if (mClientInterface != null && mTBoxBookingChrgCallBack != null) {
                        mClientInterface.unregisterTBoxBookingChrgCallBack(mTBoxBookingChrgCallBack);
                    }
                    mTBoxBookingChrgCallBack = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (mTBoxBookingChrgCallBack == null) {
                    mTBoxBookingChrgCallBack = new TBoxBookingChrgCallBack();
                }
                try {
                    if (mClientInterface != null) {
                        mClientInterface.registerTBoxBookingChrgCallBack(mTBoxBookingChrgCallBack);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Same reconnect rule for the connect-change stub, under its own list lock.
        synchronized (TBOXCONNECTCHANGEDLISTENER_LIST) {
            if (TBOXCONNECTCHANGEDLISTENER_LIST.isEmpty()) {
                try {
                    if (mClientInterface != null && mTboxConnectChangeCallBack != null) {
                        mClientInterface.unregisterTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
                    }
                    mTboxConnectChangeCallBack = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (mTboxConnectChangeCallBack == null) {
                    mTboxConnectChangeCallBack = new TboxConnectChangeCallBack();
                }
                try {
                    if (mClientInterface != null) {
                        mClientInterface.registerTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null and already-present listeners are ignored. Adding the first listener triggers stub
     * creation and registration through checkCallBack; later adds only append. Listeners are
     * notified in insertion order.
     */
    public void addTBoxChangedListener(TboxChangedListener l) {
        if (l == null) {
            return;
        }

        if (CHANGEDLISTENER_LIST.contains(l)) {
            return;
        }

        synchronized (CHANGEDLISTENER_LIST) {
            CHANGEDLISTENER_LIST.add(l);
            checkCallBack();
        }
    }

    /**
     * Removing an absent listener leaves the list unchanged. checkCallBack still runs, and it
     * unregisters and drops the stub when the list is now empty.
     */
    public void removeTBoxChangedListener(TboxChangedListener l) {
        if (l == null) {
            return;
        }

        synchronized (CHANGEDLISTENER_LIST) {
            CHANGEDLISTENER_LIST.remove(l);
            checkCallBack();
        }
    }

    /**
     * Same add rules as addTBoxChangedListener, for booking-charge listeners.
     */
    public void addTBoxBookingChrgChangedListener(TBoxBookingChrgChangedListener l) {
        if (l == null) {
            return;
        }

        if (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.contains(l)) {
            return;
        }

        synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
            CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.add(l);
            checkTBoxBookingChrgCallBack();
        }
    }

    /**
     * Removing the last booking-charge listener unregisters its stub through
     * checkTBoxBookingChrgCallBack.
     */
    public void removeTBoxBookingChrgChangedListener(TBoxBookingChrgChangedListener l) {
        if (l == null) {
            return;
        }

        synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
            CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.remove(l);
            checkTBoxBookingChrgCallBack();
        }
    }

    /**
     * Same add rules as addTBoxChangedListener, for connect-change listeners.
     */
    public void addTBoxConnectChangedListener(TboxConnectChangedListener l) {
        if (l == null) {
            return;
        }

        if (TBOXCONNECTCHANGEDLISTENER_LIST.contains(l)) {
            return;
        }

        synchronized (TBOXCONNECTCHANGEDLISTENER_LIST) {
            TBOXCONNECTCHANGEDLISTENER_LIST.add(l);
            checkTBoxConnectChangedCallBack();
        }
    }

    /**
     * Removing the last connect-change listener unregisters its stub through
     * checkTBoxConnectChangedCallBack.
     */
    public void removeTBoxConnectChangedListener(TboxConnectChangedListener l) {
        if (l == null) {
            return;
        }

        synchronized (TBOXCONNECTCHANGEDLISTENER_LIST) {
            TBOXCONNECTCHANGEDLISTENER_LIST.remove(l);
            checkTBoxConnectChangedCallBack();
        }
    }

    /**
     * Synchronous pass-through. false is returned both when disconnected and when the remote call
     * throws, so a caller cannot tell an absent device from an unreachable service by this value
     * alone.
     */
    public boolean tboxIsExist() {
        if (mClientInterface == null) {
            return false;
        }

        try {
            return mClientInterface.tboxIsExist();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Receives general events. CallBack invokes these methods on the main thread, once per event
     * for each registered listener.
     */
    public interface TboxChangedListener {

        public void onCallStatusChanged(int callStatus, int callType);

        public void onTboxMobileSwitchStateChanged(int state);

        public void onTboxWifiStationConnectStatusChanged(int state, String ssid);

        /**
         * CallBack converts the raw int command from the binder to this enum through getCMDByIndex
         * before calling this method.
         */
        public void onTboxCallStateReport(TboxCommonDefine.TboxCallReportCMD cmd, String phoneNumber);

        public void onTboxMobileSignalChanged(int gsm, int tdScdma, int lte);

    }

    /**
     * Receives booking-charge reports; the seven values pass through TBoxBookingChrgCallBack
     * unchanged.
     */
    public interface TBoxBookingChrgChangedListener {

        public void onTBoxBookingChrgChanged(int reportNum, String startTime, String stopTime, int tBoxBookingChrgSts, int tBoxBookingChrgMode, int isFail, int failResult);

    }

    /**
     * Receives connection-status changes; the int is passed through unchanged on the main thread.
     */
    public interface TboxConnectChangedListener {

        public void onTboxConnectChanged(int connectStatus);

    }

    /**
     * Binder stub for general events. Calls arrive on binder threads, and each one is posted to a
     * main-looper handler, so listeners run on the main thread in the order the events arrived.
     */
    public static final class CallBack
            extends ITboxCallBackInterface.Stub {

        /**
         * Bound to the main looper when the stub is constructed; posts from any binder thread
         * queue onto that looper.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onWifiStateChanged(String ssid, int level, String state) throws RemoteException {
        }

        @Override
        public void onCallNotify(final int callStatus, final int callType) throws RemoteException {
            // The parameters are final so the runnable can capture them. The listener loop runs
            // after this binder call has already returned, so nothing a listener does is reported
            // back to the service.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Holding the list lock blocks add and remove on other threads during the
                    // fan-out. A listener that removes itself here re-enters the lock on the same
                    // thread, and the loop keeps iterating its copy-on-write snapshot.
                    synchronized (CHANGEDLISTENER_LIST) {
                        for (TboxChangedListener mi : CHANGEDLISTENER_LIST) {
                            mi.onCallStatusChanged(callStatus, callType);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxMobileSwitchStateChanged(final int state) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Same post-then-fan-out pattern; each listener gets the state value
                    // unchanged.
                    synchronized (CHANGEDLISTENER_LIST) {
                        for (TboxChangedListener mi : CHANGEDLISTENER_LIST) {
                            mi.onTboxMobileSwitchStateChanged(state);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(final int state, final String ssid) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The SSID string is passed as received, with no null check before delivery.
                    synchronized (CHANGEDLISTENER_LIST) {
                        for (TboxChangedListener mi : CHANGEDLISTENER_LIST) {
                            mi.onTboxWifiStationConnectStatusChanged(state, ssid);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxCallStateReport(final int cmd, final String phoneNumber) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (CHANGEDLISTENER_LIST) {
                        for (TboxChangedListener mi : CHANGEDLISTENER_LIST) {
                            // cmd is narrowed to byte before the lookup, so only its low 8 bits
                            // count; for example, 258 becomes 2 and that is the index passed to
                            // getCMDByIndex.
                            mi.onTboxCallStateReport(TboxCommonDefine.TboxCallReportCMD.getCMDByIndex((byte) cmd), phoneNumber);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxMobileSignalChanged(final int gsm, final int tdScdma, final int lte) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The three signal values are forwarded in the same order they arrived: gsm,
                    // tdScdma, lte.
                    synchronized (CHANGEDLISTENER_LIST) {
                        for (TboxChangedListener mi : CHANGEDLISTENER_LIST) {
                            mi.onTboxMobileSignalChanged(gsm, tdScdma, lte);
                        }
                    }
                }
            });
        }
    }

    /**
     * Binder stub for booking-charge reports. It follows the same main-looper dispatch as
     * CallBack, but under the booking-charge list lock.
     */
    public static final class TBoxBookingChrgCallBack
            extends ITBoxBookingChrgCallBackInterface.Stub {

        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onTBoxBookingChrgChanged(final int reportNum, final String startTime, final String stopTime, final int tBoxBookingChrgSts, final int tBoxBookingChrgMode, final int isFail, final int failResult) {
            // All seven arguments are captured as finals and forwarded in their received order.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
                        for (TBoxBookingChrgChangedListener mi : CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
                            mi.onTBoxBookingChrgChanged(reportNum, startTime, stopTime, tBoxBookingChrgSts, tBoxBookingChrgMode, isFail, failResult);
                        }
                    }
                }
            });
        }
    }

    /**
     * Binder stub for connection-status reports, dispatched on the main looper under the
     * connect-change list lock.
     */
    public static final class TboxConnectChangeCallBack
            extends ITboxConnectChangeCallBackInterface.Stub {

        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onTboxConnectChanged(final int connectStatus) throws RemoteException {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Each listener is called in insertion order with the same connectStatus.
                    synchronized (TBOXCONNECTCHANGEDLISTENER_LIST) {
                        for (TboxConnectChangedListener mi : TBOXCONNECTCHANGEDLISTENER_LIST) {
                            mi.onTboxConnectChanged(connectStatus);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fire-and-forget. The caller gets no result, and a missing connection or a remote failure is
     * silent apart from the stack trace. The arguments go out as reportNum, status, startTime,
     * stopTime.
     */
    public void setTBoxBookingChrg(int reportNum, int tBoxBookingChrgSts, String startTime, String stopTime) {
        if (mClientInterface == null) {
            return;
        }

        try {
            mClientInterface.setTBoxBookingChrg(reportNum, tBoxBookingChrgSts, startTime, stopTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The constant's name() is sent as the key, so renaming a CONTENT_TYPE constant changes what
     * is requested. null means disconnected or remote failure, as well as whatever the service
     * itself returns.
     */
    public byte[] getContentJ(TboxConstantsDef.CONTENT_TYPE contentName) {
        if (mClientInterface == null) {
            return null;
        }

        try {
            return mClientInterface.getContentJ(contentName.name());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The request byte is forwarded unchanged. There is no return value, so callers cannot tell
     * whether the request reached the service.
     */
    public void sendOneCallReqest(byte callReqType) {
        if (mClientInterface == null) {
            return;
        }

        try {
            mClientInterface.sendOneCallReqest(callReqType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped without any signal when disconnected; a remote failure is only printed.
     */
    public void getNavigationForBcall() { //通知Tbox给BCALL发送导航信息
        if (mClientInterface == null) {
            return;
        }
        try {
            mClientInterface.getNavigationForBcall();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * null covers both the disconnected case and a remote failure.
     */
    public String getTboxMac() { //获取Tbox的mac地址
        if (mClientInterface == null) {
            return null;
        } else {
            try {
                return mClientInterface.getTboxMac();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * ecallModel is forwarded as given. null is returned when disconnected or on remote failure.
     */
    public String getServicePhone(int ecallModel) {
        if (mClientInterface == null) {
            return null;
        } else {
            try {
                return mClientInterface.getServicePhone(ecallModel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike tboxIsExist, this returns false explicitly inside the catch. The result is the same:
     * false for disconnected, remote failure, or a service answer of false.
     */
    public boolean startSelfTest() {
        if (mClientInterface == null) {
            return false;
        }
        try {
            return mClientInterface.startSelfTest();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The result comes back only through callback, which may be null. When disconnected,
     * onException with the default code fires at once on the calling thread. Otherwise the query's
     * enum name is sent together with an INetworkSettingImp, whose onFinsh and onFail reach
     * callback's onCompleted and onException.
     */
    public void tboxQuery(TboxCommonDefine.TboxQueryCMD queryCMD, INetworkCallBack callback) {
        if (null == mClientInterface) {
            if (callback != null) {
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Tbox service not running...");
            }
            return;
        }

        try {
            // The anonymous INetworkSettingCallBack is only a local adapter, so its asBinder can
            // return null: the INetworkSettingImp stub is the object handed to the service.
            mClientInterface.tboxQuery(queryCMD.name(), new TboxManager.INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    if (null != callback) {
                        callback.onCompleted(code, message);
                    }
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    if (null != callback) {
                        callback.onException(code, message);
                    }
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Checks the connection first, then rejects a null or empty number locally without any remote
     * call; for example, "" gives onException with "Invalid phone number.". Otherwise the outcome
     * arrives through callback.
     */
    public void sendCallRequest(String phoneNumber, TboxCommonDefine.TboxCallType callType, INetworkCallBack callback) {
        if (null == mClientInterface) {
            if (callback != null) {
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Tbox service not running...");
            }
            return;
        }

        if (phoneNumber == null || phoneNumber.length() <= 0) {
            if (callback != null) {
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Invalid phone number.");
            }
            return;
        }

        try {
            // callType goes over the binder as its getIndex() value, not its enum name as in
            // tboxQuery.
            mClientInterface.sendCallRequest(phoneNumber, callType.getIndex(), new TboxManager.INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    if (null != callback) {
                        callback.onCompleted(code, message);
                    }
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    if (null != callback) {
                        callback.onException(code, message);
                    }
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Every path here calls inwcb without a null check, so callers must pass a non-null callback.
     * Only RemoteException is caught, so a runtime exception from the call propagates to the
     * caller instead of reaching inwcb.
     */
    public void notifyTboxCheck(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.notifyTboxCheck(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The ID type is sent by enum name. The answer arrives asynchronously through inwcb's
     * onCompleted or onException.
     */
    public void getTboxInfo(TboxConstantsDef.ID_TYPE ID_TYPE, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getTboxInfo(ID_TYPE.name(), new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * No request argument. The service replies through the wrapped inwcb; a disconnected manager
     * reports onException synchronously.
     */
    public void getDeviceEntity(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getDeviceEntity(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Synchronous counterpart of getTboxInfo: same enum-name key, but the value is returned
     * directly, and null means disconnected or remote failure.
     */
    public String getId(TboxConstantsDef.ID_TYPE ID_TYPE) {
        if (mClientInterface == null) {
            return null;
        } else {
            try {
                return mClientInterface.getId(ID_TYPE.name());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * type and fileName are forwarded unchanged. false is returned when disconnected or on remote
     * failure.
     */
    public boolean getFestivalWallpaperImg(String type, String fileName) {
        if (mClientInterface == null) {
            return false;
        }

        try {
            return mClientInterface.getFestivalWallpaperImg(type, fileName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Synchronous string query; null when disconnected or on remote failure.
     */
    public String getFestivalWallpaper() {
        if (mClientInterface == null) {
            return null;
        }

        try {
            return mClientInterface.getFestivalWallpaper();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the service's string, with an explicit null in the catch; null therefore also means
     * disconnected or failed.
     */
    public String checkRegistered() {
        if (mClientInterface == null) {
            return null;
        }
        try {
            return mClientInterface.checkRegistered();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The binder-facing stub passed to every asynchronous request. The service calls onFinsh or
     * onFail on a binder thread, and these forward on that same thread to onCompleted or
     * onException. The event stubs, by contrast, post to the main looper.
     */
    public static final class INetworkSettingImp extends INetworkSettingCallBackInterface.Stub {
        /**
         * Must be non-null: both binder callbacks call it without a check.
         */
        public INetworkSettingCallBack mListener;

        public INetworkSettingImp(INetworkSettingCallBack in) {
            mListener = in;
        }

        @Override
        public void onFail(int errorCode, String msg) throws RemoteException {
            mListener.onException(errorCode, msg);
        }

        @Override
        public void onFinsh(int code, String msg) throws RemoteException {
            mListener.onCompleted(code, msg);
        }
    }

    /**
     * Result is delivered through inwcb; when disconnected, onException fires synchronously with
     * the default code.
     */
    public void getWiFiAccesspointList(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getWiFiAccesspointList(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The access point name, mode, encryption type and password are forwarded unchanged, and the
     * service's outcome arrives through inwcb.
     */
    public void connectWiFiAp(String ap, int autoMode, int encryptType, String pw, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.connectWiFiAp(ap, autoMode, encryptType, pw, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * mark is forwarded as given; completion or failure is reported asynchronously through inwcb.
     */
    public void disconnectWifiAp(int mark, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }

            mClientInterface.disconnectWifiAp(mark, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * resetOnOff is passed straight through. The callback contract is the same as in the other
     * Wi-Fi requests.
     */
    public void clearAllWifiInfo(int resetOnOff, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.clearAllWifiInfo(resetOnOff, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * No local handling of the password: whatever message the service sends reaches
     * inwcb.onCompleted unchanged.
     */
    public void getWiFiPwd(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getWiFiPwd(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The SSID comes back as the message string of onCompleted, not as a return value.
     */
    public void getWiFiSSID(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getWiFiSSID(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);

                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Read-only query; its result and its failure both travel through inwcb.
     */
    public void getWiFiState(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getWiFiState(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The null check sits outside the try block here. The behaviour matches the other wrappers
     * because the check itself cannot throw RemoteException.
     */
    public void getWanInfo(INetworkCallBack inwcb) {
        if (mClientInterface == null) {
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
            return;
        }
        try {
            mClientInterface.getWanInfo(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The count arrives inside the onCompleted message; this layer does no parsing.
     */
    public void getWiFiConnectNumber(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getWiFiConnectNumber(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Returns nothing directly; the access-point connection details reach inwcb.
     */
    public void getWiFiApConnectInfo(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getWiFiApConnectInfo(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The boolean is forwarded as given. Failure to reach the service is reported as onException
     * with the exception's message.
     */
    public void setWiFiState(boolean point, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.setWiFiState(point, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * encryptType is a boolean flag here, whereas connectWiFiAp takes an int encryptType; both
     * values go to the service unchanged.
     */
    public void setWiFiPwd(boolean encryptType, String pw, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.setWiFiPwd(encryptType, pw, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The new SSID is forwarded without local validation; the service's verdict comes back through
     * inwcb.
     */
    public void setWiFiSSID(String ssid, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.setWiFiSSID(ssid, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Asynchronous read of mobile data state, following the same disconnected and RemoteException
     * handling as the Wi-Fi getters.
     */
    public void getMobileState(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getMobileState(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Passes the requested state straight through; the service's reply reaches inwcb on a binder
     * thread, not the main thread.
     */
    public void setMobileState(boolean state, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.setMobileState(state, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Queries the Wi-Fi station state; state changes pushed by the service arrive separately
     * through onTboxWifiStationConnectStatusChanged.
     */
    public void getWifiStationState(INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.getWifiStationState(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Sets the Wi-Fi station state. The result of this request and any later pushed status change
     * reach different callbacks.
     */
    public void setWifiStation(boolean state, INetworkCallBack inwcb) {
        try {
            if (mClientInterface == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mClientInterface is null");
                return;
            }
            mClientInterface.setWifiStation(state, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public void onCompleted(int code, String message) throws RemoteException {
                    inwcb.onCompleted(code, message);
                }

                @Override
                public void onException(int code, String message) throws RemoteException {
                    inwcb.onException(code, message);
                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            }));
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }
}
