/*
 * Supplies a per-install identifier: a random UUID generated once, persisted in private
 * SharedPreferences, and then cached in a static field so later calls skip the preferences read.
 */
package com.tencent.map.lssupport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    private static final String DEVICE_FILE_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static String mDeviceId = "";

    public static String getDeviceId(Context context) {
        // A null context gives "" and leaves the cache unset, so a later call with a context still
        // loads or creates the id.
        if (context == null) {
            return "";
        }
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_FILE_NAME, Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString(KEY_DEVICE_ID, "");
        // The generated id is cached in memory straight away, even though apply() writes
        // asynchronously, so later calls in the same process return the same value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            sharedPreferences.edit()
                    .putString(KEY_DEVICE_ID, deviceId)
                    .apply();
        }
        mDeviceId = deviceId;
        return mDeviceId;
    }

}
