/*
 * Acts as the client side of a remote iPod playback service reached through a binder, exposing
 * playback commands, library queries and change notifications. Each command or query forwards to
 * mService when it is set, and logs and swallows any exception, returning null or 0 in that case.
 * Each of the four listener kinds is wrapped in an IpodChanged adapter held in the shared static
 * IPODCHANGED_LIST. checkCallBack keeps one CallBack stub registered with the service while that
 * list is non-empty and removes it when the list empties. The stub posts each service event to the
 * main looper and fans it out to every adapter while holding the list lock.
 */
package com.beltenor.proxy.ipod;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.callback.IIpodCallBackInterface;
import com.beltenor.proxy.binder.service.IpodInterface;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IpodManager extends ServiceConnection<IpodInterface> {

    /**
     * Every CallBack event walks this list, and each add or remove pairs its change with
     * checkCallBack under this list's monitor. Being copy-on-write, it lets the list change during
     * a dispatch loop without breaking the iteration.
     */
    static final CopyOnWriteArrayList<IpodChanged> IPODCHANGED_LIST = new CopyOnWriteArrayList<>();
    private static final String SERVICE_NAME_IPOD = "coagent.ipod";

    /**
     * 模式的变化（送代放，随机放，列表放，单曲放）
     */
    public static final String MODECHANGE = "com.action.ipod.modechange";
    /**
     * ipod设备插入
     */
    public static final String INSERTED = "com.action.ipod.inserted";
    /**
     * ipod设备拨出
     */
    public static final String EJECTED = "com.action.ipod.ejected";
    /**
     * 暂停
     */
    public static final int PLAYSTATUS_PAUSED = 1;
    /**
     * 播放
     */
    public static final int PLAYSTATUS_PLAY = 2;
    public final static int PLAYSTATUS_STOPPED = 3;
    /**
     * Lazily created by getInstance.
     */
    private static IpodManager mIpodManager;
    /**
     * Non-null whenever the list has had listeners since the last time it emptied. It is kept even
     * if mService was null when it was created, so serviceReConnected can register it later.
     */
    private CallBack mCallBack;
    private static String TAG = "IpodManager";
    /**
     * Maps a caller's listener to the adapter made for it. Removal uses it to find the adapter in
     * IPODCHANGED_LIST, and adding uses it to skip a listener already present (by
     * equals/hashCode).
     */
    private HashMap<IpodInfoInterface, IpodChanged> mIpodInfoInterfaceListener_map = new HashMap<IpodInfoInterface, IpodChanged>();
    private HashMap<IpodStateInterface, IpodChanged> mIpodStateInterfaceListener_map = new HashMap<IpodStateInterface, IpodChanged>();
    private HashMap<IpodDeviceInterface, IpodChanged> mIpodDeviceInterfaceListener_map = new HashMap<IpodDeviceInterface, IpodChanged>();
    private HashMap<IpodProgressInterface, IpodChanged> mIpodProgressInterfaceListener_map = new HashMap<IpodProgressInterface, IpodChanged>();


    public IpodManager() {
        super(SERVICE_NAME_IPOD);
    }

    /**
     * Must run while holding the IPODCHANGED_LIST monitor, as every caller does. An empty list
     * unregisters and drops the callback, and a non-empty list with no callback creates and
     * registers one. If removeCallback throws, the null assignment after it is skipped and
     * mCallBack stays set.
     */
    private void checkCallBack() {
        if (IPODCHANGED_LIST.isEmpty()) {
            try {
                if (mService != null && mCallBack != null)
                    mService.removeCallback(mCallBack);
                mCallBack = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the first listener creates a CallBack. Later listeners share it, so the service
            // sees one registration per manager.
            if (mCallBack == null) {
                mCallBack = new CallBack();
                try {
                    if (mService != null)
                        mService.addCallback(mCallBack);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The synchronized modifier keeps concurrent first calls from each creating their own
     * instance.
     */
    public static synchronized IpodManager getInstance() {
        Log.v(TAG, "IpodManager:getInstance");
        if (mIpodManager == null) {
            mIpodManager = new IpodManager();
        }
        return mIpodManager;
    }

    /**
     * The adapter overrides only the four device events. The other IpodChanged methods stay
     * no-ops, so the adapter receives every dispatched event but passes on only these. A null or
     * already-registered listener is ignored.
     */
    public void addIpodDeviceInterface(final IpodDeviceInterface aListener) {
        if (null != aListener && !mIpodDeviceInterfaceListener_map.containsKey(aListener)) {
            IpodChanged ipodChanged = new IpodChanged() {
                @Override
                public void onSyncStarted() {
                    aListener.onSyncStarted();
                }

                @Override
                public void onSyncCompleted() {
                    aListener.onSyncCompleted();
                }

                @Override
                public void onDeviceInserted(int index) {
                    aListener.onDeviceInserted(index);
                }

                @Override
                public void onDeviceEjected(int index) {
                    aListener.onDeviceEjected(index);
                }
            };
            // The list insert, map insert and callback registration happen under one lock, so a
            // concurrent remove cannot see the list non-empty while the callback is still missing.
            synchronized (IPODCHANGED_LIST) {
                IPODCHANGED_LIST.add(ipodChanged);
                mIpodDeviceInterfaceListener_map.put(aListener, ipodChanged);
                checkCallBack();
            }
        }
    }

    /**
     * 注册音乐标签改变的回调
     *
     * @param aListener
     */
    public void addIpodInfoInterfaces(final IpodInfoInterface aListener) {
        // Same pattern as addIpodDeviceInterface, covering music info, list and album-art events.
        if (null != aListener && !mIpodInfoInterfaceListener_map.containsKey(aListener)) {
            IpodChanged ipodChanged = new IpodChanged() {
                @Override
                public void onMusicInfoChanged(MusicInfo info) {
                    aListener.onMusicInfoChanged(info);
                }

                @Override
                public void onListsChanged(ListType type, List<ListsInfos> listsInfos) {
                    aListener.onListsChanged(type, listsInfos);
                }

                @Override
                public void onAlbumArtChanged(byte[] albumArt) {
                    aListener.onAlbumArtChanged(albumArt);
                }
            };
            synchronized (IPODCHANGED_LIST) {
                IPODCHANGED_LIST.add(ipodChanged);
                mIpodInfoInterfaceListener_map.put(aListener, ipodChanged);
                checkCallBack();
            }
        }
    }

    /**
     * Same pattern, forwarding only progress events.
     */
    public void addIpodProgressInterface(final IpodProgressInterface aListener) {
        if (null != aListener && !mIpodProgressInterfaceListener_map.containsKey(aListener)) {
            IpodChanged ipodChanged = new IpodChanged() {
                @Override
                public void onProgress(int aCurrentTime) {
                    aListener.onProgress(aCurrentTime);
                }
            };
            synchronized (IPODCHANGED_LIST) {
                IPODCHANGED_LIST.add(ipodChanged);
                mIpodProgressInterfaceListener_map.put(aListener, ipodChanged);
                checkCallBack();
            }
        }
    }

    /**
     * 播放状态改变
     *
     * @param aListener
     */
    public void addIpodStateInterfaces(final IpodStateInterface aListener) {
        // Same pattern, forwarding track, player-state and play-mode events.
        if (null != aListener && !mIpodStateInterfaceListener_map.containsKey(aListener)) {
            IpodChanged ipodChanged = new IpodChanged() {
                @Override
                public void onTrackChanged() {
                    aListener.onTrackChanged();
                }

                @Override
                public void onPlayerStateChanged(int state) {
                    aListener.onPlayerStateChanged(state);
                }

                @Override
                public void onPlayModeStateChanged(PlayMode mode) {
                    aListener.onPlayModeStateChanged(mode);
                }
            };
            synchronized (IPODCHANGED_LIST) {
                IPODCHANGED_LIST.add(ipodChanged);
                mIpodStateInterfaceListener_map.put(aListener, ipodChanged);
                checkCallBack();
            }
        }
    }

    /**
     * Returns null both when not connected and when the remote call fails, so callers must treat
     * null as "no data". The other list queries below follow the same rule.
     */
    public List<ListsInfos> getAlbum() {
        Log.v(TAG, "getAlbum");
        try {
            if (mService != null)
                return mService.getAlbum();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return null;
    }

    public List<ListsInfos> getAllMusic() {
        Log.v(TAG, "getAllMusic");
        try {
            if (mService != null)
                return mService.getAllMusic();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return null;
    }

    public List<ListsInfos> getArtists() {
        Log.v(TAG, "getArtists");
        try {
            if (mService != null)
                return mService.getArtists();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return null;
    }

    /**
     * A result of 0 means either no devices or no usable service connection, and the two cases
     * cannot be told apart here.
     */
    public int getDeviceNum() {
        Log.v(TAG, "getDeviceNum");
        try {
            if (mService != null)
                return mService.getDeviceNum();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return 0;
    }

    /**
     * 获取播放列表
     *
     * @param type
     * @return
     */
    public List<ListsInfos> getListInfos(ListType type) {
        // Sends the enum's byte code, for example PLAYLIST sends 0x16. A null type throws inside
        // the try, is caught, and yields null.
        Log.v(TAG, "getListInfo");
        try {
            if (mService != null)
                return mService.getListInfos(type.type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return null;
    }

    /**
     * 获取音乐详情
     *
     * @return
     */
    public MusicInfo getMusicInfo() {
        Log.v(TAG, "getMusicInfo");
        try {
            if (mService != null)
                return mService.getMusic();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return null;
    }

    public List<ListsInfos> getPlayLists() {
        Log.v(TAG, "getPlayLists");
        try {
            if (mService != null)
                return mService.getPlayLists();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return null;
    }

    public PlayMode getPlayMode() {
        Log.v(TAG, "getPlayMode");
        try {
            if (mService != null) {
                // The service's numeric mode goes through PlayMode.getByType, for example 2
                // becomes REPEAT_ALL. A code outside 0 to 3 gives null, the same result as being
                // disconnected.
                return PlayMode.getByType(mService.getPlayMode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return null;
    }

    public int getPlayStatus() {
        // The fallback 0 matches none of the PLAYSTATUS constants (1, 2, 3), so callers can tell
        // it apart from a real state.
        Log.v(TAG, "getPlayStatus");
        try {
            if (mService != null)
                return mService.getPlayStatus();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
        return 0;
    }

    @Override
    public boolean getServiceConnection() {
        // Turns the binder from connectService into a typed proxy. A null binder clears mService,
        // which makes every forwarding method below a silent no-op until a later connection
        // succeeds.
        Log.v(TAG, "getServiceConnection");
        IBinder service = connectService();
        if (service != null) {
            mService = IpodInterface.Stub.asInterface(service);
            return true;
        } else {
            mService = null;
            return false;
        }
    }

    public void musicPause() {
        // Like the other commands, this does nothing when mService is null and only logs a remote
        // failure, so the caller gets no signal that the command was not delivered.
        Log.v(TAG, "stop");
        try {
            if (mService != null)
                mService.musicPause();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    public void musicPlay() {
        Log.v(TAG, "stop");
        try {
            if (mService != null)
                mService.musicPlay();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    /**
     * 播放下一条
     */
    public void next() {
        Log.v(TAG, "next");
        try {
            if (mService != null)
                mService.next();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    /**
     * 播放
     */
    public void play() {
        Log.v(TAG, "play");
        try {
            if (mService != null)
                mService.play();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    /**
     * 直接播放当前列表的索引
     * @param index
     */
    public void playList(int index) {
        Log.v(TAG, "playList:" + index);
        try {
            // Logs the proxy reference, which shows in the log whether a connection existed at
            // call time.
            Log.v(TAG, "playList:" + mService);

            if (mService != null)
                mService.playList(index);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }
    
    /**
     * 播放列表中的某条
     * @param type
     * @param index
     */
    public void playListitem(int type, int index) {
        // Both ints go to the service unchanged, with no ListType mapping as in getListInfos.
        Log.v(TAG, "playListitem");
        try {
            if (mService != null)
                mService.playListitem(type, index);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    /**
     * 播放上一条
     */
    public void prev() {
        Log.v(TAG, "prev");
        try {
            if (mService != null)
                mService.prev();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    public void removeIpodDeviceInterface(IpodDeviceInterface idi) {
        // A null listener returns without touching the list or the callback.
        if (idi == null) return;
        synchronized (IPODCHANGED_LIST) {
            // map.remove returns the listener's adapter, or null if the listener was never added.
            // Removing null leaves the list unchanged, but checkCallBack still runs and
            // unregisters the callback if the list is empty.
            IPODCHANGED_LIST.remove(mIpodDeviceInterfaceListener_map.remove(idi));
            checkCallBack();
        }
    }

    public void removeIpodInfoInterfaces(IpodInfoInterface iii) {
        if (iii == null) return;
        synchronized (IPODCHANGED_LIST) {
            IPODCHANGED_LIST.remove(mIpodInfoInterfaceListener_map.remove(iii));
            checkCallBack();
        }
    }

    public void removeIpodProgressInterface(IpodProgressInterface ipi) {
        if (ipi == null) return;
        synchronized (IPODCHANGED_LIST) {
            IPODCHANGED_LIST.remove(mIpodProgressInterfaceListener_map.remove(ipi));
            checkCallBack();
        }
    }

    public void removeIpodStateInterfaces(IpodStateInterface isi) {
        if (isi == null) return;
        synchronized (IPODCHANGED_LIST) {
            IPODCHANGED_LIST.remove(mIpodStateInterfaceListener_map.remove(isi));
            checkCallBack();
        }
    }

    @Override
    public void serviceReConnected() {
        // Re-registers the existing CallBack with the current mService, so notifications resume
        // after a reconnection. When no listeners exist, mCallBack is null and nothing is sent.
        // The lock keeps this from interleaving with checkCallBack.
        synchronized (IPODCHANGED_LIST) {
            if (mCallBack != null) {
                try {
                    if (mService != null)
                        mService.addCallback(mCallBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置播放当前列表模式
     * @param playMode
     */
    public void setPlayMode(PlayMode playMode) {
        // Sends the mode's short code. A null playMode throws inside the try, is caught, and sends
        // nothing.
        Log.v(TAG, "setPlayMode");
        try {
            if (mService != null)
                mService.setPlayMode(playMode.type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    /**
     * 停止
     */
    public void stop() {
        Log.v(TAG, "stop");
        try {
            if (mService != null)
                mService.stop();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hh", "Exception:" + e.toString());

        }
    }

    /**
     * Byte codes shared with the service for list categories. They are not contiguous: 0 to 6,
     * then 0x13 for SONGS and 0x16 for PLAYLIST.
     */
    public enum ListType {
        ARTIST((byte) 0), ALBUM((byte) 1), GENRE((byte) 2), COMPOSER((byte) 3), YEAR((byte) 4), BLOG(
            (byte) 5), BOOK((byte) 6), SONGS((byte) 0x13), PLAYLIST((byte) 0x16),;

        public final byte type;

        ListType(byte type) {
            this.type = type;
        }

        /**
         * Compares the byte code widened to int with the given int, for example 19 (0x13) returns
         * SONGS. An unknown code returns null, which callers pass on as a null type.
         */
        public static ListType getByType(int type) {
            for (ListType mode : values()) {
                if (mode.type == type)
                    return mode;
            }
            return null;
        }
    }

    /**
     * Short codes 0 to 3 exchanged with the service through getPlayMode, setPlayMode and the
     * play-mode event.
     */
    public enum PlayMode {
        REPEAT_ORDER((short) 0), REPEAT_ONE((short) 1), REPEAT_ALL((short) 2), REPEAT_SHUFFLE(
            (short) 3);

        public final short type;

        PlayMode(short type) {
            this.type = type;
        }

        /**
         * Linear search over the four values. Any other code, for example 4, returns null.
         */
        public static PlayMode getByType(int type) {
            for (PlayMode mode : values()) {
                if (mode.type == type)
                    return mode;
            }
            return null;
        }
    }

    /**
     * A binder stub that receives service events. Each method captures its arguments in a Runnable
     * posted to the main looper, so listeners run on the main thread in the order the events were
     * posted. The private constructor means only IpodManager creates it.
     */
    public static final class CallBack extends IIpodCallBackInterface.Stub {

        /**
         * Bound to the main looper when the object is created, so posts reach the main thread
         * whichever thread built the CallBack.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());

        private CallBack() {}

        @Override
        public void onListsChanged(final int type, final List<ListsInfos> listsInfos)
            throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, while add and remove calls may come from any
                    // thread; holding the list lock here keeps the list from changing
                    // mid-iteration. A listener that registers or unregisters from inside its own
                    // callback is on the same thread and already holds the lock; the list is
                    // copy-on-write, so that change does not disturb the loop.
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            // The list-type code is converted inside the loop, once per adapter.
                            // An unknown code delivers a null ListType to every listener.
                            changed.onListsChanged(ListType.getByType(type), listsInfos);
                        }
                    }
                }
            });
        }

        @Override
        public void onMusicInfoChanged(final MusicInfo info) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onMusicInfoChanged(info);
                        }
                    }
                }
            });
        }

        @Override
        public void onPlayModeStateChanged(final int curPlayMode) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The code is converted once before the loop, and an unknown code passes a
                    // null PlayMode to every listener.
                    PlayMode mode = PlayMode.getByType(curPlayMode);
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onPlayModeStateChanged(mode);
                        }
                    }
                }
            });
        }

        @Override
        public void onPlayerStateChanged(final int state) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onPlayerStateChanged(state);
                        }
                    }
                }
            });
        }

        @Override
        public void onProgress(final int time) throws RemoteException {
            // Each progress event posts its own Runnable, so a burst of updates is delivered one
            // by one rather than merged.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onProgress(time);
                        }
                    }
                }
            });
        }

        @Override
        public void onAlbumArt(final byte[] albumArt) throws RemoteException {
            // The same array reference goes to every listener, so changes one listener makes to it
            // are visible to listeners called after it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onAlbumArtChanged(albumArt);
                        }
                    }
                }
            });
        }

        @Override
        public void onTrackChanged() throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onTrackChanged();
                        }
                    }
                }
            });
        }

        @Override
        public void onDeviceInserted(final int deviceHandle) throws RemoteException {
            // The device handle from the service reaches listeners as their index argument without
            // conversion.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onDeviceInserted(deviceHandle);
                        }
                    }
                }
            });
        }

        @Override
        public void onDeviceEjected(final int deviceHandle) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onDeviceEjected(deviceHandle);
                        }
                    }
                }
            });
        }

        @Override
        public void onSyncStarted() throws RemoteException {
            // Sync start and completion arrive as separate posts. A listener sees them in the
            // order the service sent them, because both go through the same main-thread Handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onSyncStarted();
                        }
                    }
                }
            });
        }

        @Override
        public void onSyncCompleted() throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (IPODCHANGED_LIST) {
                        for (IpodChanged changed : IPODCHANGED_LIST) {
                            changed.onSyncCompleted();
                        }
                    }
                }
            });
        }

    }

    /**
     * The no-op base that each adapter extends, overriding only the events its listener type
     * handles. Dispatch can therefore call every method on every adapter. The private constructor
     * limits subclasses to code inside IpodManager.
     */
    public static class IpodChanged {
        private IpodChanged() {}

        public void onMusicInfoChanged(MusicInfo info) {}

        public void onTrackChanged() {}

        public void onListsChanged(ListType type, List<ListsInfos> listsInfos) {}

        public void onProgress(int aCurrentTime) {}

        public void onPlayerStateChanged(int state) {}

        public void onPlayModeStateChanged(PlayMode mode) {
        }

        public void onAlbumArtChanged(byte[] albumArt) {}

        public void onDeviceInserted(int aIndex) {}

        public void onDeviceEjected(int aIndex) {}

        public void onSyncStarted() {}

        public void onSyncCompleted() {}

    }
}
