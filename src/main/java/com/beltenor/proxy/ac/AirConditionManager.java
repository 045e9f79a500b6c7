/*
 * A singleton client for a remote air-conditioning service that is looked up by the name
 * "coagent.ac". Each request method forwards its arguments to the bound IAirConditionInterface
 * proxy, and the getter methods fall back to null or 0 when the proxy is missing or the call
 * fails. getServiceConnection obtains the binder, wraps it, and registers one lazily created
 * callback stub; serviceReConnected registers that same stub again. Events from the remote side
 * arrive in that stub and are posted to a dedicated HandlerThread. There they are fanned out, in
 * posting order, to a static listener list while its lock is held.
 */
package com.beltenor.proxy.ac;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Typed to IAirConditionInterface so that the inherited mService field, used by every method here,
 * holds the wrapped remote proxy set in getServiceConnection.
 */
public class AirConditionManager extends ServiceConnection<IAirConditionInterface> {
	/**
	 * Passed to the superclass constructor as the name under which the remote service is looked
	 * up.
	 */
	public final static String SERVICE_NAME_AC = "coagent.ac";
	/**
	 * Created on the first getInstance call; the constructor is private, so getInstance is the
	 * only way to obtain one.
	 */
	private static AirConditionManager mInstance;
	/**
	 * A copy-on-write list, so each notification loop iterates over a snapshot. Every access is
	 * also synchronized on the list itself, which makes the contains-then-add and
	 * contains-then-remove steps atomic.
	 */
	private static CopyOnWriteArrayList<IAirConditionListener> mListeners = new CopyOnWriteArrayList<>();
	/**
	 * Created at most once, through getCallback, so each registration after a reconnect passes the
	 * same stub object to the service.
	 */
	private IAirConditionCallback mCallback;
	/**
	 * Bound to the looper of the "ac_thread" worker; every listener notification runs on that
	 * thread in the order it was posted.
	 */
	private Handler mHandler;

	private AirConditionManager() {
		super(SERVICE_NAME_AC);
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        HandlerThread workThread = new HandlerThread("ac_thread");
        workThread.start();
		mHandler = new Handler(workThread.getLooper());
	}

	/**
	 * Lazily creates the callback stub; both the log line and the register call in
	 * registerCallback go through here and receive the same instance.
	 */
	private IAirConditionCallback getCallback(){
		if(null==mCallback){
			mCallback = new AirConditionCallback();	
		}
		return mCallback;
	}

	/**
	 * The first call builds the manager, which also starts its worker thread; every later call
	 * returns that same object.
	 */
	public static AirConditionManager getInstance() {
		if (null==mInstance) {
			mInstance = new AirConditionManager();
		}
		return mInstance;
	}

	/**
	 * Does nothing while unbound. Any exception, RemoteException included, is printed and dropped,
	 * so a failed registration leaves listeners without events and gives the caller no signal.
	 */
	private void registerCallback(){
		try {
			if (null!=mService) {
				Log.d("devuser", "registerCallback mCallback="+getCallback());
				mService.registerCallback(getCallback());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A listener already present by equals is ignored, so adding twice still yields one
	 * notification per event.
	 */
	public void addListener(IAirConditionListener listener){
		synchronized (mListeners) {
			if (!mListeners.contains(listener)) {
				mListeners.add(listener);
			}
		}
	}

	/**
	 * Returns null when unbound or when the remote call throws, so callers must null-check the
	 * array before reading it.
	 */
	public byte[] getACConfigs(){
		if (null!=mService) {
			try {
				return mService.getACConfigs();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Falls back to 0 when unbound or on RemoteException, so a real type value of 0 cannot be told
	 * apart from a failure.
	 */
	public int getAcType(){
		if (null!=mService) {
			try {
				return mService.getAcType();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		return 0;
	}

	@Override
	public boolean getServiceConnection() {
		// connectService comes from the superclass; a null result means no binder was obtained.
		IBinder service = connectService();
		Log.d("devuser", "getServiceConnection getServiceObj="+service);
		if(null!=service){
			// Wraps the binder and registers the callback immediately, so events start flowing as
			// soon as this method returns true.
			mService = IAirConditionInterface.Stub.asInterface(service);
			registerCallback();
			return true;
		}
		// Clears any earlier proxy, so every request method becomes a no-op and the getters return
		// their fallbacks until a later connection succeeds.
		mService = null;
		return false;
	}

	/**
	 * Like every request method below, this only acts while mService is set. A RemoteException is
	 * printed and swallowed, so the caller cannot tell whether the command reached the service.
	 */
	public void gotoACSetting(){
		if (null!=mService) {
			try {
				mService.gotoACSetting();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removing a listener that is not registered is a no-op; the lock is the same one held during
	 * notification loops.
	 */
	public void removeListener(IAirConditionListener listener){
		synchronized (mListeners) {
			if (mListeners.contains(listener)) {
				mListeners.remove(listener);
			}
		}
	}

	/**
	 * Forwards isFront and status unchanged to the remote requestACDEF.
	 */
	public void requestACDEF(boolean isFront,boolean status){
		if (null!=mService) {
			try {
				mService.requestACDEF(isFront,status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the area flag and level without range checks; any validation of level is left to
	 * the remote side.
	 */
	public void requestACFanLevel(boolean isFront,int level){
		if (null!=mService) {
			try {
				mService.requestACFanLevel(isFront,level);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Always sends false as the first argument and status as the second, so callers cannot choose
	 * that flag through this method.
	 */
	public void requestACMax(boolean status){
		if (null!=mService) {
			try {
				mService.requestACMax(false,status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Passes mode straight through; no mapping or bounds check happens here.
	 */
	public void requestACMode(boolean isFront,int mode){
		if (null!=mService) {
			try {
				mService.requestACMode(isFront,mode);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Turns the area off by calling requestACSwtich with false as its second argument; this class
	 * has no matching method that sends true.
	 */
	public void requestACOff(boolean isFront){
		if (null!=mService) {
			try {
				mService.requestACSwtich(isFront,false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards status unchanged to the remote requestACState.
	 */
	public void requestACState(boolean status){
		if (null!=mService) {
			try {
				mService.requestACState(status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends both values as given, one int and one float, with no conversion between them.
	 */
	public void requestACTemp(int temp1,float temp2){
		if (null!=mService) {
			try {
				mService.requestACTemp(temp1, temp2);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the boolean unchanged to the remote requestAQS.
	 */
	public void requestAQS(boolean mode){
		if (null!=mService) {
			try {
				mService.requestAQS(mode);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void requestAutoMode(boolean isFront,boolean status){
		if (null!=mService) {
			try {
				mService.requestAutoMode(isFront,status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passes the integer mode through without validation.
	 */
	public void requestCircleMode(int mode){
		if (null!=mService) {
			try {
				mService.requestCircleMode(mode);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void requestDUALMode(boolean status){
		if (null!=mService) {
			try {
				mService.requestDUALMode(status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards isFront and the integer temp unchanged; this path is separate from requestACTemp.
	 */
	public void requestElectricACTemp(boolean isFront,int temp){
		if (null!=mService) {
			try {
				mService.requestElectricACTemp(isFront,temp);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void requestIonizer(boolean status){
		if (null!=mService) {
			try {
				mService.requestIonizer(status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards both floats to the remote method named requestAc_Pm25outCar.
	 */
	public void requestPm25outCar(float mode1,float mode2){
		if (null!=mService) {
			try {
				mService.requestAc_Pm25outCar(mode1, mode2);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards isLocked unchanged to the remote requestRearPanelLocked.
	 */
	public void requestRearPanelLocked(boolean isLocked){
		if (null!=mService) {
			try {
				mService.requestRearPanelLocked(isLocked);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void requestSYNCMode(boolean status){
		if (null!=mService) {
			try {
				mService.requestSYNCMode(status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Forwards the area flag and integer status unchanged.
	 */
	public void requestSeatHeat(boolean isFront,int status){
		if (null!=mService) {
			try {
				mService.requestSeatHeat(isFront,status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same shape as requestSeatHeat, but calls the remote requestSeatVentilate.
	 */
	public void requestSeatVentilate(boolean isFront,int status){
		if (null!=mService) {
			try {
				mService.requestSeatVentilate(isFront,status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void serviceReConnected() {
		registerCallback();
	}

	/**
	 * Forwards status unchanged to the remote setAcAnimationState.
	 */
	public void setAcAnimationState(boolean status){
		if (null!=mService) {
			try {
				mService.setAcAnimationState(status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every method of this interface is invoked on the "ac_thread" worker, not on the main thread,
	 * so an implementation that touches UI must hand the work over to the main thread itself.
	 */
	public interface IAirConditionListener{
		void onACStateChanged(boolean isOpen);
		void onACTempChanged(int area,float temp);
		void onPowerStateChanged(boolean isFront,boolean isOn);
		void onACSeatHeatChanged(boolean isDriver,int level);
		void onACSeatVentilateChanged(boolean isDriver,int level);
		void onACDEFStateChanged(boolean isFront, boolean isRear);
		void onACMaxStateChanged(boolean isOpen);
		void onACWindModeChanged(boolean isFront,int mode);
		void onACWindLevelChanged(boolean isFront,int level);
		void onACCircleModeChanged(int mode);
		void onACRearPanelStateChanged(boolean isOpen);
		void onACAUTOModeChanged(boolean isFront,boolean status);
		void onElectricACTempChanged(boolean isFront,int temp);
		void onACPlasmaStateChanged(int state);
		void onACAQSStateChanged(boolean isOpen);
		void onACDUALStateChanged(boolean isOpen);

		void onAirCleanStateChanged(int state,int value);
		void onAcPm25OutCarChanged(int pm25OutCar);
		void onAcPm25inCar(int pm25inCar);
		void onACSYNCStateChanged(boolean isOpen);
	}

	/**
	 * An adapter whose methods all do nothing, so a subclass overrides only the events it cares
	 * about.
	 */
	public static class SimpleAirConditionListener implements IAirConditionListener {

		@Override
		public void onACStateChanged(boolean isOpen) {
			
		}
		@Override
		public void onACDEFStateChanged(boolean isFront, boolean isRear) {
			
		}
		@Override
		public void onACMaxStateChanged(boolean isOpen) {
			
		}
		@Override
		public void onACRearPanelStateChanged(boolean isOpen) {
			
		}
		@Override
		public void onACWindLevelChanged(boolean isFront,int level) {
			
		}
		@Override
		public void onACTempChanged(int area, float temp) {
			
		}
		@Override
		public void onACWindModeChanged(boolean isFront, int mode) {
			
		}
		@Override
		public void onACCircleModeChanged(int mode) {

		}
		@Override
		public void onPowerStateChanged(boolean isFront, boolean isOn) {
			
		}
		@Override
		public void onACSeatHeatChanged(boolean isDriver, int level) {
			
		}
		@Override
		public void onACSeatVentilateChanged(boolean isDriver, int level) {
			
		}
		@Override
		public void onACAUTOModeChanged(boolean isFront,boolean status) {
			
		}
		@Override
		public void onElectricACTempChanged(boolean isFront,int temp) {
			
		}
		@Override
		public void onACPlasmaStateChanged(int state) {
			
		}
		@Override
		public void onACAQSStateChanged(boolean isOpen) {
			
		}
		@Override
		public void onACDUALStateChanged(boolean isOpen) {
			
		}
		@Override
		public void onAirCleanStateChanged(int state, int value) {
			
		}
		@Override
		public void onAcPm25OutCarChanged(int pm25OutCar) {
		}
		@Override
		public void onAcPm25inCar(int pm25inCar) {
			
		}
		@Override
		public void onACSYNCStateChanged(boolean isOpen) {
			
		}
	}

	/**
	 * An inner class, so it can reach mHandler and mListeners. Each binder method only posts a
	 * Runnable and returns, so the remote caller never waits for the listeners to run. Parameters
	 * are final because the anonymous Runnable captures them.
	 */
	public class AirConditionCallback extends IAirConditionCallback.Stub {

		@Override
		public void onACAQSStateChanged(final boolean isOpen)
				throws RemoteException {
			// The event is handed to the worker thread here, so delivery happens later and in the
			// same order the events were posted.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Listeners run while the lock on mListeners is held. A listener that calls
					// addListener or removeListener from inside its callback takes the same lock
					// re-entrantly; the list is copy-on-write, so the iteration is not disturbed.
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACAQSStateChanged(isOpen);
						}
					}
				}
			});
		}

		@Override
		public void onACAUTOModeChanged(final boolean isFront,final boolean status)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACAUTOModeChanged(isFront, status);
						}
					}
				}
			});
		}

		@Override
		public void onACCircleModeChanged(final int mode) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACCircleModeChanged(mode);
						}
					}
				}
			});
		}

		@Override
		public void onACDEFStateChanged(final boolean isFrontDEFOn,final boolean isRearDEFOn)
				throws RemoteException {
			// This log line runs on the calling binder thread; the one inside the Runnable runs
			// later on the worker thread and prints the listener list as seen at delivery time.
			Log.d("devuser", "setting onACDEFStateChanged");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						Log.d("devuser", "setting onACDEFStateChanged "+mListeners.toString());
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACDEFStateChanged(isFrontDEFOn, isRearDEFOn);
						}
					}
				}
			});
		}

		@Override
		public void onACDUALStateChanged(final boolean isOpen) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACDUALStateChanged(isOpen);
						}
					}
				}
			});
		}

		@Override
		public void onACMaxStateChanged(final boolean isOpen) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACMaxStateChanged(isOpen);
						}
					}
				}
			});
		}

		@Override
		public void onACPlasmaStateChanged(final int state) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACPlasmaStateChanged(state);
						}
					}
				}
			});
		}

		@Override
		public void onACRearPanelStateChanged(final boolean isOpen)
				throws RemoteException {
			// Delivered only to the listeners present when the Runnable runs, not to those present
			// when the event arrived.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACRearPanelStateChanged(isOpen);
						}
					}
				}
			});
		}

		@Override
		public void onACSYNCStateChanged(final boolean isOpen) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACSYNCStateChanged(isOpen);
						}
					}
				}
			});
		}

		@Override
		public void onACSeatHeatChanged(final boolean isDriver,final int level)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACSeatHeatChanged(isDriver, level);
						}
					}
				}
			});
		}

		@Override
		public void onACSeatVentilateChanged(final boolean isDriver,final int level)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACSeatVentilateChanged(isDriver, level);
						}
					}
				}
			});
		}

		@Override
		public void onACStateChanged(final boolean isOpen) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACStateChanged(isOpen);
						}
					}
				}
			});
		}

		/**
		 * area and temp reach listeners unchanged; this class does not interpret the area value.
		 */
		@Override
		public void onACTempChanged(final int area,final float temp) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACTempChanged(area, temp);
						}
					}
				}
			});
		}

		@Override
		public void onACWindLevelChanged(final boolean isFront,final int level) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACWindLevelChanged(isFront,level);
						}
					}
				}
			});
		}

		@Override
		public void onACWindModeChanged(final boolean isFront,final int mode) throws RemoteException {
			// As with the DEF event, this logs once on the binder thread and again, together with
			// the listener list, on the worker thread.
			Log.d("devuser", "setting onACWindModeChanged");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						Log.d("devuser", "setting onACWindModeChanged "+mListeners.toString());
						for (IAirConditionListener iListener : mListeners) {
							iListener.onACWindModeChanged(isFront, mode);
						}
					}
				}
			});
		}

		@Override
		public void onElectricACTempChanged(final boolean isFront,final int temp)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onElectricACTempChanged(isFront, temp);
						}
					}
				}
			});
		}

		@Override
		public void onPowerStateChanged(final boolean isFront,final boolean isOn)
				throws RemoteException {
			// isFront and isOn are delivered as separate flags; any state derived from them is up
			// to each listener.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onPowerStateChanged(isFront, isOn);
						}
					}
				}
			});
		}

		@Override
		public void onAirCleanStateChanged(final int state, final int value)
				throws RemoteException {
			// Both integers are passed through unchanged.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onAirCleanStateChanged(state, value);
						}
					}
				}
			});
		}

		@Override
		public void onAcPm25OutCarChanged(final int pm25OutCar)
				throws RemoteException {
			// The outside reading arrives here as an int and is delivered unchanged, although
			// requestPm25outCar sends floats.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onAcPm25OutCarChanged(pm25OutCar);
						}
					}
				}
			});
		}

		@Override
		public void onAcPm25inCar(final int pm25inCar) throws RemoteException {
			// The last of the event forwarders; like the others it posts once and notifies each
			// registered listener in list order.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (mListeners) {
						for (IAirConditionListener iListener : mListeners) {
							iListener.onAcPm25inCar(pm25inCar);
						}
					}
				}
			});
		}
	}
}
