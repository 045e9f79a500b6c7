/*
 * Wraps a remote disc playback service in a process-wide singleton. Each query or command forwards
 * to a client interface obtained from the host service, and returns a fixed fallback (null, 1,
 * false, No_Disc or "") when no client is held or the call throws RemoteException.
 * getServiceConnection binds the host, fetches the client from it and links a death recipient to
 * the client binder; serviceDied unlinks that recipient and drops the client. Listeners live in a
 * static map, each wrapped in a CallBack stub; serviceReConnected registers every stored stub with
 * the current client, and each stub relays remote notifications through a Handler.
 */
package com.beltenor.proxy.disc;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.callback.IDvdCallBackInterface;
import com.beltenor.proxy.binder.service.IDiscHostInterface;
import com.beltenor.proxy.binder.service.IDvdInterface;
import com.beltenor.proxy.constant.DiscConstantsDef;

import java.util.HashMap;
import java.util.List;

/**
 * The client interface and listener map are static, so they are shared with the single instance
 * that getInstance hands out.
 */
public class DiscManager extends ServiceConnection<IDiscHostInterface> {
	private static final String TAG = "DiscManager";

	private static DiscManager mInstance;

	private DiscManager() {
		// The service name constant is passed to the base class, which uses it for the connection.
		super(SERVICE_NAME_DISC);
	}

	/**
	 * The method is synchronized, so concurrent first calls cannot create two instances.
	 */
	public static synchronized DiscManager getInstance(){
		if (mInstance == null)
			mInstance = new DiscManager();
		return mInstance;
	}
	
	public void ForceEjectDisc(){
		if(mIDvdInterface == null)
			return;
		try {
			mIDvdInterface.ejectControl();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void addDiscChangedListener(DiscChangedListener aListener){
		if(aListener ==null){
			return;
		}
		// A listener already in the map is ignored, so its stub is created and registered only
		// once. If no client is held yet, the stub is stored unregistered and is registered later
		// in serviceReConnected.
		if(!mDiscChanged_map.containsKey(aListener)){
			synchronized (mDiscChanged_map) {
				mDiscChanged_map.put(aListener, new CallBack(aListener,mIDvdInterface));
			}
		}
	}
	/**
	 * 获取正在播放专辑
	 */
	public String getAlbum(){
		if(mIDvdInterface == null)
			return null;
		
		try {
			return mIDvdInterface.getID3Album();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取正在播放歌曲信息
	 */
	public String getArtist(){
		if(mIDvdInterface == null)
			return null;
		
		try {
			return mIDvdInterface.getID3Artist();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	public IBinder.DeathRecipient getDeathRecipient() {
		// The recipient is created once and then reused, so unlinkToDeath gets the same object
		// that linkToDeath received. A fresh instance would not match, and the unlink would not
		// apply to the earlier link.
		if(mDeathRecipient == null)
			mDeathRecipient = new IBinder.DeathRecipient() {
				@Override
				public void binderDied() {
					serviceBinderDied();
				}
			};
		
		return mDeathRecipient;
	}
	/**
	 * 获取设备状态
	 */
	public int getDevice(){
		// Both the no-client case and a failed call return 1, so callers cannot tell a real state
		// of 1 from a missing service.
		if(mIDvdInterface == null)
			return 1;
		
		try {
			return mIDvdInterface.getDeviceState();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * 获取碟片状态
	 */
	public DiscConstantsDef.DeviceState getDisc(){
		// No_Disc is the default and stays in place when there is no client or the remote call
		// throws; otherwise getByIndex maps the raw int to the enum.
		DiscConstantsDef.DeviceState discState = DiscConstantsDef.DeviceState.No_Disc;
		if(mIDvdInterface == null)
			return discState;
		
		try {
			discState = DiscConstantsDef.DeviceState.getByIndex(mIDvdInterface.getDiscState());
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return discState;
	}

	/**
	 * 获取文件列表
	 */
	public List<DiscFile> getFileList(int aIndex){
		if(mIDvdInterface == null)
			return null;
		
		try {
			return mIDvdInterface.getFileList(aIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取文件名
	 */
	public String getFileName(){
		// A null from the service, a missing client and a RemoteException all end up as "", so
		// callers never receive null here.
		String re = null;
		if(mIDvdInterface != null)
		{
			try {
				re = mIDvdInterface.getFileName();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		if(re == null)
			re = "";

		return re;
	}

	/**
	 * 获取文件夹列表
	 */
	public List<DiscFolder> getFolderList(){
		if(mIDvdInterface == null)
			return null;
		
		try {
			return mIDvdInterface.getFolderList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * 获取循环模式
	 */
	public int getRepeat(){
		if(mIDvdInterface == null)
			return 1;
		
		try {
			return mIDvdInterface.getRepeat();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 1;
	}

	/**
	 * 获取版本号
	 */
	public String getRv(){
		// Works like getFileName: every failure path produces an empty string rather than null.
		String version = null;
		try {
			if (mIDvdInterface != null)
				version = mIDvdInterface.getVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (version == null)
			version = "";

		return version;
	}
		
	@Override
	public boolean getServiceConnection() {
		// The do/while(false) is a breakable block. Each break jumps to the final return false,
		// and a normal pass reaches return true.
		do{
			IBinder binder = connectService();
			// When the host cannot be reached, both references are cleared so every forwarding
			// method takes its null fallback.
			if(binder == null){
				mService = null;
				mIDvdInterface = null;
				break;
			}
			
			mService = IDiscHostInterface.Stub.asInterface(binder);
			try {
				mIDvdInterface = mService.getDiscServiceClient();
				// When the host answers but has no client, the death recipient is unlinked from
				// the host binder, the connected flag is cleared, and control passes to
				// serviceBinderDied before false is returned.
				if (mIDvdInterface == null) {
					Log.d(TAG, "DiscServiceHost connected, but DiscServiceClient not connect, so reconnect!");
					binder.unlinkToDeath(getDeathRecipient(), 0);
					mService = null;
					mIsConnected = false;
					serviceBinderDied();
					break;
				}
				if(mIDvdInterface != null)
				{
					// The recipient is linked to the client binder, not the host, so the death of
					// the client process also reaches serviceBinderDied.
					mIDvdInterface.asBinder().linkToDeath(getDeathRecipient(), 0);
					Log.d(TAG, "DiscServiceHost&DiscServiceClient connected!");
				}
			} catch (RemoteException e) {
				// A RemoteException from getDiscServiceClient or linkToDeath is only printed, and
				// the method still returns true.
				e.printStackTrace();
			}
			
			return true;
		}while(false);
	
		return false;
	}

	/**
	 * 获取正在播放歌曲信息
	 */
	public String getTitle(){
		if(mIDvdInterface == null)
			return null;

		try {
			return mIDvdInterface.getID3Title();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取当前曲目信息
	 */
	public CurrentTrack getTrackInfo(){
		if(mIDvdInterface == null)
			return null;

		try {
			return mIDvdInterface.getTrack();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * 跳到指定文件
	 */
	public void gotoFile(int aIndex){
		if(mIDvdInterface == null)
			return;

		try {
			mIDvdInterface.gotoFile(aIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 光驱是否正在播放
	 */
	public boolean isPlaying(){
		if(mIDvdInterface == null)
			return false;

		try {
			return mIDvdInterface.isPlaying();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * 光驱控制
	 * @param aConstantConfig
	 */
	public void remoteControl(int aConstantConfig){
		// The int is passed unchanged; its meaning is defined by the remote side.
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.remoteControl(aConstantConfig);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void removeDiscChangedListener(DiscChangedListener aListener){
		if(aListener == null)
			return;
		
		// The entry is removed even when no client is held. This keeps serviceReConnected from
		// registering the stub again later.
		synchronized (mDiscChanged_map) {
			CallBack cb = mDiscChanged_map.remove(aListener);
			if(mIDvdInterface == null)
				return;
			
			try {
				mIDvdInterface.unregisterCallBack(cb);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 *循环设置
	 * @param aIndex
	 */
	public void repeatControl(int aIndex){
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.repeatControl(aIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放指定时间进度
	 * @param aHour
	 * @param min
	 * @param sec
	 */
	public void selectTime(int aHour,int min, int sec){
		// Hour, minute and second are passed through without validation or normalisation.
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.selectTime(aHour,min, sec);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void serviceDied() {
		// The base class runs first. The client binder is then unlinked with the same recipient
		// instance before the reference is dropped.
		super.serviceDied();
		
		if(mIDvdInterface != null)
		{
			mIDvdInterface.asBinder().unlinkToDeath(getDeathRecipient(),0);
			mIDvdInterface = null;
		}
		
		Log.w(TAG, "DiscServiceClient or DiscServiceHost is died by serviceDied!!");
	}

	@Override
	public void serviceReConnected() {
		// Without a client there is nothing to register with, so the stored stubs stay waiting for
		// a later reconnect.
		if (null == mIDvdInterface)
			return;

		try {
			// Every stub in the map is registered again with the new client. The first exception
			// ends the loop, so stubs after the failing one stay unregistered.
			for (CallBack aCallback : mDiscChanged_map.values()) {
				mIDvdInterface.registerCallBack(aCallback);
			}

			Log.d(TAG, "serviceReConnected()#registerCallback(aCallback)");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * The speed value is passed unchanged; setDiscFF below follows the same pattern for the
	 * opposite direction.
	 */
	public void setDiscFB(int aSp){
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.setDiscFB(aSp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void setDiscFF(int aSp){
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.setDiscFF(aSp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * startToc, startUpdate and stopToc share one shape: return silently without a client and
	 * print any RemoteException.
	 */
	public void startToc(){
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.startToc();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void startUpdate(){
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.startUpdate();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void stopToc(){
		if(mIDvdInterface == null)
			return;
		
		try {
			mIDvdInterface.stopToc();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static final String SERVICE_NAME_DISC = "coagent.disc";

	/**
	 * A null value means not connected; every forwarding method checks it first.
	 */
	private static IDvdInterface mIDvdInterface;

	private IBinder.DeathRecipient mDeathRecipient;

	/**
	 * Listeners are the keys, and each maps to the stub that was registered remotely for it. That
	 * stub object is what unregisterCallBack and serviceReConnected receive.
	 */
	private static HashMap<DiscChangedListener, CallBack> mDiscChanged_map = new HashMap<DiscManager.DiscChangedListener, CallBack>();

	/**
	 * All of these methods run on the Handler thread of the CallBack that wraps the listener,
	 * never on a binder thread.
	 */
	public static interface DiscChangedListener{
		void onDiscChanged(DiscConstantsDef.DeviceState aState);
		void onFileName(String aName);
		void onMediaAlbumShow(String aAlbum);
		void onMediaArtistShow(String aArtist);
		void onMediaPause();
		void onMediaPlay(CurrentTrack aInfo);
		void onMediaStop();
		void onMediaTitleShow(String aTitle);
		void onRepeatChanged(int aRepeat);
		void onTimesRefresh(byte[] aTimes);
		void onUpdateFileList(int index, List<DiscFile> fileList);
		void onUpdateFileListProgress(int num, int total);
		void onUpdateFolderList(List<DiscFolder> folderList);
		void onUpdateStatus(int status);
	}
	
	/**
	 * Binder stub that the remote service calls back on binder threads. Each method captures its
	 * arguments and reposts the matching listener call.
	 */
	public static final class CallBack extends IDvdCallBackInterface.Stub {
		DiscChangedListener mListener;

		public CallBack(DiscChangedListener aListener, IDvdInterface aInterface) {
			this.mListener = aListener;
			// With no client yet, construction only stores the listener; registration is left for
			// serviceReConnected.
			if(aInterface != null) {
				try {
					aInterface.registerCallBack(this);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onDiscStateNotify(final byte state) throws RemoteException {
			// postDelayed with a delay of 0 queues the runnable at once. The listener therefore
			// runs on the stub's Handler looper, in arrival order, after the binder call has
			// already returned.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The raw state byte goes through the same getByIndex mapping that getDisc
					// uses.
					mListener.onDiscChanged(DiscConstantsDef.DeviceState.getByIndex(state));
				}
			}, 0);
		}

		@Override
		public void onFileNameNotify(final String name) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onFileName(name);
				}
			}, 0);
		}
		@Override
		public void onMediaAlbumNotify(final String album) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onMediaAlbumShow(album);
				}
			}, 0);
		}
		@Override
		public void onMediaArtistNotify(final String artist) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onMediaArtistShow(artist);
				}
			}, 0);
		}
		@Override
		public void onMediaPause() throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onMediaPause();
				}
			}, 0);
		}
		@Override
		public void onMediaPlay(final CurrentTrack track) throws RemoteException {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mListener.onMediaPlay(track);
                }
            }, 0);
		}

		@Override
		public void onMediaStop() throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onMediaStop();
				}
			}, 0);
		}

		@Override
		public void onMediaTimesNotify(final byte[] times) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// The same array object is handed to the listener when the runnable runs, with
					// no copy taken on this side.
					mListener.onTimesRefresh(times);
				}
			}, 0);
		}

		@Override
		public void onMediaTitleNotify(final String title) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onMediaTitleShow(title);
				}
			}, 0);
		}

		@Override
		public void onRepeatNotify(final int repeat) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onRepeatChanged(repeat);
				}
			}, 0);
		}

		@Override
		public void onUpdateFileList(final int index, final List<DiscFile> fileList) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// The index and list are passed together, so the listener knows which position
					// the delivered files belong to.
					mListener.onUpdateFileList(index, fileList);
				}
			}, 0);
		}

		@Override
		public void onUpdateFileListProgress(final int num, final int total) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onUpdateFileListProgress(num, total);
				}
			}, 0);
		}

		@Override
		public void onUpdateFolderList(final List<DiscFolder> folderList) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onUpdateFolderList(folderList);
				}
			}, 0);
		}

		@Override
		public void onUpdateStatus(final int status) throws RemoteException {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListener.onUpdateStatus(status);
				}
			}, 0);
		}
		/**
		 * The no-argument Handler binds to the looper of the thread that constructs the CallBack.
		 * addDiscChangedListener must therefore be called on a thread that has a Looper, or
		 * construction throws.
		 */
		private Handler mHandler = new Handler();
	}
}
