/*
 * Reports free internal storage and this process's PSS as strings, and judges whether the device
 * has ample RAM. The methods share no state, and each one turns its failures into a default
 * instead of throwing.
 */
package com.alipay.mobile.scansdk.e;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.alipay.mobile.bqcscanservice.Logger;

import java.math.BigDecimal;

public class MemoryUtils {

   private static final String TAG = "MemoryUtil";


    public static String getAvailableInternalMemory(Context context) {
        BigDecimal bigMem = new BigDecimal(0);
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // The block size and count are taken as longs and multiplied as longs; if StatFs
            // fails, bigMem stays 0 and the result is "0.00".
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long mem = (blockSize * availableBlocks);
            bigMem = new BigDecimal(mem);
        } catch (Throwable e) {
            Logger.e(TAG, new Object[] { "getAvailableInternalMemorySize: " }, e);
        }
        return formatMemory(bigMem);
    }


    public static String getProcPssMemory(Context context) {
        if (context == null) {
            return null;
        }

        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo[] meminfos = am.getProcessMemoryInfo(new int[] { android.os.Process.myPid() });
            if (meminfos != null && meminfos.length > 0) {
                int pss = meminfos[0].getTotalPss();
                // Total PSS is in kilobytes, so dividing by 1024 gives whole megabytes, truncated;
                // null is returned for a null context, an empty result array or any exception.
                return String.valueOf(pss / 1024);
            }
        } catch (Exception e) {
            Logger.e(TAG, new Object[] { "getProcPssMemory error=" }, e);
        }
        return null;
    }


    /**
     * Returns false on the low-memory flag, when avail is at most 20% of total or at most 800
     * decimal megabytes, and on any exception, including a null context.
     */
    public static boolean isMemoryRich(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Both values are converted to decimal megabytes, so they are integers and comparisons
            // below use those units.
            long availMem = mi.availMem / 1000000L;
            long totalMem = mi.totalMem / 1000000L;

            if (mi.lowMemory) { 
                return false;
            }
            if (availMem < 0) {
                return false;
            }
            // Example: total 6000 and avail 1100 gives a limit of 1200, so 1100 fails here; avail
            // 2000 of 6000 passes this check and the 800 floor.
            if ((availMem) <= (totalMem * 0.2)) {
                return false;
            }
            if (availMem <= 800) {
                return false;
            }
            Logger.d(TAG, new Object[] { "isMemoryRich availableMemory=", Long.valueOf(availMem) });
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static String formatMemory(BigDecimal mem) {
        if (mem == null) {
            mem = new BigDecimal(0);
        }

        // Dividing by a power of ten always terminates, so BigDecimal.divide without a scale does
        // not throw; %.2f formats with the default locale, which may use a comma as the decimal
        // mark.
        BigDecimal mb = mem.divide(new BigDecimal("1000000"));
        return String.format("%.2f", mb);
    }
}
