/*
 * Gives the app client-side access to a remote air-cleaning service. getServiceConnection wraps
 * the service binder as IAirCleanerInterface and registers one callback stub. Each setter and
 * getter is then forwarded as a remote call that swallows failures and falls back to doing
 * nothing, false or null. Change events arrive on Binder threads, are re-posted to a private
 * HandlerThread and fanned out there to a static listener list. The auto-clean flag lives in a JVM
 * system property rather than in the service.
 */
package com.beltenor.proxy.aircleaner;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;

import java.util.concurrent.CopyOnWriteArrayList;

public class AirCleanerManager extends ServiceConnection<IAirCleanerInterface> {
	private static AirCleanerManager mInstance;
	private Handler mHandler;
	private AirCleanerCallbackInterface mCallback;
	/**
	 * Static, so the list is shared by every manager instance; add, remove and the dispatch loops
	 * all lock on this list object.
	 */
	private static CopyOnWriteArrayList<IAirCleanListener> mListeners = new CopyOnWriteArrayList<>();
	public final static String SERVICE_NAME_AIRCLEAN = "incall.airclean.service";

	/**
	 * Created lazily once and then reused, so every registration, including one after a reconnect,
	 * hands the service the same callback binder.
	 */
	private IAirCleanerCallbackInterface getCallback() {
		if (mCallback == null) {
			mCallback = new AirCleanerCallbackInterface();
		}
		return mCallback;
	}

	public static synchronized AirCleanerManager getInstance() {
		if (mInstance == null) {
			mInstance = new AirCleanerManager();
		}
		return mInstance;
	}

	public AirCleanerManager() {
		super(SERVICE_NAME_AIRCLEAN);
		// Every listener notification runs on this one background thread, in posting order, and
		// not on the main thread.
		HandlerThread thread = new HandlerThread("airclean_thread");
		thread.start();
		mHandler = new Handler(thread.getLooper());
	}

	private void registerCallback() {
		try {
			if (mService != null) {
				Log.d("qpx", "registerCallback mCallback=" + getCallback());
				mService.registerCallback(getCallback());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Backed by a process-local system property that defaults to "1". It reads true until
	 * setAutoCleanState(false) runs in the same process, and the value is lost when the process
	 * exits.
	 */
	public boolean getAutoCleanState() {
		return System.getProperty("auto_clean_state", "1").equals("1");
	}

	/**
	 * Returns false both when the service is disconnected and when the call throws, so a false
	 * result does not prove protection is off.
	 */
	public boolean getAutoProtectState() {
		if (mService == null) {
			return false;
		}
		try {
			return mService.getAutoProtectState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean getServiceConnection() {
		// A null binder clears mService, so every wrapper below returns early instead of calling
		// an interface that is no longer connected.
		IBinder path = connectService();
		Log.d("lwren", "getServiceConnection getServiceObj=" + path);
		if (path != null) {
			mService = IAirCleanerInterface.Stub.asInterface(path);
			// Registering right after connecting starts the flow of change events without a
			// separate call.
			registerCallback();
			return true;
		} else {
			mService = null;
			return false;
		}
	}

	@Override
	public void serviceReConnected() {
		registerCallback();
	}

	/**
	 * Like the other remote wrappers, this does nothing while disconnected and logs and discards
	 * any exception, including RemoteException, so the caller gets no sign of failure.
	 */
	public void setACDEFAdjust(boolean enable) {
		if (mService == null) {
			return;
		}
		try {
			mService.setACDEFAdjust(enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setACFanAdjustValue(int value) {
		if (mService == null) {
			return;
		}
		try {
			mService.setACFanAdjust(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAutoCleanState(boolean enable) {
		System.setProperty("auto_clean_state", enable ? "1" : "0");
	}

	public void setAutoProtectState(boolean enable) {
		if (mService == null) {
			return;
		}
		try {
			mService.setAutoProtectState(enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCirculationMode(int mode) {
		if (mService == null) {
			return;
		}
		try {
			mService.setCirculationMode(mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIonizerEnable(boolean enable) {
		if (mService == null) {
			return;
		}
		try {
			mService.setIonizerEnable(enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when disconnected or when the remote call fails, so callers must check for
	 * null.
	 */
	public AirCleanerInfo getAirCleanerInfo() {
		if (mService == null) {
			return null;
		}
		try {
			return mService.getAirCleanerInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public class AirCleanerCallbackInterface extends IAirCleanerCallbackInterface.Stub {
		@Override
		public void onAirCleanerChangedCallBack(AirCleanerInfo info) throws RemoteException {
			// Posting lets the Binder thread return at once instead of waiting for every listener
			// to finish.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The lock is held while listeners run. The list is copy-on-write, so a listener
					// may add or remove listeners from inside a callback.
					synchronized (mListeners) {
						// The copy-on-write iterator walks a snapshot, so a listener added or
						// removed during this loop is first seen or skipped on the next event.
						for (IAirCleanListener listener : mListeners) {
							listener.onAirCleanerChangedCallBack(info);
						}
					}
				}
			});
		}

		@Override
		public void onAirQualityInCarStateChanged(int state) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirCleanListener listener : mListeners) {
							listener.onAirQualityInCarStateChanged(state);
						}
					}
				}
			});
		}

		@Override
		public void onAirQualityOutCarStateChanged(final int state) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirCleanListener listener : mListeners) {
							listener.onAirQualityOutCarStateChanged(state);
						}
					}
				}
			});
		}
	}

	/**
	 * The contains check and the add run under the same lock, so registering a listener twice
	 * still leaves a single entry.
	 */
	public void addAirCleanerListener(IAirCleanListener listener) {
		synchronized (mListeners) {
			if (!mListeners.contains(listener)) {
				mListeners.add(listener);
			}
		}
	}

	/**
	 * Removing a listener that was never added does nothing.
	 */
	public void removeListener(IAirCleanListener listener) {
		synchronized (mListeners) {
			if (mListeners.contains(listener)) {
				mListeners.remove(listener);
			}
		}
	}

	public interface IAirCleanListener {
		void onAirCleanerChangedCallBack(AirCleanerInfo info);

		void onAirQualityInCarStateChanged(int state);

		void onAirQualityOutCarStateChanged(int state);
	}
}
