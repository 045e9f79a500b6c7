/*
 * Wraps a remote Bluetooth phone service reached over binder IPC, and exposes it as a process-wide
 * manager for calls, pairing, contacts, call logs, SMS and A2DP playback. getServiceConnection
 * first obtains a host interface, then asks it for a client binder, links a death recipient to
 * that binder and stores the client proxy in mInterface. Nearly every public method forwards one
 * call to mInterface and turns a null proxy or a caught exception into a fixed fallback such as
 * null, false or -1. Callers' listeners are wrapped in BtPhoneChangedListener adapters kept in one
 * shared list. checkCallBack keeps a single BtPhoneCallback registered with the service while that
 * list is non-empty. The callback posts each remote event to the main thread and offers it to
 * every wrapper, and each wrapper forwards only its own event.
 */
package com.beltenor.proxy.bt;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.beltenor.proxy.ServiceConnection;
import com.beltenor.proxy.binder.service.IBluetoothHostInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Overrides getServiceConnection, getDeathRecipient, isServiceConnected, serviceDied and
 * serviceReConnected of the generic ServiceConnection base, whose type argument makes mService the
 * host interface; all Bluetooth operations go through the separate client proxy in mInterface,
 * never through mService.
 */
public class BtPhoneManager extends ServiceConnection<IBluetoothHostInterface> {

	/**
	 * The four modes combine two flags: the low bit is set in both discoverable modes and the next
	 * bit in both connectable modes, so DISCOVERABLE_CONNECTABLE is 1 | 2 = 3 and
	 * UNDISCOVERABLE_UNCONNECTABLE is 0.
	 */
	public final static int DISCOVERY_MODE_UNDISCOVERABLE_UNCONNECTABLE = 0;
	public final static int DISCOVERY_MODE_DISCOVERABLE_UNCONNECTABLE = 1;
	public final static int DISCOVERY_MODE_UNDISCOVERABLE_CONNECTABLE = 2;
	public final static int DISCOVERY_MODE_DISCOVERABLE_CONNECTABLE = 3;

	/**
	 * Names indexed by the CALL_STATE_* codes below, so CALL_STATE[CALL_STATE_RINGING] is
	 * "RINGING" and CALL_STATE[CALL_STATE_TERMINATED] is "TERMINATED"; CALL_STATE_NO_CALL is -1
	 * and has no entry, so check for it before indexing or the array access throws.
	 */
	public static final String[] CALL_STATE = { "ACTIVED", "HELD", "DIALING",
			"RINGING", "INCOMING", "WAITING", "HELD_BY_RESPONSE_AND_HOLD",
			"TERMINATED" };

	/**
	 * Values compared against Contact.status in the current-call filters further down:
	 * getActivedContacts, getInComingContacts and getWaitingContacts match specific codes, while
	 * getOnGoingContacts keeps any status above -1.
	 */
	public final static int CALL_STATE_ACTIVE = 0;
	public final static int CALL_STATE_HELD_CALL = 1;
	public final static int CALL_STATE_DIALING = 2;
	public final static int CALL_STATE_RINGING = 3;
	public final static int CALL_STATE_INCOMING = 4;
	public final static int CALL_STATE_WAITING = 5;
	public final static int CALL_STATE_HELD_BY_RESPONSE_AND_HOLD = 6;
	public final static int CALL_STATE_TERMINATED = 7;
	public final static int CALL_STATE_NO_CALL = -1;
	
	/**
	 * Compile-time switch for the debug logging guarded by DBG, including the per-contact status
	 * log in getInComingContacts and the registration logs for battery, signal and SCO listeners.
	 */
	private static final boolean DBG = true; 
	private static final String TAG = "BtPhoneManager";

	/**
	 * Profile channel codes. This class never inspects a profile value itself:
	 * acceptConnectRequest, rejectConnectRequest and the onConnectRequest event all pass it
	 * through unchanged, so any comparison with these codes happens in the caller.
	 */
	public final static int PROFILE_HF_CHANNEL = 0;
	public final static int PROFILE_PIMDATA_CHANNEL = 1;
	public final static int PROFILE_AUDIO_STREAM_CHANNEL = 2;
	public final static int PROFILE_AUDIO_CONTROL_CHANNEL = 3;
	public final static int PROFILE_SPP_CHANNEL = 4;
	public final static int PROFILE_HFAG_CHANNEL = 5;
	public final static int PROFILE_HID_CONTROL_CHANNEL = 6;
	public final static int PROFILE_HID_INTERRUPT_CHANNEL = 7;
	public final static int PROFILE_SCO_CHANNEL = 8;
	public final static int PROFILE_AVRCP_BROWSING_CHANNEL = 9;
	public final static int PROFILE_PAN_CHANNEL = 10;
	public final static int PROFILE_GATT_CHANNEL = 11;
	public final static int PROFILE_PHONEBOOK_CHANNEL = 12;
	public final static int PROFILE_SMS_CHANNEL = 13;
	public final static int PROFILE_OPP_CHANNEL = 14;

	public static final String MSG_ACTION_POWER_STATUS = "coagent.action.bt.POWER_STATUS";
	public static final String MSG_ACTION_PAIR_REQUEST = "coagent.action.PAIR_REQUEST";
	public static final String MSG_ACTION_CONNECT_REQUEST = "coagent.action.CONNECT_REQUEST";
	public static final String MSG_ACTION_CONNECT_STATUS = "coagent.action.bt.CONNECT_STATUS";
	public static final String MSG_ACTION_CALL_STATUS = "coagent.action.CALL_STATUS";
	public static final String MSG_ACTION_BTHFP_STATUS = "coagent.action.BT_STATUS";
	public static final String MSG_ACTION_VOICE_DIAL_STATUS = "coagent.action.VOICE_DIAL_STATUS";
	
	public static final String MSG_ACTION_BLUETOOTH_READY = "coagent.action.bt.READY";
	
	/**
	 * 短信广播的action
	 */
	public static final String MSG_ACTION_INCOMINGSMS = "coagent.action.INCOMINGSMS";
	
	/**
	 * 亿连的两个action
	 */
	public static final String MSG_ACTION_EASYCONN_BT_OPENED = "net.easyconn.bt.opened";
	public static final String MSG_ACTION_EASYCONN_BT_CONNECTED = "net.easyconn.bt.connected";

	public static final String ACTION_SOURCE_PALYINFO_CHANGED = "com.coagent.ACTION_SOURCE_PALYINFO_CHANGED";
	
	/**
	 * 蓝牙电话本状态
	 */
	public final static int SYNC_STATE_NOSYNC = 0;     //未同步
	public final static int SYNC_STATE_SYNCING = 1;   //同步中
	/**
	 * getContactsSyncState and getCallLogsSyncState return -1, which is none of these codes, when
	 * the service is missing or the remote call throws, so callers should treat -1 as unknown
	 * rather than as a sync state.
	 */
	public final static int SYNC_STATE_SYNCED = 2;
	public final static int SYNC_STATE_DELETED = 3;   //已删除
	
	/**
	 * Cap applied only by getContacts(Context, BtDevice). The size check runs after each add, so
	 * that list can hold MAX_CONTACT_NUM + 1 = 3001 entries before the loop stops.
	 */
	public final static int MAX_CONTACT_NUM = 3000;

	/**
	 * Pairing result codes. onPairingResult hands its int result to listeners unchanged, so these
	 * constants are what a listener compares that result against.
	 */
	public final static int PAIR_FAILED_UNKNOWN_REASON = 0;
	public final static int PAIR_SUCCEEDED = 1;
	public final static int PAIR_FAILED_MISTAKE_PINCODE = 2;
	public final static int PAIR_FAILED_NO_DEVICE = 3;
	public final static int PAIR_FAILED_DEVICE_FULL = 4;

	public final static String CUSTOM_ID = "custom_id";
	public final static String PAIRED_MAX_NUM = "paired_max_num";
	public final static String AUDIO_IN_HOST = "audio_in_host";
	public final static String AUTO_CONNECT = "AutoConnect";
	public final static String AUTO_CONNECT_ENABLE = "AutoConnectEnable";
	public final static String BT_BANDRING = "BandRing";
	public final static String BT_DISCOVERABLE = "bt_discoverable";
	public final static String BT_OOR_MAX_TIME = "bt_oor_maxtime";
	public final static String BT_POWER = "bt_power";
	public final static String BT_VERSION = "bt_version";
	public final static String CURRENT_VOL = "current_vol";
	public final static String DISCOVERABLE = "discoverable";
	public final static String FRIENDLY_NAME = "friendly_name";
	public final static int GELLY = 0;
	public final static int GRADIENT_BASE_VOL = 10;
	public final static String LAST_CONNECT_ADDRESS = "LastConnectAddress";
	public final static String PAIR_PASSWORD = "pair_password";
	public final static String POUND_KEY_FIRST = "PoundKeyFirst";
	public final static String STANDBY_CHANGE_BTSTATUS = "standby_changebstatus";
	public final static String SYNC_CONTACTS = "sync_contacts";
	public final static String SYNC_SMS = "sync_sms";

	private static BtPhoneManager mBtPhoneManager = null;

	/**
	 * Lazily creates the shared manager; the method is synchronized so two first callers cannot
	 * each create one. The constructor stays public, but mInterface is static, so any extra
	 * instance still shares the same client proxy.
	 */
	public static synchronized BtPhoneManager getInstance() {
		if (mBtPhoneManager == null) {
			Log.w(TAG, "getInstance() mBtPhoneManager null !!!");
			mBtPhoneManager = new BtPhoneManager();
		}
		return mBtPhoneManager;
	}

	/**
	 * The one remote callback object for this manager. After each checkCallBack it is non-null
	 * exactly when the wrapper list is non-empty; it can exist without being registered remotely
	 * if mInterface was null at that moment, and serviceReConnected registers it later.
	 */
	private BtPhoneCallback mCallBack;
	/**
	 * Client-side proxy for every Bluetooth operation, shared by all instances. Null means not
	 * connected: getServiceConnection sets it, serviceDied and a failed connect clear it, and the
	 * forwarding methods test it before use.
	 */
	private static IBtPhone mInterface;
	/**
	 * Built once by getDeathRecipient and then reused, because unlinkToDeath only removes the
	 * exact recipient object that linkToDeath was given.
	 */
	private IBinder.DeathRecipient mDeathRecipient;
	/*** [start] service observer related ***/
	private static CopyOnWriteArrayList<BtPhoneChangedListener> BtPhoneChangedListenerList = new CopyOnWriteArrayList<BtPhoneChangedListener>();
	/**
	 * Each map links a caller's listener to the wrapper made for it, so unregister can find and
	 * remove that same wrapper from the shared list, and containsKey stops a listener from being
	 * wrapped twice. The shared wrapper list declared just above is also the lock object for
	 * registration, unregistration, checkCallBack and event dispatch.
	 */
	private HashMap<OnPowerChangedListener, BtPhoneChangedListener> onPowerChangedListenerMap = new HashMap<OnPowerChangedListener, BtPhoneChangedListener>();
	private HashMap<OnPairingRequestListener, BtPhoneChangedListener> onPairingRequestListenerMap = new HashMap<OnPairingRequestListener, BtPhoneChangedListener>();
	private HashMap<OnPairingResultListener, BtPhoneChangedListener> onPairingResultListenerMap = new HashMap<OnPairingResultListener, BtPhoneChangedListener>();
	private HashMap<OnConnectRequestListener, BtPhoneChangedListener> onConnectRequestListenerMap = new HashMap<OnConnectRequestListener, BtPhoneChangedListener>();
	private HashMap<OnHfpConnectedListener, BtPhoneChangedListener> onHfpConnectedListenerMap = new HashMap<OnHfpConnectedListener, BtPhoneChangedListener>();
	private HashMap<OnA2dpConnectedListener, BtPhoneChangedListener> onA2dpConnectedListenerMap = new HashMap<OnA2dpConnectedListener, BtPhoneChangedListener>();
	private HashMap<OnDeviceFoundListener, BtPhoneChangedListener> onDeviceFoundListenerMap = new HashMap<OnDeviceFoundListener, BtPhoneChangedListener>();
	private HashMap<OnDeviceUpdateListener, BtPhoneChangedListener> onDeviceUpdateListenerMap = new HashMap<OnDeviceUpdateListener, BtPhoneChangedListener>();
	private HashMap<OnCallStateListener, BtPhoneChangedListener> onCallStateListenerMap = new HashMap<OnCallStateListener, BtPhoneChangedListener>();
	private HashMap<OnContactChangedListener, BtPhoneChangedListener> onContactChangedListenerMap = new HashMap<OnContactChangedListener, BtPhoneChangedListener>();
	private HashMap<OnContactStateChangedListener, BtPhoneChangedListener> onContactStateChangedListenerMap = new HashMap<OnContactStateChangedListener, BtPhoneChangedListener>();
	private HashMap<OnCallLogChangedListener, BtPhoneChangedListener> onCallLogChangedListenerMap = new HashMap<OnCallLogChangedListener, BtPhoneChangedListener>();
	private HashMap<OnCallLogStateChangedListener, BtPhoneChangedListener> onCallLogStateChangedListenerMap = new HashMap<OnCallLogStateChangedListener, BtPhoneChangedListener>();
	private HashMap<OnSmsChangedListener, BtPhoneChangedListener> onSmsChangedListenerMap = new HashMap<OnSmsChangedListener, BtPhoneChangedListener>();
	private HashMap<OnA2dpMetaDataChangedListener, BtPhoneChangedListener> onA2dpMetaDataChangedListenerMap = new HashMap<OnA2dpMetaDataChangedListener, BtPhoneChangedListener>();
	private HashMap<OnContactDownloadProgressChangedListener, BtPhoneChangedListener> onContactDownloadProgressChangedListenerMap = new HashMap<OnContactDownloadProgressChangedListener, BtPhoneChangedListener>();
	private HashMap<OnContactDBStateChangedListener, BtPhoneChangedListener> onContactDBStateChangedListenerMap = new HashMap<OnContactDBStateChangedListener, BtPhoneChangedListener>();
	private HashMap<OnBatteryIndicatorChangedListener, BtPhoneChangedListener> onBatteryIndicatorChangedListenerMap = new HashMap<OnBatteryIndicatorChangedListener, BtPhoneChangedListener>();
	private HashMap<OnSignalStrengthChangedListener, BtPhoneChangedListener> onSignalStrengthChangedListenerMap = new HashMap<OnSignalStrengthChangedListener, BtPhoneChangedListener>();
	private HashMap<OnScoChangedListener, BtPhoneChangedListener> onScoChangedListenerMap = new HashMap<OnScoChangedListener, BtPhoneChangedListener>();

	/*** [end] service observer related ***/
	public BtPhoneManager() {
		// Construction only gives the base class a service name; no binder work happens here, and
		// mInterface stays as it is until getServiceConnection runs.
		super("coagent.bluetooth");
		Log.w(TAG, "BtPhoneManager()");
	}

	/**
	 * Keeps the single remote callback registration in step with the wrapper list. When the list
	 * is empty, the callback is unregistered and dropped; when a wrapper exists and no callback
	 * does, a new BtPhoneCallback is created and registered. Callers hold the list lock, so the
	 * check and the change happen together. Example: registering two listeners creates the
	 * callback once, and only the second of two removals unregisters it.
	 */
	private void checkCallBack() {
		boolean ret = BtPhoneChangedListenerList.isEmpty();
		if (ret) {
			try {
				if (mInterface != null && mCallBack != null) {
					mInterface.unregisterCallback(mCallBack);
				}
				// Cleared even when mInterface is null or the unregister call throws, so the next
				// registration always builds a fresh callback object.
				mCallBack = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (mCallBack == null) {
			// Created even when mInterface is null. It then stays unregistered remotely until
			// serviceReConnected registers the existing mCallBack on a new proxy.
			mCallBack = new BtPhoneCallback();
			try {
				if (mInterface != null) {
					mInterface.registerCallback(mCallBack);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Passes the string unchanged to the service method of the same name; returns null both when
	 * no service is connected and when the remote call throws.
	 */
	public String HanziToPinyin(String hanzi) {
		if (mInterface == null) return null;
		try {
			return mInterface.HanziToPinyin(hanzi);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Pass-through: a false result can mean no service, a caught exception, or a false answer from
	 * the service itself, and callers cannot tell these apart.
	 */
	public boolean acceptConnectRequest(int profile, int id) {
		if (mInterface == null) return false;
		try {
			return mInterface.acceptConnectRequest(profile, id);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * address, pass_key and cfm go to the service unchanged. The same values arrive in the
	 * onPairingRequest event, so a listener can hand them straight back here.
	 */
	public boolean acceptPair(String address, String pass_key, boolean cfm) {
		if (mInterface == null) return false;
		try {
			return mInterface.acceptPair(address, pass_key, cfm);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Silent no-op when disconnected; a failure only prints a stack trace, so the caller gets no
	 * signal either way.
	 */
	public void deletePairedDevice(String address) {
		if (mInterface == null) return;
		try {
			mInterface.deletePairedDevice(address);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Catches only RemoteException, unlike most pass-throughs here, which catch Exception; any
	 * other exception from the proxy reaches the caller.
	 */
	public void deleteSyncData(){
		if (mInterface == null ) return ;
		try {
			mInterface.deleteSyncData();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the service's own dial result; false also covers a missing service and any caught
	 * exception.
	 */
	public boolean dialByTel(String tel) {
		if (mInterface == null) return false;
		try {
			return mInterface.dialByTel(tel);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Stores dialType in Settings.System under "dialtype" before dialing, so getDialType can read
	 * it back later. The setting is written only when mInterface is non-null, but it is written
	 * even if the dial that follows fails.
	 */
	public boolean dialByTel(String tel, int dialType, Context context) {
		if (mInterface == null) {
			return false;
		}
		Settings.System.putInt(context.getContentResolver(), "dialtype", dialType);;
		try {
			return mInterface.dialByTel(tel);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Triggers the download and returns at once; progress and completion reach callers only
	 * through the contact download-progress and state listeners.
	 */
	public void downLoadAllPhoneBook() {
		if (mInterface == null) return;
		try {
			mInterface.downLoadAllPhoneBook();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * limit is passed to the service unchanged; the resulting call logs are read later with
	 * getCallLogs.
	 */
	public void downLoadCallLog(int limit) {
		if (mInterface == null) return;
		try {
			mInterface.downLoadCallLog(limit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * limit is passed unchanged; the downloaded messages are read later through getSmses.
	 */
	public void downLoadSms(int limit) {
		if (mInterface == null) return;
		try {
			mInterface.downLoadSms(limit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void downLoadUserPhoneBook() {
		if (mInterface == null) return;
		try {
			mInterface.downLoadUserPhoneBook();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only RemoteException is caught; false covers no service, a failed call and a real false.
	 */
	public boolean getA2dpAudioPlayStatus() {
		if (mInterface == null) return false;
		try {
			return mInterface.getA2dpAudioPlayStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * -1 is the sentinel for no service or a failed call, so it must not be read as a connection
	 * state.
	 */
	public int getA2dpConnectStatus() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getA2dpConnectStatus();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Filters a fresh current-call snapshot for CALL_STATE_ACTIVE. The result is never null: a
	 * missing service or a failed fetch gives an empty list. Example: statuses [0, 4, 1] yield
	 * only the first contact.
	 */
	public ArrayList<Contact> getActivedContacts() {
		ArrayList<Contact> contactList = getCurrentCallContacts();
		ArrayList<Contact> tmpList = new ArrayList<Contact>();
		if (null != contactList) {
			for (Contact contact : contactList) {
				if (CALL_STATE_ACTIVE == contact.status) {	// 通话中
					tmpList.add(contact);
				}
			}
		}
		return tmpList;
	}

	/**
	 * -1 when disconnected or when the call throws; other values come from the service unchanged.
	 */
	public int getBatteryCharge() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getBatteryCharge();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * A false result cannot be told apart from a failure, because both disconnected and exception
	 * paths also return false.
	 */
	public boolean getBtDiscoverableSetting() {
		if (mInterface == null) return false;
		try {
			return mInterface.getBtDiscoverableSetting();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same fallback as the discoverable setting: false for no service or any exception.
	 */
	public boolean getBtPowerSetting() {
		if (mInterface == null) return false;
		try {
			return mInterface.getBtPowerSetting();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Raw power status, or -1 when unavailable; the four isBtPower* helpers compare this value
	 * with fixed codes.
	 */
	public int getBtPowerStatus() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getBtPowerStatus();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Counts entries with status above -1 through getOnGoingContacts, so terminated entries still
	 * count; it is 0 when disconnected, because that path gives an empty list rather than null.
	 */
	public int getCallCount() {
		return getOnGoingContacts().size();
	}

	/**
	 * Casts the service's List to ArrayList without a check; if the proxy returned another List
	 * type, the ClassCastException is caught like any other failure and null is returned.
	 */
	public ArrayList<CallLog> getCallLogs() {
		if (mInterface == null) return null;
		try {
			return (ArrayList<CallLog>) mInterface.getCallLogs();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * -1 for no service or a failed call, otherwise the service's call-log sync state.
	 */
	public int getCallLogsSyncState() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getCallLogsSyncState();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Treats a device with a null or empty address as no device, so any non-null result has a
	 * non-empty address.
	 */
	public BtDevice getConnectedDevice() {
		try {
			if (mInterface == null) return null;
			BtDevice btDevice = mInterface.getConnectedDevice();
			String connectAddr = (btDevice == null ? null : btDevice.address);
			if (TextUtils.isEmpty(connectAddr)) return null;
			return btDevice;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Address string from the service, or null when disconnected or on failure.
	 */
	public String getConnectingConnectedDisconnectingDeviceAddress() {
		if (mInterface == null) return null;
		try {
			return mInterface.getConnectingConnectedDisconnectingDeviceAddress();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads the whole remote contact list in pages of 1000, using getContactsTotal as the count.
	 * At most 1000 contacts take one call with (0, count); larger totals loop over full pages and
	 * finish with the remainder. Example: a total of 2500 gives copy 2 and remain 500, so the
	 * calls are (0, 1000), (1000, 2000), then (2000, 2500). A multiple such as 2000 still makes a
	 * last call with (2000, 2000). Any exception discards the partial list and returns null.
	 */
	public ArrayList<Contact> getContacts() {
		if (mInterface == null) return null;
		int count = getContactsTotal();
		ArrayList<Contact> list = null;
		try {
			if (count <= 1000) list = (ArrayList<Contact>) mInterface.getContacts(0, count);
			else {
				list = new ArrayList<Contact>();
				int copy = count / 1000;
				int remain = count % 1000;
				for (int i = 0; i < copy; i++)
					list.addAll((ArrayList<Contact>) mInterface.getContacts(i * 1000, (i + 1) * 1000));
				list.addAll((ArrayList<Contact>) mInterface.getContacts(copy * 1000, copy * 1000 + remain));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads one device's contacts straight from the Android contacts provider rather than from the
	 * service, matching rows whose account_name equals the device address. It is synchronized on
	 * the manager, so two reads do not interleave. Name rows build the contacts, each followed by
	 * its own phone query, and a second pass attaches photos.
	 */
	public synchronized ArrayList<Contact> getContacts(Context context, BtDevice device) {
		ArrayList<Contact> list = new ArrayList<Contact>();
		Cursor rawCursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null,
				"account_name =?", new String[] { device.address }, "sort_key");
		int count = rawCursor.getCount();
		Log.i(TAG, "+++ getContactsFromDB Contact count of is " + count);
		rawCursor.close();
		// The raw-contact count, filtered by the device address as account name, gates
		// whether the name, phone and photo queries run at all.
		if (count > 0) {
			// Name rows for the device's account, ordered by data15; the same column becomes each
			// contact's sortKey.
			Cursor nameCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
					new String[] { "raw_contact_id", "display_name", "data15" }, "mimetype = ? AND account_name = ?",
					new String[] { "vnd.android.cursor.item/name", device.address }, "data15");
			while (nameCursor.moveToNext()) {
				Contact contact = new Contact();
				contact.raw_contact_id = nameCursor.getString(nameCursor.getColumnIndex("raw_contact_id"));
				String name = nameCursor.getString(nameCursor.getColumnIndex("display_name"));
				// A missing display name becomes an empty string, so contact.name is never null.
				if (TextUtils.isEmpty(name)) {
					name = "";
				}
				contact.name = name;
				// Index 2 is data15 in the projection above. An empty value is replaced by "###",
				// so every contact still gets a non-empty sortKey.
				String sortKey = nameCursor.getString(2);
				if (TextUtils.isEmpty(sortKey)) {
					sortKey = "###";
				}
				contact.sortKey = sortKey;
				Log.i(TAG, "get Contact: " + contact.name);
				// One phone query per contact, filtered by raw_contact_id. Every data1 value is
				// appended to contact.tel, so a contact with three numbers ends with three
				// entries.
				Cursor phoneCursor = context.getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						"raw_contact_id=" + contact.raw_contact_id, null, null);
				while (phoneCursor.moveToNext()) {
					contact.tel.add(phoneCursor.getString(phoneCursor.getColumnIndex("data1")));
				}
				phoneCursor.close();
				list.add(contact);
				// Checked after the add, so the list stops at 3001 entries; any remaining name
				// rows are skipped and nameCursor is still closed below.
				if (list.size() > MAX_CONTACT_NUM) {
					break;
				}
			}
			nameCursor.close();
			// Photo rows are queried across all accounts, not only this device's. Each row is
			// matched to a listed contact by raw_contact_id, and rows with no match are ignored.
			Cursor photoCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
					"mimetype = ?", new String[] { "vnd.android.cursor.item/photo" }, null);
			Log.i(TAG, "cursor.getCount() = " + photoCursor.getCount());
			if (photoCursor.getCount() > 0) {
				while (photoCursor.moveToNext()) {
					// 蓝牙断开后不再读取头像
					if (!isHfpConnected()) {
						// Returns the contacts read so far; contacts already matched keep their
						// photo bytes, and the rest get none.
						photoCursor.close();
						return list;
					}
					String rawContactId = photoCursor.getString(photoCursor.getColumnIndex("raw_contact_id"));
					if (TextUtils.equals(photoCursor.getString(photoCursor.getColumnIndex("mimetype")),
							"vnd.android.cursor.item/photo")) {
						// Linear search: each photo row scans the list until the first contact
						// with the same raw_contact_id, so this pass costs about photos times
						// contacts comparisons.
						for (Contact contact : list) {
							if (TextUtils.equals(rawContactId, contact.raw_contact_id)) {
								contact.hasPhoto = true;
								Log.i(TAG, "name = " + contact.name + ", hasPhoto = " + contact.hasPhoto);
								contact.photoBytes = photoCursor.getBlob(photoCursor.getColumnIndex("data15"));
								break;
							}
						}
					}
				}
			}
			photoCursor.close();
		}
		Log.i(TAG, "--- getContactsFromDB(" + device.address + ")");
		// An empty list, never null, when the account has no raw contacts; in that case the name
		// and photo queries are skipped.
		return list;
	}

	/**
	 * -1 when disconnected or on failure; see the SYNC_STATE_* codes for the values the service
	 * reports.
	 */
	public int getContactsSyncState() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getContactsSyncState();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * -1 on failure. getContacts() uses this total to size its page requests.
	 */
	public int getContactsTotal() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getContactsTotal();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * Lazily builds one recipient whose binderDied hands off to the base class's
	 * serviceBinderDied. Reusing it keeps linkToDeath in getServiceConnection and unlinkToDeath in
	 * serviceDied paired on the same object.
	 */
	@Override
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

	/**
	 * -1 for no service or a failed call.
	 */
	public int getDeviceMaxNum() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getDeviceMaxNum();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Reads the value stored by the three-argument dialByTel, with -1 when unset. Any negative
	 * value, including the -1 written by resetDialType, is reported as -1. Example: a stored 2
	 * returns 2, and a stored -5 returns -1.
	 */
	public int getDialType(Context context) {
		int dialType = Settings.System.getInt(context.getContentResolver(), "dialtype", -1);
		Log.e(TAG, "getDialType = " + dialType);
		if (dialType >= 0) return dialType;
		return -1;
	}

	/**
	 * Null when disconnected or when the call throws.
	 */
	public String getFriendlyName() {
		if (mInterface == null) return null;
		try {
			return mInterface.getFriendlyName();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * -1 is the sentinel for an unavailable HFP status.
	 */
	public int getHfpConnectStatus() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getHfpConnectStatus();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Keeps both CALL_STATE_INCOMING and CALL_STATE_WAITING, so a waiting second call also counts
	 * as incoming, while getWaitingContacts returns only WAITING. Example: statuses [4, 5, 0] give
	 * two contacts here and one from getWaitingContacts.
	 */
	public ArrayList<Contact> getInComingContacts() {
		ArrayList<Contact> contactList = getCurrentCallContacts();
		ArrayList<Contact> tmpList = new ArrayList<Contact>();
		if (null != contactList) {
			for (Contact contact : contactList) {
				if (DBG) Log.e(TAG, "getInComingContacts status:" + contact.status);
				if (CALL_STATE_INCOMING == contact.status
						|| CALL_STATE_WAITING == contact.status) {
					tmpList.add(contact);
				}
			}
		}
		return tmpList;
	}

	/**
	 * Null when disconnected or on failure.
	 */
	public String getLastConnectAddress() {
		if (mInterface == null) return null;
		try {
			return mInterface.getLastConnectAddress();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Only RemoteException is caught; null when disconnected or when the call fails.
	 */
	public String getLocalBtMac() {
		if (mInterface == null) return null;
		try {
			return mInterface.getLocalBtMac();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Metadata object from the service, or null; live changes arrive through the metadata listener
	 * instead.
	 */
	public A2dpMetaData getMetaData() {
		if (mInterface == null) return null;
		try {
			return mInterface.getMetaData();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Single-page read that passes start and count unchanged, without the paging done by
	 * getContacts().
	 */
	public ArrayList<Contact> getContacts(int start, int count) {
		if (mInterface == null) return null;
		try {
			return (ArrayList<Contact>) mInterface.getContacts(start, count);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Keeps every contact whose status is above -1, which includes every CALL_STATE_* value from
	 * ACTIVE (0) through TERMINATED (7) and drops CALL_STATE_NO_CALL. Example: statuses [0, 7, -1]
	 * keep the first two.
	 */
	public ArrayList<Contact> getOnGoingContacts() {
		ArrayList<Contact> contactList = getCurrentCallContacts();
		ArrayList<Contact> tmpList = new ArrayList<Contact>();
		if (null != contactList) {
			for (Contact contact : contactList) {
				if (-1 < contact.status) {
					tmpList.add(contact);
				}
			}
		}
		return tmpList;
	}

	/**
	 * Null when disconnected or when the call throws.
	 */
	public String getOperatorInfo() {
		if (mInterface == null) return null;
		try {
			return mInterface.getOperatorInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Unchecked cast to ArrayList; a failed cast is caught and gives null, the same as no service.
	 */
	public ArrayList<BtDevice> getPairedDeviceList() {
		if (mInterface == null) return null;
		try {
			return (ArrayList<BtDevice>) mInterface.getPairedDeviceList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The array is returned as the service gives it; null when disconnected or on RemoteException.
	 */
	public int[] getPlayerRepeatModeRange() {
		if (mInterface == null) return null;
		try {
			return mInterface.getPlayerRepeatModeRange();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same contract as the repeat-mode range: the service's array, or null.
	 */
	public int[] getPlayerShuffleModeRange() {
		if (mInterface == null) return null;
		try {
			return mInterface.getPlayerShuffleModeRange();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Version string from the service, or null when disconnected or on failure.
	 */
	public String getSDKVersion() {
		if (mInterface == null) return null;
		try {
			return mInterface.getSDKVersion();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Two-stage connect. connectService from the base returns the host binder, which is wrapped as
	 * mService and asked for the client binder through getBtServiceClient. A live client binder
	 * gets the shared death recipient linked and becomes mInterface, and true is returned. If the
	 * host is up but its client binder is null or dead, the host state is cleared,
	 * serviceBinderDied runs, and false is returned.
	 */
	@Override
	public boolean getServiceConnection() {
		if(DBG) Log.d(TAG, "getServiceConnection()");
		IBinder service = this.connectService();
		if (service != null) {
			mService = IBluetoothHostInterface.Stub.asInterface(service);
			try {
				IBinder binder = mService.getBtServiceClient();
				// linkToDeath throws on a binder whose process is gone, so a dead client binder is
				// sent to the teardown branch instead.
				if (binder != null && binder.isBinderAlive()) {
					binder.linkToDeath(this.getDeathRecipient(), 0);
					mInterface = IBtPhone.Stub.asInterface(binder);
					if(DBG) Log.d(TAG, "BtServiceHost&BtServiceClient connected!");
				} else {
					//客户端未连接时断开宿主连接，等待重新连接
					if(DBG) Log.d(TAG, "BtServiceHost connected, but BtServiceClient not connect, so reconnect!");
					// Unlinks the shared recipient from the host binder and clears mService and
					// mIsConnected before serviceBinderDied runs.
					service.unlinkToDeath(this.getDeathRecipient(), 0);
					mService = null;
					mIsConnected = false;
					serviceBinderDied();
					return false;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			// No host binder: both interfaces are cleared, so every forwarding method returns its
			// fallback until a later connect succeeds.
			if(DBG) Log.d(TAG, "getServiceConnection() getServiceObj null");
			mService = null;
			mInterface = null; 
			return false;
		}
		
		return true;
	}
	
	/**
	 * -1 when disconnected or on failure.
	 */
	public int getSignalQuality() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getSignalQuality();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Unchecked cast to ArrayList; null when unavailable.
	 */
	public ArrayList<Sms> getSmses() {
		if (mInterface == null) return null;
		try {
			return (ArrayList<Sms>) mInterface.getSmses();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * -1 for no service or a failed call.
	 */
	public int getSyncCallLogFailReason() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getSyncCallLogFailReason();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * false also stands for no service or a caught exception.
	 */
	public boolean getSyncContacts() {
		if (mInterface == null) return false;
		try {
			return mInterface.getSyncContacts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Only RemoteException is caught; -1 when unavailable.
	 */
	public int getSyncContactsDownload() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getSyncContactsDownload();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Only RemoteException is caught; -1 when unavailable.
	 */
	public int getSyncContactsTotal() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getSyncContactsTotal();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * -1 for no service or a failed call.
	 */
	public int getSyncPhoneContactsFailReason() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getSyncPhoneContactsFailReason();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * -1 for no service or a failed call.
	 */
	public int getSyncSimContactsFailReason() {
		if (mInterface == null) return -1;
		try {
			return mInterface.getSyncSimContactsFailReason();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * false also covers no service and any caught exception.
	 */
	public boolean getSyncSms() {
		if (mInterface == null) return false;
		try {
			return mInterface.getSyncSms();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Keeps only CALL_STATE_WAITING entries; an empty list when nothing is waiting or the service
	 * is absent.
	 */
	public ArrayList<Contact> getWaitingContacts() {
		ArrayList<Contact> contactList = getCurrentCallContacts();
		ArrayList<Contact> tmpList = new ArrayList<Contact>();
		if (null != contactList) {
			for (Contact contact : contactList) {
				if (CALL_STATE_WAITING == contact.status) {
					tmpList.add(contact);
				}
			}
		}
		return tmpList;
	}

	/**
	 * false covers no service and caught exceptions as well as a refusal by the service.
	 */
	public boolean hangUpCurrentCall() {
		if (mInterface == null) return false;
		try {
			return mInterface.hangUpCurrentCall();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same fallback as hangUpCurrentCall.
	 */
	public boolean hangUpIncomingCall() {
		if (mInterface == null) return false;
		try {
			return mInterface.hangUpIncomingCall();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same fallback as hangUpCurrentCall.
	 */
	public boolean hangUpWaitingCall() {
		if (mInterface == null) return false;
		try {
			return mInterface.hangUpWaitingCall();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false when disconnected or on failure.
	 */
	public boolean isA2dpConnected() {
		if (mInterface == null) return false;
		try {
			return mInterface.isA2dpConnected();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A missing service gives false, but an exception from the remote call gives true, through the
	 * final return.
	 */
	public boolean isAudioInHost() {
		if (mInterface == null) return false;
		try {
			return mInterface.isAudioInHost();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * A missing service gives false, but an exception from the remote call gives true.
	 */
	public boolean isAutoConnection() {
		if (mInterface == null) return false;
		try {
			return mInterface.isAutoConnection();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Compares getBtPowerStatus with a fixed code. Because getBtPowerStatus already turns a
	 * missing service or a failed call into -1, none of the four isBtPower* checks can match then,
	 * and all four return false. The catch here only covers exceptions thrown outside that call.
	 */
	public boolean isBtPowerOff() {
		try {
			return (10 == getBtPowerStatus());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same -1 fallback path as isBtPowerOff, with a different fixed code.
	 */
	public boolean isBtPowerOffing() {
		try {
			return (13 == getBtPowerStatus());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same -1 fallback path as isBtPowerOff, with a different fixed code.
	 */
	public boolean isBtPowerOn() {
		try {
			return (12 == getBtPowerStatus());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same -1 fallback path as isBtPowerOff, with a different fixed code.
	 */
	public boolean isBtPowerOning() {
		try {
			return (11 == getBtPowerStatus());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * false for no service or any caught exception.
	 */
	public boolean isCallLogsSyncComplete() {
		if (mInterface == null) return false;
		try {
			return mInterface.isCallLogsSyncComplete();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isCallLogsSyncSuccess() {
		if (mInterface == null) return false;
		try {
			return mInterface.isCallLogsSyncSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false when disconnected, so "not ready" also covers "unknown".
	 */
	public boolean isContactDBReady() {
		if (mInterface == null) return false;
		try {
			return mInterface.isContactDBReady();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean isContactsSyncComplete() {
		if (mInterface == null) return false;
		try {
			return mInterface.isContactsSyncComplete();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isContactsSyncSuccess() {
		if (mInterface == null) return false;
		try {
			return mInterface.isContactsSyncSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isDiscoverable() {
		if (mInterface == null) return false;
		try {
			return mInterface.isDiscoverable();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false when disconnected or on failure; getContacts(Context, BtDevice) polls this to stop its
	 * photo pass.
	 */
	public boolean isHfpConnected() {
		if (mInterface == null) return false;
		try {
			return mInterface.isHfpConnected();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * false when disconnected (logged) or on failure.
	 */
	public boolean isHfpMicMute() {
		boolean result = false;
		if (mInterface != null) {
			try {
				result = mInterface.isHfpMicMute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.v(TAG, "isHfpMicMute--------error mInterface is null");
		}
		return result;
	}

	/**
	 * Passes its argument unchanged to the service method of the same name; false on no service or
	 * RemoteException.
	 */
	public boolean isIPhoneMobile(String do_not_use) {
		if (mInterface == null) return false;
		try {
			return mInterface.isIPhoneMobile(do_not_use);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * false when disconnected or on RemoteException.
	 */
	public boolean isIncall() {
		if (mInterface == null) return false;
		try {
			return mInterface.isIncall();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Fetches the whole paired list on each call and compares addresses with TextUtils.equals, so
	 * a null address matches only a device whose address is also null; false when the list cannot
	 * be read.
	 */
	public boolean isPairedDevice(String address) {
		boolean ret = false;
		ArrayList<BtDevice> list = getPairedDeviceList();
		if (list == null) return false;
		for (int i = 0; i < list.size(); i++) {
			if (TextUtils.equals(address, list.get(i).address)) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	public boolean isPhonebookDownloading() {
		if (mInterface == null) return false;
		try {
			return mInterface.isPhonebookOrSmsDownloading();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isPhonebookOrSmsDownloading() {
		if (mInterface == null) return false;
		try {
			return mInterface.isPhonebookOrSmsDownloading();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reports only whether the client proxy mInterface is set; a connected host in mService alone
	 * does not count.
	 */
	@Override
	public boolean isServiceConnected() {
		return mInterface != null;
	}

	/**
	 * false for no service or any caught exception.
	 */
	public boolean isSmsesSyncComplete() {
		if (mInterface == null) return false;
		try {
			return mInterface.isSmsesSyncComplete();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isSmsesSyncSuccess() {
		if (mInterface == null) return false;
		try {
			return mInterface.isSmsesSyncSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Each music control falls through to false both when the service is missing and after a
	 * caught exception.
	 */
	public boolean musicNext() {
		if (mInterface != null) {
			try {
				return mInterface.musicNext();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public boolean musicPause() {
		if (mInterface != null) {
			try {
				return mInterface.musicPause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public boolean musicPlay() {
		if (mInterface != null) {
			try {
				return mInterface.musicPlay();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public boolean musicPrev() {
		if (mInterface != null) {
			try {
				return mInterface.musicPrev();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * progress goes to the service unchanged; false for no service or failure.
	 */
	public boolean musicSeekTo(int progress) {
		if (mInterface == null) return false;
		try {
			return mInterface.musicSeekTo(progress);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Only RemoteException is caught here.
	 */
	public boolean musicSetMute(boolean status) {
		if (mInterface == null) return false;
		try {
			return mInterface.musicSetMute(status);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * false when disconnected or on failure.
	 */
	public boolean musicStop() {
		if (mInterface == null)
			return false;
		try {
			return mInterface.musicStop();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * No-op when disconnected, logged at verbose level; failures print a stack trace.
	 */
	public void muteHfpMic(boolean mute) {
		if (mInterface != null) {
			try {
				mInterface.muteHfpMic(mute);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.v(TAG, "muteHfpMic--------error mInterface is null");
		}
	}

	/**
	 * false covers no service, exceptions and a refusal by the service.
	 */
	public boolean pickUpCall() {
		if (mInterface == null) return false;
		try {
			return mInterface.pickUpCall();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false when disconnected or on failure.
	 */
	public boolean pickUpWaitingCallAndHangUpCurrentCall() {
		if (mInterface == null) return false;
		try {
			return mInterface.pickUpWaitingCallAndHangUpCurrentCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * false when disconnected or on failure.
	 */
	public boolean reDial() {
		if (mInterface == null) return false;
		try {
			return mInterface.reDial();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Pattern shared by every register method. A null or already-mapped listener is ignored, so
	 * registering twice still delivers each event once. A BtPhoneChangedListener wrapper overrides
	 * only the matching event. It is added to the shared list and the map under the list lock,
	 * then checkCallBack runs, so the first registration of any kind starts remote callbacks.
	 */
	public void registerOnA2dpConnectedListener(
			final OnA2dpConnectedListener listener) {
		if (listener == null || onA2dpConnectedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onA2dpConnectionChanged(int a2dpStatus) {
				listener.onA2dpConnectionChanged(a2dpStatus);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onA2dpConnectedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Metadata events reach this listener only through its wrapper; every other event hits the
	 * wrapper's empty default methods.
	 */
	public void registerOnA2dpMetaDataChangedListener(
			final OnA2dpMetaDataChangedListener listener) {
		if (listener == null || onA2dpMetaDataChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onMetaDataChanged(A2dpMetaData a2dpMetaData) {
				listener.onMetaDataChanged(a2dpMetaData);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onA2dpMetaDataChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}
	
	/**
	 * Battery, signal and SCO registrations also log the listener when DBG is set; otherwise they
	 * follow the shared register pattern.
	 */
	public void registerOnBatteryIndicatorChangedListener(final OnBatteryIndicatorChangedListener listener) {
		if (listener == null || onBatteryIndicatorChangedListenerMap.containsKey(listener)) return;
		
		if(DBG) Log.d(TAG, "registerOnBatteryIndicatorChangedListener(" + listener + ")");
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onBatteryIndicatorChanged(int currentValue, int maxValue, int minValue) {
				listener.onBatteryIndicatorChanged(currentValue, maxValue, minValue);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onBatteryIndicatorChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Fed by the service's onUpdateCallLog event, which BtPhoneCallback dispatches as
	 * onCallLogChanged.
	 */
	public void registerOnCallLogChangedListener(
			final OnCallLogChangedListener listener) {
		if (listener == null || onCallLogChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onCallLogChanged() {
				listener.onCallLogChanged();
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onCallLogChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Fed by onUpdateCallLogState, which BtPhoneCallback dispatches as onCallLogStateChanged with
	 * the state unchanged.
	 */
	public void registerOnCallLogStateChangedListener(
			final OnCallLogStateChangedListener listener) {
		if (listener == null || onCallLogStateChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onCallLogStateChanged(int callLogState) {
				listener.onCallLogStateChanged(callLogState);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onCallLogStateChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Receives both the previous and the new call list; BtPhoneCallback casts the service's List
	 * values to ArrayList before passing them on.
	 */
	public void registerOnCallStateListener(final OnCallStateListener listener) {
		if (listener == null || onCallStateListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onCallStateChanged(ArrayList<Contact> oldCallList, ArrayList<Contact> newCallList) {
				listener.onCallStateChanged(oldCallList, newCallList);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onCallStateListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * The wrapper passes deviceName, address, profile and id through; profile and id can go back
	 * to acceptConnectRequest or rejectConnectRequest.
	 */
	public void registerOnConnectRequestListener(
			final OnConnectRequestListener listener) {
		if (listener == null
				|| onConnectRequestListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onConnectRequest(String deviceName, String address, int profile, int id) {
				listener.onConnectRequest(deviceName, address, profile, id);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onConnectRequestListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Fed by the service's onUpdateContact event, dispatched as onContactChanged.
	 */
	public void registerOnContactChangedListener(
			final OnContactChangedListener listener) {
		if (listener == null || onContactChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onContactChanged() {
				listener.onContactChanged();
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onContactChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Receives the ready flag also readable on demand through isContactDBReady.
	 */
	public void registerOnContactDBStateChangedListener(
			final OnContactDBStateChangedListener listener) {
		if (listener == null || onContactDBStateChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onContactDBStateChanged(boolean readyOrUnready) {
				listener.onContactDBStateChanged(readyOrUnready);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onContactDBStateChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * total and downloaded arrive unchanged from the service's progress event.
	 */
	public void registerOnContactDownloadProgressChangedListener(
			final OnContactDownloadProgressChangedListener listener) {
		if (listener == null || onContactDownloadProgressChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onContactDownloadProgressChanged(int total, int downloaded) {
				listener.onContactDownloadProgressChanged(total, downloaded);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onContactDownloadProgressChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Fed by onUpdateContactState, dispatched as onContactStateChanged.
	 */
	public void registerOnContactStateChangedListener(
			final OnContactStateChangedListener listener) {
		if (listener == null || onContactStateChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onContactStateChanged(int contactState) {
				listener.onContactStateChanged(contactState);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onContactStateChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Registers an OnDeviceUpdateListener in onDeviceUpdateListenerMap, fed by the service's
	 * onDeviceUpdate event; unregisterOnDeviceDeleteListener removes it.
	 */
	public void registerOnDeviceDeleteListener(
			final OnDeviceUpdateListener listener) {
		if (listener == null || onDeviceUpdateListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onDeviceUpdate() {
				listener.onDeviceUpdate();
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onDeviceUpdateListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * Also called by startInquiryDevice, so a listener passed there is already registered and a
	 * second call here is ignored.
	 */
	public void registerOnDeviceFoundListener(
			final OnDeviceFoundListener listener) {
		if (listener == null || onDeviceFoundListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onDeviceFound(BtDevice device) {
				listener.onDeviceFound(device);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onDeviceFoundListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * The wrapper forwards the raw hfpStatus; isHfpConnected gives the same information on demand.
	 */
	public void registerOnHfpConnectedListener(
			final OnHfpConnectedListener listener) {
		if (listener == null || onHfpConnectedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onHfpConnectionChanged(int hfpStatus) {
				listener.onHfpConnectionChanged(hfpStatus);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onHfpConnectedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * The wrapper passes deviceName, address, pass_key and cfm as sent; acceptPair and rejectPair
	 * take address and cfm back.
	 */
	public void registerOnPairingRequestListener(
			final OnPairingRequestListener listener) {
		if (listener == null || onPairingRequestListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onPairingRequest(String deviceName, String address, String pass_key, boolean cfm) {
				listener.onPairingRequest(deviceName, address, pass_key, cfm);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onPairingRequestListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * result is compared by callers against the PAIR_* codes.
	 */
	public void registerOnPairingResultListener(
			final OnPairingResultListener listener) {
		if (listener == null || onPairingResultListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onPairingResult(String deviceAddress, int result) {
				listener.onPairingResult(deviceAddress, result);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onPairingResultListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * btPowerStatus arrives unchanged; the same raw value is what getBtPowerStatus returns.
	 */
	public void registerOnPowerChangedListener(
			final OnPowerChangedListener listener) {
		if (listener == null || onPowerChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onPowerChanged(int btPowerStatus) {
				listener.onPowerChanged(btPowerStatus);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onPowerChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * status is forwarded as the boolean sent by the service.
	 */
	public void registerOnScoChangedListener(final OnScoChangedListener listener) {
		if (listener == null || onScoChangedListenerMap.containsKey(listener)) return;
		if(DBG) Log.d(TAG, "registerOnScoChangedListener(" + listener + ")");
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onScoChanged(boolean isSco) {
				listener.onScoChanged(isSco);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onScoChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * currentValue, maxValue and minValue are forwarded unchanged, in that order.
	 */
	public void registerOnSignalStrengthChangedListener(final OnSignalStrengthChangedListener listener) {
		if (listener == null || onSignalStrengthChangedListenerMap.containsKey(listener)) return;
		
		if(DBG) Log.d(TAG, "registerOnSignalStrengthChangedListener(" + listener + ")");
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onSignalStrengthChanged(int currentValue, int maxValue, int minValue) {
				listener.onSignalStrengthChanged(currentValue, maxValue, minValue);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onSignalStrengthChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}
	
	/**
	 * The only wrapper that overrides two events: onSmsChanged, from the service's onUpdateSms,
	 * and onReceivedNewSms, so one OnSmsChangedListener gets both.
	 */
	public void registerOnSmsChangedListener(final OnSmsChangedListener listener) {
		if (listener == null || onSmsChangedListenerMap.containsKey(listener)) return;
		BtPhoneChangedListener changedListener = new BtPhoneChangedListener() {
			@Override
			public void onSmsChanged() {
				listener.onSmsChanged();
			}

			@Override
			public void onReceivedNewSms(Sms sms) {
				listener.onReceivedNewSms(sms);
			}
		};
		synchronized (BtPhoneChangedListenerList) {
			BtPhoneChangedListenerList.add(changedListener);
			onSmsChangedListenerMap.put(listener, changedListener);
			checkCallBack();
		}
	}

	/**
	 * profile and id go back unchanged; false for no service or failure.
	 */
	public boolean rejectConnectRequest(int profile, int id) {
		if (mInterface == null) return false;
		try {
			return mInterface.rejectConnectRequest(profile, id);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false for no service or failure.
	 */
	public boolean rejectPair(String address, boolean cfm) {
		if (mInterface == null) return false;
		try {
			return mInterface.rejectPair(address, cfm);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Only RemoteException is caught here.
	 */
	public boolean reqHfpVoiceDial(boolean enable) {
		if (mInterface == null) return false;
		try {
			return mInterface.reqHfpVoiceDial(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * address and type are passed unchanged.
	 */
	public boolean reqPairedDeviceConnection(String address, boolean type) {
		if (mInterface == null) return false;
		try {
			return mInterface.reqPairedDeviceConnection(address, type);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Writes -1 under "dialtype", which getDialType reports as no dial type; unlike dialByTel, it
	 * needs no service connection.
	 */
	public void resetDialType(Context context) {
		Settings.System.putInt(context.getContentResolver(), "dialtype", -1);
	}

	/**
	 * code goes to the service unchanged; false for no service or failure.
	 */
	public boolean sendDtmf(String code) {
		if (mInterface == null) return false;
		try {
			return mInterface.sendDtmf(code);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false for no service or failure as well as a refused send.
	 */
	public boolean sendSMS(String phoneNum, String message) {
		if (mInterface == null) return false;
		try {
			return mInterface.sendSMS(phoneNum, message);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Runs the base teardown first. It then unlinks the shared death recipient from the client
	 * binder, ignoring any failure because that binder may already be gone, and clears mInterface
	 * so all forwarding methods return their fallbacks. mCallBack is kept, so serviceReConnected
	 * can register it again on the next client proxy.
	 */
	@Override
	public void serviceDied() {
		super.serviceDied();
		if (mInterface != null) {
			try {
				mInterface.asBinder().unlinkToDeath(this.getDeathRecipient(), 0);
			} catch (Exception e) {
			}
			mInterface = null;
		}
		Log.w(TAG, "BtServiceClient or BtServiceHost is died by serviceDied!!");
	}
	
	/**
	 * Re-registers the existing callback on the current proxy. The list lock keeps this from
	 * racing checkCallBack, which may replace or drop mCallBack. Nothing happens when no listener
	 * is registered, because mCallBack is then null.
	 */
	@Override
	public void serviceReConnected() {
		if(mInterface == null) return;
		synchronized (BtPhoneChangedListenerList) {
			if(mCallBack != null && mInterface != null) {
				try {
					mInterface.registerCallback(mCallBack);
					if(DBG) Log.d(TAG, "serviceReConnected()#registerCallback(btPhoneCallback)");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * vol is passed unchanged; only RemoteException is caught.
	 */
	public boolean setA2dpStreamVol(float vol) {
		if (mInterface == null) return false;
		try {
			return mInterface.setA2dpStreamVol(vol);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false for no service or failure.
	 */
	public boolean setAudioInHost(boolean inHost) {
		if (mInterface == null) return false;
		try {
			return mInterface.setAudioInHost(inHost);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	public void setAutoConnection(boolean autoConnection) {
		if (mInterface == null) return;
		try {
			mInterface.setAutoConnection(autoConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * maxTime is passed unchanged; silent no-op when disconnected.
	 */
	public void setBtOorMaxtime(int maxTime) {
		if (mInterface == null) return;
		try {
			mInterface.setBtOorMaxtime(maxTime);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns before the power state changes; the outcome arrives through OnPowerChangedListener.
	 */
	public void setBtPower(boolean on) {
		if (mInterface == null) return;
		try {
			mInterface.setBtPower(on);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCustomId(int customId) {
		if (mInterface == null) return;
		try {
			mInterface.setCustomId(customId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void setDeviceMaxNum(int num) {
		if (mInterface == null) return;
		try {
			mInterface.setDeviceMaxNum(num);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * false when disconnected or on failure.
	 */
	public boolean setDiscoverable(boolean discoverable) {
		if (mInterface == null) return false;
		try {
			return mInterface.setDiscoverable(discoverable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	public void setEnableSdkLog(boolean enable) {
		if (mInterface == null) return;
		try {
			mInterface.setEnableSdkLog(enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs the requested name when DBG is set, then forwards it unchanged.
	 */
	public boolean setFriendlyName(String name) {
		if (mInterface == null) return false;
		try {
			if (DBG) Log.d(TAG, "setFriendlyName " + name);
			return mInterface.setFriendlyName(name);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * false for no service or failure.
	 */
	public boolean setLastConnectAddress(String address) {
		if (mInterface == null) return false;
		try {
			return mInterface.setLastConnectAddress(address);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * mode is passed unchanged; getPlayerRepeatModeRange lists what the service offers.
	 */
	public boolean setPlayerRepeatMode(int mode) {
		if (mInterface == null) return false;
		try {
			return mInterface.setPlayerRepeatMode(mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * mode is passed unchanged; getPlayerShuffleModeRange lists what the service offers.
	 */
	public boolean setPlayerShuffleMode(int mode) {
		if (mInterface == null) return false;
		try {
			return mInterface.setPlayerShuffleMode(mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setPoundKeyFirst(boolean poundKeyFirst) {
		if (mInterface == null) return;
		try {
			mInterface.setPoundKeyFirst(poundKeyFirst);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * false for no service or failure.
	 */
	public boolean setSmsRead(Sms sms) {
		if (mInterface == null) return false;
		try {
			return mInterface.setSmsRead(sms);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void setStandbyChangeBtStatus(boolean bChange) {
		if (mInterface == null) return;
		try {
			mInterface.setStandbyChangeBtStatus(bChange);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Silent no-op when disconnected; getSyncContacts reads the setting back.
	 */
	public void setSyncContacts(boolean sync) {
		if (mInterface == null) return;
		try {
			mInterface.setSyncContacts(sync);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Silent no-op when disconnected; getSyncSms reads the setting back.
	 */
	public void setSyncSms(boolean sync) {
		if (mInterface == null) return;
		try {
			mInterface.setSyncSms(sync);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startCallRingtone() {
		if (mInterface == null) return;
		try {
			mInterface.startCallRingtone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the device-found listener before starting the scan, so no result can arrive before
	 * it is in place. If the service is missing, it returns false with the listener still
	 * registered; only an exception from the scan call unregisters it.
	 */
	public boolean startInquiryDevice(OnDeviceFoundListener listener) {
		try {
			registerOnDeviceFoundListener(listener);
			if (mInterface == null) return false;
			return mInterface.startInquiryDevice();
		} catch (Exception e) {
			unregisterOnDeviceFoundListener(listener);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * cfm is an int here, while acceptPair and rejectPair take a boolean; it is passed unchanged.
	 */
	public boolean startPair(String address, String pass_key, int cfm) {
		if (mInterface == null) return false;
		try {
			return mInterface.startPair(address, pass_key, cfm);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void stopAutoconnect() {
		if (mInterface == null) return;
		try {
			mInterface.stopAutoconnect();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void stopCallRingtone() {
		if (mInterface == null) return;
		try {
			mInterface.stopCallRingtone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the listener first, even when the service is gone, so results stop reaching it; if
	 * it was the last wrapper, checkCallBack also drops the remote callback.
	 */
	public boolean stopInquiryDevice(OnDeviceFoundListener listener) {
		try {
			unregisterOnDeviceFoundListener(listener);
			if (mInterface == null) return false;
			return mInterface.stopInquiryDevice();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * false for no service or failure.
	 */
	public boolean switchHeldCall() {
		if (mInterface == null) return false;
		try {
			return mInterface.switchHeldCall();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Pattern shared by every unregister method. Removing the listener from its map returns the
	 * wrapper made at registration, which is then removed from the shared list under the lock. An
	 * unknown or null listener gets null from the map and changes nothing. checkCallBack
	 * unregisters the remote callback once the list is empty.
	 */
	public void unregisterOnA2dpConnectedListener(
			OnA2dpConnectedListener listener) {
		BtPhoneChangedListener changedListener = onA2dpConnectedListenerMap
				.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnA2dpMetaDataChangedListener(
			OnA2dpMetaDataChangedListener listener) {
		BtPhoneChangedListener changedListener = onA2dpMetaDataChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnBatteryIndicatorChangedListener(OnBatteryIndicatorChangedListener listener) {
		if(DBG) Log.d(TAG, "unregisterOnBatteryIndicatorChangedListener(" + listener + ")");
		BtPhoneChangedListener changedListener = onBatteryIndicatorChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnCallLogChangedListener(
			OnCallLogChangedListener listener) {
		BtPhoneChangedListener changedListener = onCallLogChangedListenerMap
				.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnCallLogStateChangedListener(
			OnCallLogStateChangedListener listener) {
		BtPhoneChangedListener changedListener = onCallLogStateChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnCallStateListener(OnCallStateListener listener) {
		BtPhoneChangedListener changedListener = onCallStateListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnConnectRequestListener(
			OnConnectRequestListener listener) {
		BtPhoneChangedListener changedListener = onConnectRequestListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnContactChangedListener(OnContactChangedListener listener) {
		BtPhoneChangedListener changedListener = onContactChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnContactDBStateChangedListener(
			OnContactDBStateChangedListener listener) {
		BtPhoneChangedListener changedListener = onContactDBStateChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnContactDownloadProgressChangedListener(
			OnContactDownloadProgressChangedListener listener) {
		BtPhoneChangedListener changedListener = onContactDownloadProgressChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnContactStateChangedListener(OnContactStateChangedListener listener) {
		BtPhoneChangedListener changedListener = onContactStateChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnDeviceDeleteListener(
			OnDeviceUpdateListener listener) {
		BtPhoneChangedListener changedListener = onDeviceUpdateListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	/**
	 * Also used by startInquiryDevice on failure and by stopInquiryDevice.
	 */
	public void unregisterOnDeviceFoundListener(OnDeviceFoundListener listener) {
		BtPhoneChangedListener changedListener = onDeviceFoundListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnHfpConnectedListener(
			OnHfpConnectedListener listener) {
		BtPhoneChangedListener changedListener = onHfpConnectedListenerMap
				.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnPairingRequestListener(
			OnPairingRequestListener listener) {
		BtPhoneChangedListener changedListener = onPairingRequestListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}
	public void unregisterOnPairingResultListener(
			OnPairingResultListener listener) {
		BtPhoneChangedListener changedListener = onPairingResultListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnPowerChangedListener(OnPowerChangedListener listener) {
		BtPhoneChangedListener changedListener = onPowerChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnScoChangedListener(OnScoChangedListener listener) {
		if(DBG) Log.d(TAG, "unregisterOnScoChangedListener(" + listener + ")");
		BtPhoneChangedListener changedListener = onScoChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnSignalStrengthChangedListener(OnSignalStrengthChangedListener listener) {
		if(DBG) Log.d(TAG, "unregisterOnHfpRemoteSignalStrengthListener(" + listener + ")");
		BtPhoneChangedListener changedListener = onSignalStrengthChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}

	public void unregisterOnSmsChangedListener(OnSmsChangedListener listener) {
		BtPhoneChangedListener changedListener = onSmsChangedListenerMap.remove(listener);
		if (changedListener != null) {
			synchronized (BtPhoneChangedListenerList) {
				BtPhoneChangedListenerList.remove(changedListener);
				checkCallBack();
			}
		}
	}
	/**
	 * Binder stub the service calls into. Each method captures its arguments in a Runnable posted
	 * to the main looper, so every listener runs on the main thread, in the order the events were
	 * posted.
	 */
	public class BtPhoneCallback extends IBtPhoneCallback.Stub {

		private Handler mHandler;

		public BtPhoneCallback() {
			// Bound to the main looper whatever thread builds the callback; checkCallBack may run
			// on any caller's thread.
			mHandler = new Handler(Looper.getMainLooper());
		}

		@Override
		public void onA2dpConnectionChanged(final int a2dpStatus)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Dispatch holds the list lock, so registration and unregistration wait until
					// every wrapper has seen this event; wrappers that do not override the event
					// ignore it.
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onA2dpConnectionChanged(a2dpStatus);
						}
					}
				}
			});
		}
		
		@Override
		public void onBatteryIndicatorChanged(final int currentValue, final int maxValue,
				final int minValue) throws RemoteException {
			// Logs before posting, so the log shows the time the event arrived, not the time it
			// was delivered.
			if(DBG) Log.d(TAG, "onBatteryIndicatorChanged(" + currentValue + ", " + maxValue + ", " + minValue + "))");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onBatteryIndicatorChanged(currentValue, maxValue, minValue);
						}
					}
				}
			});
		}

		@Override
		public void onCallStateChanged(final List<Contact> oldCallList, final List<Contact> newCallList)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							// The service's List values are cast to ArrayList for the listener
							// signature; each wrapper receives the same two list objects.
							listener.onCallStateChanged((ArrayList<Contact>)oldCallList, (ArrayList<Contact>)newCallList);
						}
					}
				}
			});
		}

		@Override
		public void onConnectRequest(final String deviceName, final String address,
				final int profile, final int id) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onConnectRequest(deviceName, address, profile, id);
						}
					}
				}
			});
		}

		@Override
		public void onContactDBStateChanged(final boolean readyOrUnready) throws RemoteException {
			if(DBG) Log.d(TAG, "onContactDBStateChanged(" + ((readyOrUnready)?"READY":"UNREADY") + "))");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onContactDBStateChanged(readyOrUnready);
						}
					}
				}
			});
		}

		@Override
		public void onContactDownloadProgressChanged(final int total,
				final int downloaded) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onContactDownloadProgressChanged(total,
									downloaded);
						}
					}
				}
			});
		}

		/**
		 * Offered to every wrapper, but only those made by registerOnDeviceFoundListener,
		 * including the ones startInquiryDevice adds, react.
		 */
		@Override
		public void onDeviceFound(final BtDevice device) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onDeviceFound(device);
						}
					}
				}
			});
		}

		@Override
		public void onDeviceUpdate() throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onDeviceUpdate();
						}
					}
				}
			});
		}

		@Override
		public void onHfpConnectionChanged(final int hfpStatus)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onHfpConnectionChanged(hfpStatus);
						}
					}
				}
			});
		}

		@Override
		public void onMetaDataChanged(final A2dpMetaData a2dpMetaData)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onMetaDataChanged(a2dpMetaData);
						}
					}
				}
			});
		}

		@Override
		public void onPairingRequest(final String deviceName,
				final String address, final String pass_key, final boolean cfm)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onPairingRequest(deviceName, address,
									pass_key, cfm);
						}
					}
				}
			});
		}

		@Override
		public void onPairingResult(final String deviceAddress, final int result)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onPairingResult(deviceAddress, result);
						}
					}
				}
			});
		}

		@Override
		public void onPowerChanged(final int btPowerStatus)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onPowerChanged(btPowerStatus);
						}
					}
				}
			});
		}

		@Override
		public void onReceivedNewSms(final Sms sms) throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onReceivedNewSms(sms);
						}
					}
				}
			});
		}
		
		@Override
		public void onScoChanged(final boolean status) throws RemoteException {
			if(DBG) Log.d(TAG, "onScoChanged(" + status + ")");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onScoChanged(status);
						}
					}
				}
			});
		}
		@Override
		public void onSignalStrengthChanged(final int currentValue, final int maxValue,
				final int minValue) throws RemoteException {
			if(DBG) Log.d(TAG, "onSignalStrengthChanged(" + currentValue + ", " + maxValue + ", " + minValue + "))");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onSignalStrengthChanged(currentValue, maxValue, minValue);
						}
					}
				}
			});
		}

		/**
		 * Service event name differs from the listener method: it reaches wrappers as
		 * onCallLogChanged.
		 */
		@Override
		public void onUpdateCallLog() throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onCallLogChanged();
						}
					}
				}
			});
		}

		/**
		 * Reaches wrappers as onCallLogStateChanged with the state unchanged.
		 */
		@Override
		public void onUpdateCallLogState(final int callLogState)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onCallLogStateChanged(callLogState);
						}
					}
				}
			});
		}

		/**
		 * Reaches wrappers as onContactChanged.
		 */
		@Override
		public void onUpdateContact() throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (final BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onContactChanged();
						}
					}
				}
			});
		}

		/**
		 * Reaches wrappers as onContactStateChanged.
		 */
		@Override
		public void onUpdateContactState(final int contactState)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (final BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onContactStateChanged(contactState);
						}
					}
				}
			});
		}

		/**
		 * Reaches wrappers as onSmsChanged; new messages arrive separately through
		 * onReceivedNewSms.
		 */
		@Override
		public void onUpdateSms() throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (BtPhoneChangedListenerList) {
						for (final BtPhoneChangedListener listener : BtPhoneChangedListenerList) {
							listener.onSmsChanged();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Shared source for the four call filters. It returns null when disconnected or on failure,
	 * including a failed ArrayList cast, and the filters turn that null into an empty list.
	 */
	private ArrayList<Contact> getCurrentCallContacts() {
		if (mInterface == null) return null;

		try {
			return (ArrayList<Contact>) mInterface.getCurrentCallContacts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Adapter with empty defaults for every event, so each register method overrides only the one
	 * or two events it forwards, and BtPhoneCallback can offer every event to all wrappers.
	 */
	public static class BtPhoneChangedListener {
		public void onA2dpConnectionChanged(int a2dpStatus) {
		}

		public void onBatteryIndicatorChanged(int currentValue, int maxValue, int minValue) {
		}

		public void onCallStateChanged(ArrayList<Contact> oldCallList, ArrayList<Contact> newCallList) {

		}

		public void onConnectRequest(String deviceName, String address, int profile, int id) {

		}

		public void onContactDBStateChanged(boolean readyOrUnready) {
		}

		public void onContactDownloadProgressChanged(int total, int downloaded) {
		}

		public void onDeviceFound(BtDevice device) {
		}

		public void onDeviceUpdate() {
		}

		public void onHfpConnectionChanged(int hfpStatus) {
		}

		public void onMetaDataChanged(A2dpMetaData a2dpMetaData) {
		}

		public void onPairingRequest(String deviceName, String address,
				String pass_key, boolean cfm) {
		}

		public void onPairingResult(String deviceAddress, int result) {
		}

		public void onPowerChanged(int btPowerStatus) {
		}

		public void onReceivedNewSms(Sms sms) {
		}
		
		public void onSignalStrengthChanged(int currentValue, int maxValue, int minValue) {
		}

		public void onScoChanged(boolean status) {
		}

		public void onCallLogChanged() {
		}
		
		public void onCallLogStateChanged(int callLogState) {

		}

		public void onContactChanged() {
		}
		public void onContactStateChanged(int contactState) {
		}
		public void onSmsChanged() {
		}
	}

	/**
	 * Caller-facing interfaces. Each is wrapped rather than stored, so one object may implement
	 * several of them and must be registered separately for each.
	 */
	public interface OnA2dpConnectedListener {
		public void onA2dpConnectionChanged(int a2dpStatus);
	}

	public interface OnA2dpMetaDataChangedListener {
		public void onMetaDataChanged(A2dpMetaData a2dpMetaData);
	}

	public interface OnBatteryIndicatorChangedListener {
		public void onBatteryIndicatorChanged(int currentValue, int maxValue, int minValue);
	}

	public interface OnCallLogChangedListener {
		public void onCallLogChanged();
	}

	public interface OnCallLogStateChangedListener {
		public void onCallLogStateChanged(int callLogState);
	}

	public interface OnCallStateListener {
		public void onCallStateChanged(ArrayList<Contact> oldCallList, ArrayList<Contact> newCallList);
	}

	public interface OnConnectRequestListener {
		public void onConnectRequest(String deviceName, String address,
				int profile, int id);
	}

	public interface OnContactChangedListener {
		public void onContactChanged();
	}

	public interface OnContactDBStateChangedListener {
		public void onContactDBStateChanged(boolean readyOrUnready);
	}

	public interface OnContactDownloadProgressChangedListener {
		public void onContactDownloadProgressChanged(int total, int downloaded);
	}

	public interface OnContactStateChangedListener {
		public void onContactStateChanged(int contactState);
	}

	public interface OnDeviceFoundListener {
		public void onDeviceFound(BtDevice device);
	}

	public interface OnDeviceUpdateListener {
		public void onDeviceUpdate();
	}

	public interface OnHfpConnectedListener {
		public void onHfpConnectionChanged(int hfpStatus);
	}

	public interface OnPairingRequestListener {
		public void onPairingRequest(String deviceName, String address,
				String pass_key, boolean cfm);
	}

	public interface OnPairingResultListener {
		public void onPairingResult(String deviceAddress, int result);
	}

	public interface OnPowerChangedListener {
		public void onPowerChanged(int btPowerStatus);
	}

	public interface OnScoChangedListener {
		public void onScoChanged(boolean status);
	}

	public interface OnSignalStrengthChangedListener {
		public void onSignalStrengthChanged(int currentValue, int maxValue, int minValue);
	}

	/**
	 * Both methods belong to one listener; registerOnSmsChangedListener routes the list-changed
	 * and new-message events to it through a single wrapper.
	 */
	public interface OnSmsChangedListener {
		public void onSmsChanged();
		public void onReceivedNewSms(Sms sms);
	}

}
