/*
 * Defines a Binder callback interface through which vehicle events reach another process: lights,
 * windows, fuel, brakes, seat belts, key position, gear, hand brake, lamp failures, automatic
 * parking, cruise control and scene mode. Stub is the receiving side: a subclass implements the
 * twelve methods, and onTransact unpacks each incoming parcel by transaction code and calls them.
 * Proxy is the sending side: each method writes the interface token and then the arguments in a
 * fixed order, and makes a blocking transact call. The light and window objects and the lamp int
 * arrays travel both ways, so the receiver's changes are copied back into the caller's own
 * objects.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICarControlCallBack extends IInterface {
    void onCarLightChangeCallback(CarLightInfo carLightInfo) throws RemoteException;

    void onCarWindowChangeCallback(CarWindowInfo carWindowInfo) throws RemoteException;

    void onFuelListener(int sonFuelListener) throws RemoteException;

    void onBrakeListener(int sonBrakeListener) throws RemoteException;

    void onSafetyBeltListener(int positon, int sonSafetyBeltListener) throws RemoteException;

    void onKeyPositionListener(int sonKeyPositionListener) throws RemoteException;

    void onGearListener(int sonGearListener) throws RemoteException;

    void onHandBrakeListener(int sonHandBrakeListener) throws RemoteException;

    void onCarLampFailureListener(int[] sglampstatus, int[] smlampstatus) throws RemoteException;

    void automaticParkingCallBack(int apstatus, int apfault) throws RemoteException;

    void cruiseControlCallBack(int faultCode, String message) throws RemoteException;

    void onSceneModeChangeListener(int sceneId, int mode) throws RemoteException;

    abstract class Stub extends Binder implements ICarControlCallBack {
        /**
         * Both sides write and check this token; Proxy and Stub must use the same string, or
         * enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.beltenor.proxy.carcontrol.ICarControlCallBack";
        /**
         * The codes start at 1 (FIRST_CALL_TRANSACTION) and each must match between Proxy and
         * onTransact. Renumbering one side alone routes calls to the wrong method.
         */
        public static final int TRANSACTION_onCarLightChangeCallback = 1;
        public static final int TRANSACTION_onCarWindowChangeCallback = 2;
        public static final int TRANSACTION_onFuelListener = 3;
        public static final int TRANSACTION_onBrakeListener = 4;
        public static final int TRANSACTION_onSafetyBeltListener = 5;
        public static final int TRANSACTION_onKeyPositionListener = 6;
        public static final int TRANSACTION_onGearListener = 7;
        public static final int TRANSACTION_onHandBrakeListener = 8;
        public static final int TRANSACTION_onCarLampFailureListener = 9;
        public static final int TRANSACTION_automaticParkingCallBack = 10;
        public static final int TRANSACTION_cruiseControlCallBack = 11;
        public static final int TRANSACTION_onSceneModeChangeListener = 12;

        /**
         * Registers this object under DESCRIPTOR, so that queryLocalInterface in the same process
         * returns it directly.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the Stub itself when the binder lives in this
         * process, so calls are plain method calls with no parcelling. Otherwise it wraps the
         * binder in a Proxy that marshals each call.
         */
        public static ICarControlCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICarControlCallBack) {
                return (ICarControlCallBack) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. Each case first checks the interface token, then
         * reads the arguments in the exact order Proxy wrote them, then calls the implementation.
         * writeNoException goes ahead of any returned data, because Proxy's readException consumes
         * it first.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's query for the descriptor, so there is
                // no token to check here.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCarLightChangeCallback:
                    CarLightInfo carLightInfo;
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks presence: 0 means the caller passed null, and any other
                    // value means an object follows.
                    if (data.readInt() != 0) {
                        carLightInfo = CarLightInfo.CREATOR.createFromParcel(data);
                    } else {
                        carLightInfo = null;
                    }
                    onCarLightChangeCallback(carLightInfo);
                    // After the call the object is written back, so fields changed by the
                    // implementation reach the caller. Flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
                    reply.writeNoException();
                    if (carLightInfo != null) {
                        reply.writeInt(1);
                        carLightInfo.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_onCarWindowChangeCallback:
                    CarWindowInfo carWindowInfo;
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same presence-flag scheme as the light case, and
                    // CarWindowInfo.CREATOR then reads the six nested windows.
                    if (data.readInt() != 0) {
                        carWindowInfo = CarWindowInfo.CREATOR.createFromParcel(data);
                    } else {
                        carWindowInfo = null;
                    }
                    onCarWindowChangeCallback(carWindowInfo);
                    reply.writeNoException();
                    if (carWindowInfo != null) {
                        reply.writeInt(1);
                        carWindowInfo.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_onFuelListener:
                    data.enforceInterface(DESCRIPTOR);
                    onFuelListener(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onBrakeListener:
                    data.enforceInterface(DESCRIPTOR);
                    onBrakeListener(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSafetyBeltListener:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first int read is the
                    // position and the second is the value, matching Proxy's write order.
                    onSafetyBeltListener(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onKeyPositionListener:
                    data.enforceInterface(DESCRIPTOR);
                    onKeyPositionListener(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onGearListener:
                    data.enforceInterface(DESCRIPTOR);
                    onGearListener(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onHandBrakeListener:
                    data.enforceInterface(DESCRIPTOR);
                    onHandBrakeListener(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCarLampFailureListener:
                    data.enforceInterface(DESCRIPTOR);
                    // createIntArray reads a length and then the elements. It returns null for a
                    // length of -1, which writeIntArray writes for a null array.
                    int[] _arg0 = data.createIntArray();
                    int[] _arg1 = data.createIntArray();
                    onCarLampFailureListener(_arg0, _arg1);
                    reply.writeNoException();
                    // Both arrays are echoed back after the call so that Proxy can copy any
                    // changes into the caller's arrays.
                    reply.writeIntArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                case TRANSACTION_automaticParkingCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    automaticParkingCallBack(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cruiseControlCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null if the sender wrote a null message.
                    cruiseControlCallBack(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSceneModeChangeListener:
                    data.enforceInterface(DESCRIPTOR);
                    onSceneModeChangeListener(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                // Unknown codes go to Binder.onTransact, which handles the remaining framework
                // codes and returns false for the rest.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the interface; it holds only the remote binder and makes every call
         * synchronous, with flags 0.
         */
        public static class Proxy implements ICarControlCallBack {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the constant descriptor without contacting the remote side.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onCarLightChangeCallback(CarLightInfo info) throws RemoteException {
                // Both parcels come from a shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the same presence flag that Stub reads before deciding whether to
                    // build an object.
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call: the thread blocks until the receiver's
                    // onTransact returns.
                    mRemote.transact(TRANSACTION_onCarLightChangeCallback, _data, _reply, 0);
                    // Rethrows any exception the receiver recorded, before any result data is
                    // read.
                    _reply.readException();
                    // A nonzero flag means the receiver wrote the object back. Its fields are read
                    // into the caller's own info instance rather than into a new one.
                    if (_reply.readInt() != 0) {
                        info.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onCarWindowChangeCallback(CarWindowInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onCarWindowChangeCallback, _data, _reply, 0);
                    _reply.readException();
                    // The window state written back by the receiver replaces all six WindowInfo
                    // references inside the caller's info.
                    if (_reply.readInt() != 0) {
                        info.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Scalar listeners like this one send one int after the token and read back only the
             * exception status.
             */
            public void onFuelListener(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_onFuelListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onBrakeListener(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_onBrakeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The two ints are written type first, then value, and the receiver reads them as
             * position and value.
             */
            public void onSafetyBeltListener(int type, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_onSafetyBeltListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onKeyPositionListener(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_onKeyPositionListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onGearListener(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_onGearListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onHandBrakeListener(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_onHandBrakeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onCarLampFailureListener(int[] landid, int[] type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(landid);
                    _data.writeIntArray(type);
                    mRemote.transact(TRANSACTION_onCarLampFailureListener, _data, _reply, 0);
                    _reply.readException();
                    // readIntArray fills the caller's existing arrays in place. Parcel throws if a
                    // returned length differs from the caller's array length.
                    _reply.readIntArray(landid);
                    _reply.readIntArray(type);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void automaticParkingCallBack(int type, int message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(message);
                    mRemote.transact(TRANSACTION_automaticParkingCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * writeString accepts a null message, and the receiver then gets null back from
             * readString.
             */
            public void cruiseControlCallBack(int type, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(message);
                    mRemote.transact(TRANSACTION_cruiseControlCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The two ints are written in order and read on the receiving side as scene id and
             * mode.
             */
            public void onSceneModeChangeListener(int type, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(value);
                    mRemote.transact(TRANSACTION_onSceneModeChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
