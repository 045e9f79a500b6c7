// Stand-in for the car head-unit proxy library's base class of its "coagent.*" service managers.
// The head unit is a device that is not part of this build: connectService() finds no service
// binder, so every manager stays disconnected (mService null) and its requests are no-ops.
package com.beltenor.proxy;

import android.os.IBinder;

public abstract class ServiceConnection<T> {
	protected T mService;
	protected boolean mIsConnected;
	private IBinder.DeathRecipient mDeathRecipient;

	public ServiceConnection(String serviceName) {
	}

	/** The binder of the named head-unit service; there is none without the head unit. */
	protected IBinder connectService() {
		return null;
	}

	public IBinder.DeathRecipient getDeathRecipient() {
		if (mDeathRecipient == null) {
			mDeathRecipient = new IBinder.DeathRecipient() {
				@Override
				public void binderDied() {
					serviceBinderDied();
				}
			};
		}
		return mDeathRecipient;
	}

	/** The service binder went away: drop the connection. */
	public void serviceBinderDied() {
		mIsConnected = false;
		serviceDied();
	}

	public void serviceDied() {
		mService = null;
	}

	public boolean isServiceConnected() {
		return mService != null;
	}

	public abstract boolean getServiceConnection();

	public abstract void serviceReConnected();
}
