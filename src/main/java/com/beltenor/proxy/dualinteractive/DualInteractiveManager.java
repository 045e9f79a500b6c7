/*
 * A client proxy for the dual-screen interaction service, kept as a lazily created singleton. Two
 * static predicates decide from SettingManager's car type and customer id whether the vehicle
 * qualifies. getServiceConnection refuses to bind on unsupported vehicles, leaving mService null,
 * so every method falls back to -1, null or false, or only logs. getInstance retries binding
 * whenever mService is null. Callback-taking methods pass the caller's Binder callbacks straight
 * to the service, and serviceReConnected only logs, so nothing here re-sends earlier callbacks
 * after a reconnect.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.callback.IDualInterActiveClusterVersionChangeCallBack;
import com.beltenor.proxy.binder.callback.IDualInterActiveSendFileCallBack;
import com.beltenor.proxy.binder.callback.IDualInterClusterLogCallBack;
import com.beltenor.proxy.binder.callback.IDualInterClusterLogLevelSetCallBack;
import com.beltenor.proxy.binder.callback.IDualInterThemeSetCallBack;
import com.beltenor.proxy.binder.callback.IHUThemeCallBack;
import com.beltenor.proxy.binder.service.IDualInteractiveInterface;
import com.beltenor.proxy.constant.SettingsConstantsDef;
import com.beltenor.proxy.setting.SettingManager;

/**
 * 双屏互动管理类
 */
public class DualInteractiveManager extends ServiceConnection<IDualInteractiveInterface> {
    /**
     * 双屏互动服务名称
     */
    public static String DUAL_INTERACTIVE_SERVICE_NAME = "coagent.dualinteractiveservice.service";

    /**
     * 判断当前车型是否为需要打断的车型
     * @return true为需要打断的车型 否则返回false
     */
    public static boolean isInterruptModeKey() {
        // && binds tighter than ||, so each && pair is one alternative. The first customer-id
        // match counts only when getClusterStatus() returns 1, and the isLikeCAS401 match counts
        // only when the car type is not "CHANGAN_S401_L1". For example, car type "L3" returns true
        // at the second term whatever the customer id.
        return SettingManager.getInstance().getCurCarType().equals("L4")
                || SettingManager.getInstance().getCurCarType().equals("L3")
                ||SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.CHANGAN_S302)&&SettingManager.getInstance().getClusterStatus() ==1
                ||SettingsConstantsDef.CustomerId.isLikeCAS401(SettingManager.getInstance().getCustomerId())&&!SettingManager.getInstance().getCurCarType().equals("CHANGAN_S401_L1")
                ||SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.CHANGAN_C211EV)
                ||SettingManager.getInstance().getCurCarType().equals("C211-1.6L-5MT-L4-C51A")
                ||SettingManager.getInstance().getCurCarType().equals("C211-1.6L-6AT-L4-C51A")
                ||SettingManager.getInstance().getCurCarType().equals("C212-1.6L-6AT-L4");
    }

    /**
     * 判断当前车型是否支持双屏互动
     * @return true为支持双屏互动车型
     */
    public static boolean isSupportDualInteractive(){
        // This uses the same terms as isInterruptModeKey, minus the cluster-status condition and
        // plus every customer id accepted by isLikeB311. As a result, any vehicle for which
        // isInterruptModeKey is true is also supported here.
        return SettingManager.getInstance().getCurCarType().equals("L4")
                || SettingManager.getInstance().getCurCarType().equals("L3")
                ||SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.CHANGAN_S302)
                ||SettingsConstantsDef.CustomerId.isLikeCAS401(SettingManager.getInstance().getCustomerId())&&!SettingManager.getInstance().getCurCarType().equals("CHANGAN_S401_L1")
                ||SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.CHANGAN_C211EV)
                || SettingsConstantsDef.CustomerId.isLikeB311(SettingManager.getInstance().getCustomerId())
                ||SettingManager.getInstance().getCurCarType().equals("C211-1.6L-5MT-L4-C51A")
                ||SettingManager.getInstance().getCurCarType().equals("C211-1.6L-6AT-L4-C51A")
                ||SettingManager.getInstance().getCurCarType().equals("C212-1.6L-6AT-L4");
    }

    /**
     * Created on first use by getInstance and never cleared in this class.
     */
    private static DualInteractiveManager mManager;

    /**
     * 获取DualInteractiveManager单例对象
     * @return DualInteractiveManager
     */
    public static synchronized DualInteractiveManager getInstance() {
        // Synchronized so that the instance creation and the connect attempt happen once per
        // concurrent call.
        if (mManager == null) {
            mManager = new DualInteractiveManager();
        }
        // Each getInstance call made while unbound repeats the support check and a connect
        // attempt, so a service that starts later is picked up by the next call.
        if (mManager.mService == null) {
            mManager.getServiceConnection();
        }
        return mManager;
    }


    private DualInteractiveManager() {
        super(DUAL_INTERACTIVE_SERVICE_NAME);
    }

    /**
     * 获取自动全屏设置
     */
    public int getAutoFullScreen() {
        // -1 means unbound or failed, not a setting value from the service.
        if (mService != null) {
            try {
                return mService.getAutoFullScreen();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 获取车机主题类型
     */
    public int getAutoTheme() {
        if (mService != null) {
            try {
                return mService.getAutoTheme();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 获取仪表的日志
     * @param callback 日志回调
     */
    public void getClusterLog(IDualInterClusterLogCallBack callback) {
        // There is no return value because results arrive through callback. When unbound, the
        // callback is never invoked and only a log line is written.
        if (mService != null) {
            try {
                mService.getClusterLog(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("DualInteractive","getClusterLog mService ==null");
        }
    }

    /**
     * 获取仪表的日志级别
     * @return 日志级别
     */
    public int getClusterLogLevel() {
        // -1 covers both the unbound case and a RemoteException.
        if (mService != null) {
            try {
                return mService.getClusterLogLevel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            Log.i("DualInteractive","getClusterLogLevel mService ==null");
        }
        return -1;
    }

    /**
     * 获取仪表版本号
     * @return 仪表版本号
     */
    public String getClusterVersion() {
        // null is returned when unbound or when the remote call fails.
        if (mService != null) {
            try {
                return mService.getClusterVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取互动屏主题
     */
    public int getIPTheme() {
        if (mService != null) {
            try {
                return mService.getIPTheme();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public boolean getServiceConnection() {
        // On unsupported vehicles connectService is never called and mService is left untouched.
        if(isSupportDualInteractive() == false){
            Log.i("DualInteractive","不支持双屏互动  getCurCarType ="+SettingManager.getInstance().getCurCarType()+",getCustomerId="+SettingManager.getInstance().getCustomerId());
            return false;
        }
        else{
            Log.i("DualInteractive","支持双屏互动");
        }
        // A null binder clears mService, so the methods below take their fallback paths.
        IBinder binder = connectService();
        if (binder != null) {
            mService = IDualInteractiveInterface.Stub.asInterface(binder);
            return true;
        } else {
            mService = null;
            return false;
        }
    }

    /**
     * 通用的发送数据的方法。
     */
    public void sendData(int direction, int command, int cmdValue, byte[] value) {
        // When unbound, the data is dropped with only a log line; the caller gets no failure
        // signal.
        if (mService == null) {
            Log.i("DualInteractive", "sendData mService ==null");
        } else {
            try {
                mService.sendData(direction, command, cmdValue, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送文件。
     * @param pathname 源文件路径
     * @param device_path 目标路径
     * @param callBack 回调
     */
    public void sendFile(String pathname, String device_path, int attr, int param, IDualInterActiveSendFileCallBack callBack) {
        // Failure reaches the caller through onTransFailed in two cases: when the service is
        // unbound and when the remote sendFile throws RemoteException.
        try {
            if (mService == null) {
                if (callBack != null) {
                    callBack.onTransFailed();
                }
                Log.i("DualInteractive", "sendFile mService ==null");
            } else {
                // Only logs whether a callback was supplied; both branches go on to send.
                if (callBack == null) {
                    Log.i("DualInteractive", "DualInteractiveManager callBack ==================" + " null");
                } else {
                    Log.i("DualInteractive", "DualInteractiveManager callBack !!!!!!!!!!!=============" + " null");
                }
                mService.sendFile(pathname, device_path, attr, param, callBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // onTransFailed is itself a Binder call that declares RemoteException, hence the
            // nested try.
            if (callBack != null) {
                try {
                    callBack.onTransFailed();
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 转发滑动事件
     */
    public void sendSlideEvent(int direction) {
        if (mService == null) {
            Log.i("DualInteractive", "sendSlideEvent mService ==null");
        } else {
            try {
                mService.sendSlideEvent(direction);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 服务重新连接
     */
    @Override
    public void serviceReConnected() {
        // Only logs. Callbacks passed earlier to setHUThemeCallBack or
        // setClusterVersionChangeListener are not handed to the new binder here.
        Log.i("DualInteractive", "DualInteractiveManager serviceReConnected");
    }

    /**
     * 设置是否自动全屏
     */
    public void setAutoFullScreen(int isAutoFullScreen) {
        if (mService != null) {
            try {
                mService.setAutoFullScreen(isAutoFullScreen);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置车机主题
     */
    public boolean setAutoTheme(int autoCockpit){
        // true only means the remote call returned without RemoteException, not that the theme was
        // applied.
        if (mService != null) {
            try {
                mService.setAutoTheme(autoCockpit);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 设置仪表的日志级别
     * @param level 要设置的级别
     * @param callBack 通过回调获取是否设置成功。
     * @return 是否设置成功。
     */
    public boolean setClusterLogLevel(int level,IDualInterClusterLogLevelSetCallBack callBack) {
        // The real outcome arrives through callBack; the return value only reports that the call
        // was delivered.
        if (mService != null) {
            try {
                mService.setClusterLogLevel(level, callBack);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.i("DualInteractive","setClusterLogLevel mService ==null");
        }
        return false;
    }

    /**
     *注册仪表版本号变化的回调
     * @param callBack 仪表版本号变化的回调
     */
    public void setClusterVersionChangeListener(IDualInterActiveClusterVersionChangeCallBack callBack) {
        // When unbound the callback is dropped without any log line, unlike setHUThemeCallBack.
        if (mService != null) {
            try {
                mService.setClusterVersionChangeListener(callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置主题变化的回调
     * @param callBack 主题变化的回调
     */
    public void setHUThemeCallBack(IHUThemeCallBack callBack) {
        if (mService != null) {
            try {
                mService.setHUThemeCallBack(callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.i("DualInteractive","setHUThemeCallBack mService ==null");
        }
    }

    /**
     * 设置互动屏主题
     * @param callBack 主题设置回调
     */
    public boolean setIPTheme(int ipType,IDualInterThemeSetCallBack callBack) {
        // As with setAutoTheme, true only means the call was delivered, and the result of the
        // theme change comes through callBack.
        if (mService != null) {
            try {
                mService.setIPTheme(ipType,callBack);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 设置双屏互动的audio source种类信息
     */
    public void setSource(int source) {
        // The source value is forwarded unchanged; when unbound it is only logged.
        if (mService != null) {
            try {
                mService.setSource(source);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            Log.i("DualInteractive","setSource mService ==null");
        }
    }
}
