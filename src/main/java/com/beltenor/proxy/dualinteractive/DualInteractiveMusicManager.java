/*
 * A client proxy for the dual-screen music service, kept as a lazily created singleton. Binding is
 * gated by DualInteractiveManager.isSupportDualInteractive, so this proxy connects only on
 * vehicles that the dual-screen manager accepts. Each method forwards a single remote call to
 * mService, logs when unbound and swallows RemoteException. The void query methods hand nothing
 * back to the caller, and serviceReConnected only logs.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.service.IDualInteractiveMusicInterface;
import com.beltenor.proxy.setting.SettingManager;

public class DualInteractiveMusicManager extends ServiceConnection<IDualInteractiveMusicInterface> {
    /**
     * 服务名称
     */
    public static String DUALINTERACTIVE_MUSIC_SERVICE_NAME = "com.beltenor.dualinteractive.music";
    /**
     * Created on first use by getInstance and never cleared in this class.
     */
    private static DualInteractiveMusicManager mManager;

    /**
     * 获取DualInteractiveMusicManager单例
     */
    public static synchronized DualInteractiveMusicManager getInstance() {
        // Synchronized so that creation and the connect attempt are not interleaved across
        // threads.
        if (mManager == null) {
            mManager = new DualInteractiveMusicManager();
        }
        // Every getInstance call made while unbound retries the support check and connection.
        if (mManager.mService == null) {
            mManager.getServiceConnection();
        }
        return mManager;
    }


    private DualInteractiveMusicManager() {
        super(DUALINTERACTIVE_MUSIC_SERVICE_NAME);
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mService == null) {
            Log.i("DualInteractive","pause mService ==null");
        } else {
            try {
                mService.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放列表中index索引的歌曲。
     */
    public void play(int index) {
        // index is passed through unchanged, with no range check on this side.
        if (mService == null) {
            Log.i("DualInteractive","play mService ==null");
        } else {
            try {
                 mService.play(index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get the number of songs in the song list
     * 获取当前列表中总歌曲数量
     */
    public void getMusicCount() {
        if (mService == null) {
            Log.i("DualInteractive","getMusicCount mService ==null");
        } else {
            try {
                // The remote call's result is not passed on, because this method returns void.
                mService.getMusicCount();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get the song information currently being played
     * 获取当前播放歌曲信息
     */
    public void getMusicInfo() {
        if (mService == null) {
            Log.i("DualInteractive","getMusicInfo mService ==null");
        } else {
            try {
                mService.getMusicInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前播放的列表
     */
    public void getMusicList(int from, int count)
    {
        if (mService == null) {
            Log.i("DualInteractive","getMusicList mService ==null");
        } else {
            try {
                // from and count are passed through as-is; validating them is left to the service.
                mService.getMusicList(from, count);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean getServiceConnection() {
        // This uses the same vehicle check as DualInteractiveManager, so both proxies bind on
        // exactly the same vehicles. On unsupported ones mService is left untouched and
        // connectService is not called.
        if(DualInteractiveManager.isSupportDualInteractive() == false){
            Log.i("DualInteractive","不支持双屏互动  getCurCarType ="+SettingManager.getInstance().getCurCarType()+",getCustomerId="+SettingManager.getInstance().getCustomerId());
            return false;
        }
        else{
            Log.i("DualInteractive","支持双屏互动");
        }
        IBinder binder = connectService();
        // A null binder clears mService, so later calls only log.
        if (binder != null) {
            mService = IDualInteractiveMusicInterface.Stub.asInterface(binder);
            return true;
        } else {
            mService = null;
            return false;
        }
    }

    /**
     * Get the current audio source of the touch point
     * 获取当前触点的音频源
     */
    public int getSource()
    {
        // -1 means unbound or failed rather than a real source id.
        if (mService != null) {
            try {
                return mService.getSource();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("DualInteractive","getSource mService ==null");
        }
        return -1;
    }

    /**
     * 下一首
     */
    public void musicNext() {
        if (mService == null) {
            Log.i("DualInteractive","musicNext mService ==null");
        } else {
            try {
                mService.musicNext();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上一首
     */
    public void musicPrev() {
        if (mService == null) {
            Log.i("DualInteractive","musicPrev mService ==null");
        } else {
            try {
                mService.musicPrev();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void serviceReConnected() {
        // Only logs; there is no state here to restore after reconnecting.
        Log.i("DualInteractive","DualInteractiveMusicManager serviceReConnected");
    }

    /**
     * 切换当前音频源输出
     */
    public void sourceSiwtch(int source)
    {
        // source is forwarded unchanged; when unbound the request is dropped after a log line.
        if (mService == null) {
            Log.i("DualInteractive","sourceSiwtch mService ==null");
        } else {
            try {
                mService.sourceSiwtch(source);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
