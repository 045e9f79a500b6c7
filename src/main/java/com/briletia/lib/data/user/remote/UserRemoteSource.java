/*
 * Implements UserSource without keeping any data: refreshUserInfo only clears the cached
 * observable field, and every other interface method either does nothing or returns null or 0. The
 * private helpers assemble request details: a mode-to-path mapping, a client signature built from
 * mobile, nonce and a fixed key and passed through EncryptionUtil, a device id, the app version
 * name and a model/OS-version string. mContext is the only dependency, used for the device id and
 * package lookups.
 */
package com.briletia.lib.data.user.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.melberen.common.utils.AppExtKt;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserSource;
import com.briletia.lib.network.ResponseBean;
import com.briletia.lib.utils.security.EncryptionUtil;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UserRemoteSource implements UserSource {

    private final Context mContext;
    private Observable<ResponseBean<DriverEntity>> mShareGetUserInfoObservable;


    @Inject
    public UserRemoteSource(Context context) {
        this.mContext = context;
    }

    @Override
    public void setDriverEntity(DriverEntity driverEntity) {

    }

    public DriverEntity getDriverEntity() {
        return null;
    }

    public String getLocalDriverUuid() {
        return null;
    }

    @Override
    public void refreshUserInfo() {
        mShareGetUserInfoObservable = null;
    }

    @Override
    public void saveCity(String s) {

    }

    @Override
    public void saveProvince(String s) {

    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void setUserInfo(DriverEntity datasBean) {

    }

    @Override
    public DriverEntity getUserInfo() {
        return null;
    }

    @Override
    public void setNetworkStatus(boolean disconnect) {

    }

    @Override
    public int getCarLevelType() {
        return 0;
    }

    /**
     * Maps mode to an API path segment: 1 order, 2 specialOrder, 4 ExpressOrder, 5 truck/order, 6
     * rider/order, 7 move/order; 3 and any other value give an empty string, e.g. mode 3 returns
     * "".
     */
    private String getApiPath(int mode) {
        if (mode == 1) {
            return "order";
        } else if (mode == 2) {
            return "specialOrder";
        } else if (mode == 4) {
            return "ExpressOrder";
        } else if (mode == 5) {
            return "truck/order";
        } else if (mode == 6) {
            return "rider/order";
        } else if (mode == 7) {
            return "move/order";
        }
        return "";
    }

    /**
     * 获取客户端签名
     *
     * @param mobile   手机号
     * @param noncestr 随机数
     */
    private static String getClientSign(String mobile, String noncestr) {
        // Pieces are joined in the fixed order mobile, noncestr, key, e.g. mobile 123 and nonce ab
        // give "mobile=123&noncestr=ab&key=" followed by the key; changing the order or separators
        // changes the signature, and the EncryptionUtil result is upper-cased.
        String bth = "mobile=" + mobile;
        bth += "&noncestr=" + noncestr;
        bth += "&key=" + "YOUR_SIGN_KEY";

        return EncryptionUtil.encrypt(bth).toUpperCase();
    }

    /**
     * 获取DeviceID
     */
    @SuppressLint("MissingPermission")
    private String getDeviceId() {
        // Any exception thrown during the lookup is swallowed and an empty string returned
        // instead.
        try {
            // The TelephonyManager lookup result is unused; the identifier comes from
            // AppExtKt.getPhoneImeiFromSystem().
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            return AppExtKt.getPhoneImeiFromSystem();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取当前APP版本
     */
    private String getVerName() {
        String verName;
        try {
            String packageName = mContext.getPackageName();
            verName = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback used when the package lookup fails; the stack trace is printed but the
            // method still returns a value.
            verName = "1.0";
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取系统版本
     */
    private static String getOsVersion() {
        // Produces model and release joined by " -- ", e.g. model X1 on release 13 gives "X1 --
        // 13".
        return Build.MODEL + " -- " + Build.VERSION.RELEASE;
    }
}
