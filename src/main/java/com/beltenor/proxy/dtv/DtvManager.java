/*
 * A client-side proxy to the remote DTV service, held as a lazily created process-wide singleton.
 * Every query or command forwards to mService and falls back to null, -1 or false when no service
 * is bound or the remote call throws RemoteException. Listeners are wrapped in CallBack stubs kept
 * in mDtvChanged_map. A stub registers itself with the service when it is created, and
 * serviceReConnected registers every stored stub again against the new binder. Notifications are
 * reposted through a Handler, so each listener runs on the looper of the thread that added it.
 */
package com.beltenor.proxy.dtv;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.callback.IDtvCallBackInterface;
import com.beltenor.proxy.binder.service.IDtvInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 *DTV管理类用于获取和控制DTV属性
 */
public final class DtvManager extends ServiceConnection<IDtvInterface> {
    public static final String SERVICE_NAME_DTV = "coagent.dtv";
    private static final String TAG = "DtvManager";

    private static DtvManager mDtvManager;

    /**
     * Synchronized so that concurrent first calls create only one instance. Unlike the dual-screen
     * managers, this method does not try to connect, so mService stays null until
     * getServiceConnection runs.
     */
    public static synchronized DtvManager getInstance() {
        if (mDtvManager == null) {
            mDtvManager = new DtvManager();
        }
        return mDtvManager;
    }

    private DtvManager() {
        super(SERVICE_NAME_DTV);
    }

    /**
     *
     * @param listener 监听DTV属性改变
     */
    public void addDtvChangedListener(DtvChangedListener listener) {
        // A listener already in the map is ignored, so it is never registered twice. If mService
        // is still null, the CallBack is stored without registering and is picked up later by
        // serviceReConnected.
        if (listener != null && !mDtvChanged_map.containsKey(listener)) {
            synchronized (mDtvChanged_map) {
                // Constructing the CallBack performs the remote registration, and it also creates
                // a Handler on the calling thread, so this call needs a thread with a Looper.
                mDtvChanged_map.put(listener,new CallBack(listener,mService));
            }
        }
    }

    /**
     * @return DTV服务的CA号
     */
    public String getCA() {
        // When the service is unbound or the call fails, the result is null, so callers cannot
        // tell these cases apart from a null reply.
        if (mService == null) {
            return null;
        }
        try {
            return mService.getCA();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return 当前电台列表的游标
     */
    public int getCurrentStationIndex() {
        // -1 is the sentinel for both "no service" and "call failed".
        if (mService == null) {
            return -1;
        }
        try {
            return mService.getCurrentStationIndex();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public boolean getServiceConnection() {
        // A null binder resets mService to null, so every other method then takes its fallback
        // path.
        IBinder binder = connectService();
        if (binder != null) {
            mService = IDtvInterface.Stub.asInterface(binder);
            return true;
        } else {
            mService = null;
            return false;
        }
    }

    @Override
    public void serviceDied() {
        super.serviceDied();
    }

    @Override
    public void serviceReConnected() {
        // Without a service there is nothing to register; the stored stubs stay in the map for the
        // next reconnect.
        if (mService == null) {
            return;
        }
        // Holding the map lock keeps add and remove from changing the map during iteration, which
        // would throw ConcurrentModificationException.
        synchronized (mDtvChanged_map) {
            Collection<CallBack> it = mDtvChanged_map.values();
            for (final CallBack callBack : it) {
                try {
                    // mService is re-checked for each stub, so registration stops as soon as the
                    // service reference becomes null partway through the loop.
                    if (mService != null) {
                        mService.registerCallBack(callBack);
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return 当前电台的列表
     */
    public List<String> getStationList() {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getStationList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return DTV服务的版本号
     */
    public String getVersion() {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return 当前是否有DTV服务在运行
     */
    public boolean isExist() {
        if (mService == null) {
            return false;
        }
        try {
            return mService.isExist();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 切换下一个电台
     */
    public void next() {
        if (mService == null) {
            return;
        }
        try {
            mService.next();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到上一个电台
     */
    public void previous() {
        if (mService == null) {
            return;
        }
        try {
            mService.previous();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param listener 取消监听DTV属性改变
     */
    public void removeDtvChangedListener(DtvChangedListener listener) {
        if (listener == null) {
            return;
        }
        CallBack callBack;
        synchronized (mDtvChanged_map) {
            // The mapping is dropped even when mService is null, so a removed listener is never
            // re-registered by serviceReConnected.
            callBack = mDtvChanged_map.remove(listener);
            try {
                if (mService == null) {
                    return;
                }
                mService.unregisterCallBack(callBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Keyed by the listener's equals and hashCode. Every access that changes the map, and the
     * reconnect loop, synchronize on this map.
     */
    private HashMap<DtvChangedListener,CallBack> mDtvChanged_map = new HashMap<DtvChangedListener,CallBack>();

    /**
     * 直接跳转到列表中对应的电台
     * @return 是否跳转成功
     */
    public boolean requestStation(int textChannel) {
        // true only means the remote call returned without RemoteException; whether the service
        // actually switched stations is not reported.
        if (mService == null) {
            return false;
        }
        try {
            mService.requestStation(textChannel);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开始搜索电台
     */
    public void search() {
        if (mService == null) {
            return;
        }
        try {
            mService.search();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * DTV属性改变监听接口
     */
    public static interface DtvChangedListener {
        /**
         * DTV改变回调方法
         */
        void onDtvInfoChanged(DtvInfo dtvInfo);
        /**
         * 电台列表改变回调方法
         */
        void onStationListChanged(List<String> stationList);
        /**
         * DTV启动状态回调方法
         */
        void onStatusChanged(boolean isRunning);
    }

    /**
     * A Binder stub that receives notifications on Binder threads and hands each one to mListener
     * through mHandler.
     */
    public static final class CallBack extends IDtvCallBackInterface.Stub {
        /**
         * Handler() binds to the Looper of the constructing thread, and it throws if that thread
         * has none.
         */
        private Handler mHandler = new Handler();
        DtvChangedListener mListener;
        /**
         * Registration happens in the constructor. With a null service nothing is registered here,
         * and serviceReConnected does it later.
         */
        public CallBack(DtvChangedListener listener,IDtvInterface service ) {
            mListener = listener;
            if (service != null) {
                try {
                    service.registerCallBack(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * The post returns immediately, so the Binder call completes before the listener sees
         * dtvinfo on the handler thread.
         */
        public void onDtvInfoNotify(final DtvInfo dtvinfo) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onDtvInfoChanged(dtvinfo);
                }
            });
        }
        public void onStationListNotify(final List<String> list) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onStationListChanged(list);
                }
            });
        }

        public void onStatusNotify(final boolean isRunning) throws RemoteException {
            // This is the only notification that is logged, before it is handed to the handler
            // thread.
            Log.d(TAG,"onStatusNotify dtvStatus = "+isRunning);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onStatusChanged(isRunning);
                }
            });
        }
    }
}
