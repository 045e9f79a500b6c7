/*
 * Decides whether two Wi-Fi scans differ enough by counting the access point BSSIDs they share.
 */
package c.t.m.location;

import android.net.wifi.ScanResult;

import java.util.List;

public class WifiChangeDetector {

	public static boolean isDifferent(List<ScanResult> lastScan,
			List<ScanResult> newScan) {

		// A missing scan counts as unchanged; two empty scans count as changed, and exactly one
		// empty scan counts as unchanged.
		if (lastScan == null || newScan == null) {
			return false;
		}
		
		final int cLast = lastScan.size();
		final int cNew = newScan.size();
		
		if(cLast == 0 && cNew == 0){
			return true;
		}
		
		if(cLast == 0 || cNew == 0){
			return false; 
		}
		final int k = countCommonBssids(lastScan, newScan);
		
		final int f = cLast + cNew;
		final double r = 0.85D;
		// Changed when the shared count is under 85% of the mean list size or below 13. Example:
		// lists of 20 and 20 sharing 15 give 30 < 34, so changed; sharing 18 gives 36 ≥ 34, so
		// unchanged.
		boolean s = (2 * k < r * f) || (k < 13);
		Logger.debug("TxWifiChange", "isDiffrent:c=" + cLast + ",k=" + k
                + ",f=" + f + ",r=" + r + ",s=" + s);
		return s;
	}

	private static int countCommonBssids(List<ScanResult> lastScan,
			List<ScanResult> newScan) {
		int i = 0;
		// Iterates the shorter list, and each of its entries counts at most once.
		if(lastScan.size() > newScan.size()){
			List<ScanResult> tmp = lastScan;
			lastScan = newScan;
			newScan = tmp;
		}
		for (ScanResult lastResult : lastScan) {
			for (ScanResult newResult : newScan) {
				if (!newResult.BSSID.equals(lastResult.BSSID)) {
					continue;
				} else {
					i++;
					break;
				}
			}

		}

		return i;
	}

}
