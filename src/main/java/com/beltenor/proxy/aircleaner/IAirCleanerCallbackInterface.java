/*
 * Defines the callback interface the air-cleaning service uses to report changes, with a Binder
 * Stub for the receiving side and a Proxy for the sending side. Each Proxy method writes
 * DESCRIPTOR and its arguments and blocks in transact under a fixed code. Meanwhile the remote
 * onTransact decodes the arguments, calls the implementation and writes the reply. The info
 * callback makes a round trip: the Stub writes the object back after the call and the Proxy copies
 * it into the caller's instance.
 */
package com.beltenor.proxy.aircleaner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAirCleanerCallbackInterface extends IInterface {
	void onAirCleanerChangedCallBack(AirCleanerInfo airCleanerInfo) throws RemoteException;
	void onAirQualityInCarStateChanged(int state) throws RemoteException;
	void onAirQualityOutCarStateChanged(int state) throws RemoteException;

	abstract class Stub extends Binder implements IAirCleanerCallbackInterface {
		private static final String DESCRIPTOR = "com.beltenor.proxy.aircleaner.IAirCleanerCallbackInterface";
		/**
		 * Transaction codes are part of the wire contract.
		 */
		public static final int TRANSACTION_onAirCleanerChangedCallBack = 1;
		public static final int TRANSACTION_onAirQualityInCarStateChanged = 2;
		public static final int TRANSACTION_onAirQualityOutCarStateChanged = 3;

		public Stub() {
			// Attaching under DESCRIPTOR lets asInterface in the same process return this object
			// directly instead of a Proxy.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder stays null, a local Stub is returned as itself, and any other binder is
		 * wrapped in a Proxy.
		 */
		public static IAirCleanerCallbackInterface asInterface(IBinder binder) {
			if (binder == null) return null;
			IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
			if ((iinterface != null) && (iinterface instanceof IAirCleanerCallbackInterface)) return (IAirCleanerCallbackInterface) iinterface;
			return new Proxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code != TRANSACTION_onAirCleanerChangedCallBack) {
				if (code != TRANSACTION_onAirQualityInCarStateChanged) {
					if (code != TRANSACTION_onAirQualityOutCarStateChanged) {
						// The framework's interface descriptor query
						if (code != INTERFACE_TRANSACTION) {
							return super.onTransact(code, data, reply, flags);
						}
						// Answers the framework's descriptor query with the same text as
						// DESCRIPTOR.
						reply.writeString("com.beltenor.proxy.aircleaner.IAirCleanerCallbackInterface");

					} else {
						// Consumes and checks the interface token the Proxy wrote first, so the
						// readInt that follows lands on the state value.
						data.enforceInterface(DESCRIPTOR);
						int state = data.readInt();
						onAirQualityOutCarStateChanged(state);
						reply.writeNoException();
					}
					return true;
				} else {
					data.enforceInterface(DESCRIPTOR);
					int state = data.readInt();
					onAirQualityInCarStateChanged(state);
					reply.writeNoException();
				}
				return true;
			} else {
				data.enforceInterface(DESCRIPTOR);
				AirCleanerInfo info;
				// A leading int tells whether an object follows: 0 means null, and anything else
				// means fourteen ints to unparcel.
				if (data.readInt() != 0) {
					info = AirCleanerInfo.CREATOR.createFromParcel(data);
				} else {
					info = null;
				}
				onAirCleanerChangedCallBack(info);
				reply.writeNoException();
				// The object, possibly changed by the implementation, is written back behind a
				// flag of 1 (the value of TRANSACTION_onAirCleanerChangedCallBack);
				// AirCleanerInfo.writeToParcel ignores the flags argument.
				if (info != null) {
					reply.writeInt(TRANSACTION_onAirCleanerChangedCallBack);
					info.writeToParcel(reply, TRANSACTION_onAirCleanerChangedCallBack);
				}
				else reply.writeInt(0);
			}
			return true;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static class Proxy implements IAirCleanerCallbackInterface {

			private IBinder mRemote;

			public Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			@Override
			public void onAirCleanerChangedCallBack(AirCleanerInfo airCleanerInfo) throws RemoteException {
				// Both parcels come from the shared pool and are recycled in finally, even when
				// transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null argument goes out as flag 0, and the Stub then replies with 0, so the
					// readFromParcel below is skipped and never runs on null.
					if (airCleanerInfo != null) {
						data.writeInt(TRANSACTION_onAirCleanerChangedCallBack);
						airCleanerInfo.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// Flags 0 makes this a two-way call, so the sending thread blocks until the
					// remote onTransact returns.
					mRemote.transact(TRANSACTION_onAirCleanerChangedCallBack, data, reply, 0);
					// Rethrows any exception the receiver recorded, before the payload is read.
					reply.readException();
					if (reply.readInt() != 0) {
						// Overwrites the caller's object in place with the values the receiver
						// wrote back.
						airCleanerInfo.readFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onAirQualityInCarStateChanged(int state) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(state);
					// Blocks until the receiver has handled the state; the reply carries only the
					// exception header.
					mRemote.transact(TRANSACTION_onAirQualityInCarStateChanged, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onAirQualityOutCarStateChanged(int state) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(state);
					mRemote.transact(TRANSACTION_onAirQualityOutCarStateChanged, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
		}
	}

}
