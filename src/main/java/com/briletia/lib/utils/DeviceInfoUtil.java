/*
 * Reads phone identifiers, returning an empty string when the READ_PHONE_STATE permission is not
 * granted or the lookup throws.
 */
package com.briletia.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.melberen.common.utils.AppExtKt;

public class DeviceInfoUtil {
    public static final String getImei(Context context) {
        String imei = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                // The value comes from AppExtKt.getPhoneImeiFromSystem; a null result becomes an
                // empty string, and a thrown exception leaves the initial empty string, so the
                // method never returns null.
                imei = AppExtKt.getPhoneImeiFromSystem();
                if (imei == null) {
                    imei = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imei;
    }

    public static String getSubscriberId(Context context) {
        String subscriberId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                // The subscriber ID comes from TelephonyManager; a null answer or any caught
                // exception leaves the empty string.
                subscriberId = tm.getSubscriberId();
                if (subscriberId == null) {
                    subscriberId = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subscriberId;
    }


}
