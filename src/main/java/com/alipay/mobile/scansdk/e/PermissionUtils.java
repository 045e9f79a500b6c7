/*
 * Picks the image-read permission name by checking both the device API level and the app's target
 * SDK.
 */
package com.alipay.mobile.scansdk.e;

import android.content.Context;
import android.os.Build;

public class PermissionUtils {
  public static boolean isSdkAndTargetAtLeast(Context context, int minSdkVersion)
  {
    if (context == null) {
      return false;
    }
    return (Build.VERSION.SDK_INT >= minSdkVersion) && (context.getApplicationInfo().targetSdkVersion >= minSdkVersion);
  }

  public static String getImageReadPermission(Context context)
  {
    // API level 33 is where READ_MEDIA_IMAGES exists; both the device and the target SDK must
    // reach it, otherwise the older storage permission is returned.
    return isSdkAndTargetAtLeast(context, 33) ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
  }
}
