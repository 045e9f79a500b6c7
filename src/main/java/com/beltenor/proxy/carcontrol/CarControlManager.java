/*
 * Proxies calls from client code to a remote car-control binder service and passes the service's
 * callbacks on to listeners registered in this process. One lazily created instance gets the
 * binder in getServiceConnection, wraps it as ICarControlInterface in mService and registers a
 * single CarControlCallBack with the service; serviceReConnected registers that same callback
 * again. Command and query methods forward to mService only while it is non-null, and they print
 * and drop any RemoteException. Incoming callbacks walk the static mListeners list while holding
 * its lock. Light and window changes are first posted to a dedicated handler thread, and every
 * other callback is delivered on the thread that calls in.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;

import java.util.concurrent.CopyOnWriteArrayList;

public class CarControlManager extends ServiceConnection<ICarControlInterface>{

    private static final String TAG = "CarControlProxy";
    /**
     * Passed to the superclass constructor.
     */
    public final static String SERVICE_NAME = "coagent.carcontrol";
    /**
     * Set on the first getInstance call and not replaced afterwards.
     */
    private static CarControlManager mInstance;
    /**
     * Static and shared by every callback. Adds, removes and dispatch loops all lock on this list
     * object, so a registration waits until any dispatch in progress has finished.
     */
    private static CopyOnWriteArrayList<ICarControlListener> mListeners = new CopyOnWriteArrayList<>();
    private static boolean DEBUG = false;

    static {
        // DEBUG starts false, so this branch always runs and the system property is always read.
        // The property defaults to false when unset, so it can only turn the extra logging on.
        if (!DEBUG) {
            DEBUG = SystemProperties.getBoolean("persist.debug.carcontrolproxy", false);
        }
    }

    // Light and window changes are delivered to listeners on this background thread
    private Handler mHandler;
    /**
     * Private, so instances come only from getInstance. It starts a named HandlerThread and builds
     * mHandler on that thread's looper, so posted runnables run one at a time in posting order.
     */
    private CarControlManager() {
        super(SERVICE_NAME);
        HandlerThread handlerThread = new HandlerThread("car_control_thread");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Created lazily by getCarControlCallback and then reused, so every registration, including
     * one after a reconnect, hands the service the same binder object.
     */
    private ICarControlCallBack mCarControlCallBack;
    private ICarControlCallBack getCarControlCallback() {
        if (mCarControlCallBack == null) {
            mCarControlCallBack = new CarControlCallBack();
        }
        return mCarControlCallBack;
    }

    /**
     * Creates the single instance on first use; later calls return that same object.
     */
    public static CarControlManager getInstance() {
        if (mInstance == null) {
            mInstance = new CarControlManager();
        }
        return mInstance;
    }

    /**
     * Registers the shared callback with the service and does nothing while mService is null. Any
     * exception, not only RemoteException, is printed and dropped, so the caller cannot tell a
     * failed registration from a successful one.
     */
    private void registerCarControlCallback() {
        try {
            if (mService != null) {
                Log.d("zcs", "registerCallback mCarControlCallback=" + getCarControlCallback());
                mService.registerCallBack(getCarControlCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The contains check and the add run together under the list lock, so two threads cannot both
     * insert the same listener. Registering an object that is already present does nothing.
     */
    public void addCarControlListener(ICarControlListener listener) {
        if (DEBUG) {
            Log.d(TAG, "addListener:" + listener);
        }
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * Returns nothing to the caller; in this class, brake state reaches clients only through
     * onBrakeListener on the registered listeners. While disconnected the call does nothing.
     */
    public void getBrakeState() {
        if (mService != null) {
            try {
                mService.getBrakeState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the query only. In this class, lamp-failure data reaches clients through
     * onCarLampFailureListener.
     */
    public void getCarLampFailureStste() {
        if (mService != null) {
            try {
                mService.getCarLampFailureStste();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronous query that returns the service's CarLightInfo. It returns null when disconnected
     * or when the remote call throws, so callers must check for null. Pushed changes arrive
     * separately through onCarLightChangeCallback.
     */
    public CarLightInfo getCarLightInfo() {
        if (mService != null) {
            try {
                return mService.getCarLightInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same pattern as getCarLightInfo: null when disconnected or on RemoteException. Pushed
     * changes come through onCarWindowChangeCallback.
     */
    public CarWindowInfo getCarWindowInfo() {
        if (mService != null) {
            try {
                return mService.getCarWindowInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Returns the service's answer, or -1 when the service is not connected or the call fails
    public int getDeviceSwitch(int type) {
        if (mService != null) {
            try {
                return mService.getDeviceSwitch(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Forwards the query only; fuel level reaches listeners through onFuelListener.
     */
    public void getFuelState() {
        if (mService != null) {
            try {
                mService.getFuelState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the query only; gear state reaches listeners through onGearListener.
     */
    public void getGearState() {
        if (mService != null) {
            try {
                mService.getGearState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the query only; hand brake state reaches listeners through onHandBrakeListener.
     */
    public void getHandBrakeState() {
        if (mService != null) {
            try {
                mService.getHandBrakeState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the query only; key position reaches listeners through onKeyPositionListener.
     */
    public void getKeyPosition() {
        if (mService != null) {
            try {
                mService.getKeyPosition();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the query only; belt state reaches listeners through onSafetyBeltListener.
     */
    public void getSafetyBeltState() {
        if (mService != null) {
            try {
                mService.getSafetyBeltState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success it wraps the binder and then registers the callback, in that order, because
     * registerCarControlCallback skips the call while mService is null. On failure mService is
     * cleared, so every forwarding method does nothing and the getters return null or -1.
     */
    @Override
    public boolean getServiceConnection() {
        IBinder service = connectService();
        if(service != null) {
            mService = ICarControlInterface.Stub.asInterface(service);
            registerCarControlCallback();
            return true;
        } else {
            mService = null;
            return false;
        }
    }

    /**
     * Removing a listener that was never added does nothing. The call blocks while a dispatch loop
     * holds the list lock. Once it returns, loops that start later, including light and window
     * runnables still queued, no longer reach this listener.
     */
    public void removeCarControlListener(ICarControlListener listener) {
        if (DEBUG) {
            Log.d(TAG, "removeListener:" + listener);
        }
        synchronized (mListeners) {
            if (mListeners.contains(listener)) {
                mListeners.remove(listener);
            }
        }
    }

    /**
     * Registers the same callback object on the current mService. If mService is null at this
     * point, the registration is skipped.
     */
    @Override
    public void serviceReConnected() {
        registerCarControlCallback();
    }

    /**
     * All commands follow one pattern: they are forwarded only while connected, and a
     * RemoteException is printed and dropped, so the caller gets no sign that a command failed.
     */
    public void setAutomaticParkSwitch(boolean enable) {
        if (mService != null) {
            try {
                mService.setAutomaticParkSwitch(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCarBackDoorControl(boolean open) {
        if (mService != null) {
            try {
                mService.setCarBackDoorControl(open);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * lightType and on are passed through unchecked; their meaning is decided by the service.
     */
    public void setCarLightSwitch(int lightType, boolean on) {
        if (mService != null) {
            try {
                mService.setCarLightSwitch(lightType, on);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCarWindowControl(int window, int action) {
        if (mService != null) {
            try {
                mService.setCarWindowControl(window, action);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCruiseControl(int type, float speed) {
        if (mService != null) {
            try {
                mService.setCruiseControl(type, speed);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDVRControl(int deviceId) {
        if (mService != null) {
            try {
                mService.setDVRControl(deviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes byte arguments, unlike setDeviceSwitchControl, which takes an int type; both pass the
     * values through unchanged.
     */
    public void setDeviceControl(byte deviceType, byte action) {
        if (mService != null) {
            try {
                mService.setDeviceControl(deviceType, action);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDeviceSwitchControl(int type, boolean on) {
        if (mService != null) {
            try {
                mService.setDeviceSwitchControl(type, on);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setHeadLightSwitch(byte type) {
        if (mService != null) {
            try {
                mService.setHeadLightSwitch(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSceneMode(int mode, boolean on) {
        if (mService != null) {
            try {
                mService.setSceneMode(mode, on);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binder stub that is registered with the service. It is an inner class so it can reach
     * mHandler through the enclosing instance. Every method except onSceneModeChangeListener
     * passes its arguments unchanged to each listener.
     */
    public class CarControlCallBack extends ICarControlCallBack.Stub{

        @Override
        public void automaticParkingCallBack(int state, int prompt) throws RemoteException {
            // The list is copy-on-write, so a listener that adds or removes itself from inside
            // this loop does not disturb the iteration.
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onCarLampFailureListener:" + listener);
                    }
                    // Runs on the calling thread while the list lock is held. A runtime exception
                    // thrown by a listener leaves the loop, so the listeners after it miss this
                    // event.
                    listener.automaticParkingCallBack(state, prompt);
                }
            }
        }

        @Override
        public void cruiseControlCallBack(int speed, String prompt) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onCarLampFailureListener:" + listener);
                    }
                    listener.cruiseControlCallBack(speed, prompt);
                }
            }
        }

        @Override
        public void onBrakeListener(int state) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onBrakeListener:" + listener);
                    }
                    listener.onBrakeListener(state);
                }
            }
        }

        @Override
        public void onCarLampFailureListener(int[] failurelamp, int[] level) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onCarLampFailureListener:" + listener);
                    }
                    // Both arrays are handed by reference to each listener in turn, so a listener
                    // that changes their contents changes what later listeners see.
                    listener.onCarLampFailureListener(failurelamp, level);
                }
            }
        }

        @Override
        public void onCarLightChangeCallback(final CarLightInfo carLightInfo) throws RemoteException {
            // Posting means the incoming call returns as soon as the event is queued. The loop
            // runs later on car_control_thread, in arrival order with the other posted light and
            // window events.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The list is read when the runnable runs, not when the event arrived, so a
                    // listener added in between still receives this event.
                    synchronized (mListeners) {
                        for (ICarControlListener listener : mListeners) {
                            if (DEBUG) {
                                Log.d(TAG, "notify onCarLightChangeCallback:" + listener);
                            }
                            listener.onCarLightChangeCallback(carLightInfo);
                        }
                    }
                }
            });
        }

        @Override
        public void onCarWindowChangeCallback(final CarWindowInfo carWindowInfo) throws RemoteException {
            // Same queued delivery as light changes. Both kinds share one handler thread, so their
            // relative order is kept.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mListeners) {
                        for (ICarControlListener listener : mListeners) {
                            if (DEBUG) {
                                Log.d(TAG, "notify onCarWindowChangeCallback:" + listener);
                            }
                            listener.onCarWindowChangeCallback(carWindowInfo);
                        }
                    }
                }
            });
        }

        @Override
        public void onFuelListener(int level) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onFuelListener:" + listener);
                    }
                    listener.onFuelListener(level);
                }
            }
        }

        @Override
        public void onGearListener(int state) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onGearListener:" + listener);
                    }
                    listener.onGearListener(state);
                }
            }
        }

        @Override
        public void onHandBrakeListener(int state) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onHandBrakeListener:" + listener);
                    }
                    listener.onHandBrakeListener(state);
                }
            }
        }

        @Override
        public void onKeyPositionListener(int key_position) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onKeyPositionListener:" + listener);
                    }
                    listener.onKeyPositionListener(key_position);
                }
            }
        }

        @Override
        public void onSafetyBeltListener(int type, int state) throws RemoteException {
            synchronized (mListeners) {
                for (ICarControlListener listener : mListeners) {
                    if (DEBUG) {
                        Log.d(TAG, "notify onSafetyBeltListener:" + listener);
                    }
                    listener.onSafetyBeltListener(type, state);
                }
            }
        }

        @Override
        public void onSceneModeChangeListener(int key, int status) throws RemoteException {
            // Only logs, whatever the DEBUG setting. Scene-mode changes are not passed to
            // listeners, and ICarControlListener has no method for them.
            Log.d(TAG, "onSceneModeChangeListener, mode is " + key + " status is " + status);
        }
    }

    /**
     * Implemented by clients and registered through addCarControlListener. Each method is called
     * while the manager holds the list lock, so a listener that blocks delays the others and also
     * blocks add and remove calls from other threads.
     */
    public interface ICarControlListener {
        void onFuelListener(int level);
        void onCarLampFailureListener(int[] failurelamp, int[] level);
        void onCarWindowChangeCallback(CarWindowInfo carWindowInfo);
        void onCarLightChangeCallback(CarLightInfo carLightInfo);
        void onGearListener(int gear);
        void onHandBrakeListener(int brake);
        void onBrakeListener(int brake);
        void onSafetyBeltListener(int type, int state);
        void automaticParkingCallBack(int state, int prompt);
        void cruiseControlCallBack(int speed, String prompt);
        void onKeyPositionListener(int position);
    }

}
