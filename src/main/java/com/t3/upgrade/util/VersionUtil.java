/*
 * Compares two dotted version strings segment by segment as integers. It falls back to the build
 * numbers when the versions are equal or differ only by trailing zero segments.
 */
package com.t3.upgrade.util;

import android.text.TextUtils;
import android.util.Log;

public class VersionUtil {
  /**
   * 比较两个版本号的大小
   *
   * @param version1 版本号1
   * @param version2 版本号2
   * @return 大于0则version1版本号较高,小于0则version2版本号较高,等于0则两个版本号相等
   */
  public static int compareVersion(String version1, int build1, String version2, int build2) {
    String TAG = "VersionUtil";
    // Null or empty versions count as "0".
    if (TextUtils.isEmpty(version1)) {
      version1 = "0";
    }
    if (TextUtils.isEmpty(version2)) {
      version2 = "0";
    }
    if (version1.equals(version2)) {
      return Integer.compare(build1, build2);
    }
    String[] version1Array = version1.split("\\.");
    String[] version2Array = version2.split("\\.");

    Log.d(TAG, "version1Array==" + version1Array.length);
    Log.d(TAG, "version2Array==" + version2Array.length);
    int index = 0;
    int minLen = Math.min(version1Array.length, version2Array.length);
    int diff = 0;

    // The loop stops at the first differing segment and leaves its difference in diff. A
    // non-integer segment makes parseInt throw NumberFormatException.
    while (index < minLen && (diff = Integer.parseInt(version1Array[index])
        - Integer.parseInt(version2Array[index])) == 0) {
      index++;
    }

    if (diff == 0) {
      for (int i = index; i < version1Array.length; i++) {
        if (Integer.parseInt(version1Array[i]) > 0) {
          return 1;
        }
      }

      for (int i = index; i < version2Array.length; i++) {
        if (Integer.parseInt(version2Array[i]) > 0) {
          return -1;
        }
      }
      return Integer.compare(build1, build2);
    } else {
      return diff > 0 ? 1 : -1;
    }
  }

}
