/*
 * Returns device identifiers: an app-level id from AppExtKt and the SIM subscriber id from
 * TelephonyManager.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.melberen.common.utils.AppExtKt;

public class PhoneUtils {

    public static final String getAppId(Context context) {
        // The context argument is not used.
        return AppExtKt.generateDeviceIdentification();
    }

    public static String getSubscriberId(Context context) {
        TelephonyManager sTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subcriberId = "";
        // Without READ_PHONE_STATE, on a null result or on any exception, the method returns an
        // empty string rather than null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                subcriberId = sTelephonyMgr.getSubscriberId();
                if (subcriberId == null) {
                    subcriberId = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return subcriberId;
    }
}
