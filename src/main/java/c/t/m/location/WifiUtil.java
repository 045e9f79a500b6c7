/*
 * Reads Wi-Fi scan results and the currently connected access point from Android system services,
 * keeping the last connected-network record in a static cache. getScanResults records in
 * scanFailed whether its last attempt threw, and removeDuplicates and isInvalidBssid filter scan
 * lists by BSSID.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class WifiUtil {
	public static boolean scanFailed = false;
	private static WifiRecord cachedWifi;
	private static long cacheTime = 0;
	private static boolean initialized = false;

	public static List<ScanResult> getScanResults() {
		return getScanResults((WifiManager) AppContextHolder.getContext().getApplicationContext().getSystemService("wifi"));
	}

	public static WifiRecord getCurrentWifi() {
		return getConnectionInfo(AppContextHolder.getContext());
	}

	public static void clearCache() {
		cachedWifi = null;
	}

	@SuppressLint("MissingPermission")
	public static List<ScanResult> getScanResults(WifiManager wifiManager) {
		List<ScanResult> scanResults = null;
		if (wifiManager != null) {
			try {
				scanResults = wifiManager.getScanResults();
				scanFailed = false;
			} catch (Throwable th) {
				scanFailed = true;
				if (Logger.isEnabled()) {
					Logger.error("WifiUtil", "cannot getScanResults", th);
				}
			}
		}
		// Never returns null: a null manager, a null result or an exception all yield an empty
		// immutable list, and a null manager leaves scanFailed unchanged.
		return scanResults == null ? Collections.emptyList() : scanResults;
	}

	@Deprecated
	@SuppressLint("MissingPermission")
	public static WifiRecord getConnectionInfo(Context context) {
		try {
			// The Wi-Fi manager comes from the application context held by AppContextHolder, while
			// connectivity comes from the passed context, so a null context returns null.
			WifiManager wifiManager = (WifiManager) AppContextHolder.getContext().getApplicationContext().getSystemService("wifi");
			ConnectivityManager manager = (ConnectivityManager) (context == null ? null : context.getSystemService("connectivity"));
			if (wifiManager == null || manager == null) {
				cachedWifi = null;
				return null;
			}
			WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			// Type 1 is ConnectivityManager.TYPE_WIFI; anything short of a connected Wi-Fi network
			// clears the cache.
			NetworkInfo networkInfo = manager.getNetworkInfo(1);
			if (connectionInfo == null || networkInfo == null || !networkInfo.isConnected()) {
				cachedWifi = null;
				return null;
			} else if (cachedWifi != null && System.currentTimeMillis() - cachedWifi.getTimestamp() <= 10000) {
				return cachedWifi;
			} else {
				String bssid = connectionInfo.getBSSID();
				if (isInvalidBssid(bssid)) {
					cachedWifi = null;
					return null;
				}
				WifiRecord w = new WifiRecord();
				w.setBssid(bssid);
				w.setRssi(connectionInfo.getRssi());
				w.setSsid(connectionInfo.getSSID());
				w.setTimestamp(System.currentTimeMillis());
				cachedWifi = w;
				return w;
			}
		} catch (Throwable th) {
			// Errors return null but leave the cache untouched.
			Logger.error("WifiUtil", "WifiUtil", th);
			return null;
		}
	}

	public static void removeDuplicates(List<ScanResult> scanResults) {
		// Filters in place, keeping the first entry per BSSID and dropping invalid ones: BSSIDs A,
		// B, A, null become A, B.
		HashSet<String> tmpSet = new HashSet<>();
		Iterator iterator = scanResults.iterator();
		while (iterator.hasNext()) {
			String bssid = ((ScanResult) iterator.next()).BSSID;
			if (isInvalidBssid(bssid)) {
				iterator.remove();
			} else if (tmpSet.contains(bssid)) {
				iterator.remove();
			} else {
				tmpSet.add(bssid);
			}
		}
	}

	// A BSSID with ten or more '0' characters is treated as a placeholder.
	public static boolean isInvalidBssid(String bssid) {
		if (bssid == null) {
			return true;
		}
		int zero = 0;
		// Zeros are counted anywhere in the string, so "02:00:00:00:00:00" has 11 of them and is
		// invalid.
		for (int i = 0; i < bssid.length(); i++) {
			if (bssid.charAt(i) == '0') {
				zero++;
			}
		}
		if (zero >= 10) {
			return true;
		}
		return false;
	}
}
