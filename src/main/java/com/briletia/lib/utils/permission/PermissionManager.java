/*
 * Checks runtime permissions and guides the user through granting them, with one shared instance
 * whose static context and callback are replaced on every getInstance call. Each request method
 * first calls checkPermission; when the permission is already held it reports to the callback,
 * otherwise it calls showPermissionDialog. That dialog either calls
 * ActivityCompat.requestPermissions with a per-type request code from 1001 to 1009 or opens the
 * system settings screen. The host activity must forward its onRequestPermissionsResult here,
 * where those codes are matched, refusal flags and counters are stored in SP, and the callback is
 * notified. Static helpers store timestamps in SP and turn them into day counts and a limit
 * status.
 */
package com.briletia.lib.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.t3.car.driver.base.lib.R;
import com.melberen.common.utils.LogExtKt;
import com.t3.upgrade.T3UpgradeManager;
import com.t3.upgrade.util.JsonUtils;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 权限管理组件
 * <p>
 * app 调用危险权限时，要看权限是否已经被授权
 * 如果没有授权，则要申请授权
 */

public class PermissionManager {

    /**
     * 权限管理组件 tag
     */
    public static final String TAG = "PermissionManager";

    /**
     * 未超出限制
     */
    public static final int STATUS_OK = 0;
    /**
     * 超出天数限制
     */
    public static final int STATUS_DAY_LIMIT = 1;
    /**
     * 超出次数限制
     */
    public static final int STATUS_CLICK_LIMIT = 2;
    /**
     * checkPermissionLimit never returns this value; it returns only STATUS_OK, STATUS_DAY_LIMIT
     * or STATUS_CLICK_LIMIT.
     */
    public static final int STATUS_UNKNOWN = 3;
    /**
     * Set to true when a location denial arrives and the system no longer shows a rationale. It is
     * set back to false when location is granted, or when requestLocationPermission finds the
     * permission already held. While it is true, requestLocationPermission shows the dialog that
     * leads to the settings screen instead of asking again.
     */
    public static final String KEY_HAS_REFUSE_AGAIN = "HAS_REFUSE_AGAIN";  //是否拒绝过一次
    /**
     * Request code for the storage request made at launch. Its branch in
     * onRequestPermissionsResult does not return, so the checks after it still run.
     */
    public static final int REQUEST_CODE_STORAGE = 1002;//内存卡权限

    /**
     * sp key，记录拒绝或忽略权限后的时间
     */
    public static final String KEY_GRANT_PERMISSION_DATE = "GRANT_PERMISSION_DATE";
    /**
     * checkPermissionLimit reads this key only while the in-memory clickCount is zero. This class
     * only reads the key and never writes it.
     */
    public static final String KEY_GRANT_PERMISSION_CLICK = "GRANT_PERMISSION_CLICK";

    /**
     * 记录开机自启动定位的时间
     */
    public static final String KEY_BOOT_DATE = "BOOT_DATE";

    /**
     * 记录第几次重启仍然没有授权内存卡权限
     */
    public static final String KEY_GRANT_PERMISSION_BOOT_CLICK = "GRANT_PERMISSION_BOOT_CLICK";

    /**
     * Replaced on every getInstance call. The request paths cast it to Activity, and the audio
     * path casts it to FragmentActivity, so the context passed in must be an activity for those
     * dialogs and requests to work.
     */
    private static Context context;
    /**
     * Receives every outcome, including the outcomes of dialogs shown long after getInstance; the
     * latest getInstance caller always replaces it.
     */
    private static PermissionCallBack callBack;
    /**
     * Created on the first getInstance call and reused afterwards; only context and callBack
     * change on later calls.
     */
    private static PermissionManager instance;
    /**
     * Filled lazily by getSp so that SP.getInstance is not called during construction.
     */
    private SP sp;

    /**
     * The currently shown PermissionSelectorDialog. Dialogs built with CounterBaseDialog in the
     * AUDIO case are not stored here.
     */
    private ExSweetAlertDialog dialog;

    /**
     * 上次重启开机时间
     */
    private static String lastBootDate = "";

    /**
     * Moves the previously stored boot timestamp into lastBootDate and then stores the current
     * time. lastBootDate therefore holds the previous boot time, or an empty string on the first
     * run.
     */
    public static void recordBootDate() {
        lastBootDate = SP.getInstance().getString(KEY_BOOT_DATE, "");
        TLogExtKt.log(TAG, "lastBootDate : " + lastBootDate);
        // This pattern, with two spaces between date and time, must match the pattern that
        // getDaysSince parses, or the parse fails and the day count becomes 0.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss");
        Date d1 = new Date();
        String currentDate = df.format(d1);
        TLogExtKt.log(TAG, "currentDate : " + currentDate);
        SP.getInstance().putString(KEY_BOOT_DATE, currentDate);
    }
    /**
     * 权限拒绝/忽略时间
     */
    private static String grantPermissionDate = "";

    /**
     * Same two-step swap as recordBootDate: grantPermissionDate gets the timestamp from the
     * previous call, and SP gets the current time. getDaysSinceGrant therefore measures from the
     * previous record, not from this one.
     */
    public static void recordGrantDate() {
        grantPermissionDate = SP.getInstance().getString(KEY_GRANT_PERMISSION_DATE, "");
        //记录现在的拒绝时间
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss");
        Date d1 = new Date();
        String pausedDate = df.format(d1);
        SP.getInstance().putString(KEY_GRANT_PERMISSION_DATE, pausedDate);
    }
    /**
     * In-memory counter shared by all callers of checkPermissionLimit. Because it is static, it is
     * reset to zero when the process restarts.
     */
    private static int clickCount;

    /**
     * Every call overwrites the static context and callback, including calls that reuse the
     * existing instance, so dialogs that are still open report to the newest caller.
     */
    public static PermissionManager getInstance(Context context, PermissionCallBack callback) {
        PermissionManager.context = context;
        PermissionManager.callBack = callback;
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    private SP getSp() {
        if (null == sp) {
            sp = SP.getInstance();
        }
        return sp;
    }

    /**
     * Resolves strings through the static context, so it must only run after getInstance has set a
     * non-null context.
     */
    private String getResString(@StringRes int resId) {
        return context.getResources().getString(resId);
    }


    /**
     * 根据类型显示相应权限受限dialog
     *
     * @param permissionType 权限类型
     */
    private void showPermissionDialog(PermissionType permissionType, boolean hasRefused, boolean isLuanch) {
        // Showing a dialog on a null, finishing or destroyed activity would fail, so those cases
        // return without showing anything or calling back.
        if (null == context || (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return;
        }

        // Closes any previous dialog so that only one PermissionSelectorDialog is on screen at a
        // time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Each type uses its own request code, and onRequestPermissionsResult relies on that code
        // to know which flow the result belongs to.
        switch (permissionType) {

            case IMEI:
                // hasRefused selects both the wording and the action. When true, the dialog opens
                // the app settings; when false, it asks the system with code 1001.
                dialog = new PermissionSelectorDialog(context, getResString(R.string.permisstion_apply), getResString(hasRefused ? R.string.imei_permisstion_tips_no : R.string.imei_permisstion_tips_yes))
                        .setConfirmText(getResString(hasRefused ? R.string.permisstion_open : R.string.permisstion_allow))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            if (hasRefused) {//跳转到设置页面
                                LocationUtil.openAppSettings(context);
                            } else {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
                            }
                        })
                        .setBackCancelable(false)
                        .setTouchOutsideCancelable(false);
                dialog.show();
                break;

            case SDCARD:
                // Same pattern as IMEI, but the storage permission is requested with one of two
                // codes, chosen by isLuanch.
                dialog = new PermissionSelectorDialog(context, getResString(R.string.permisstion_apply), getResString(hasRefused ? R.string.sdcard_permisstion_tips_no : R.string.sdcard_permisstion_tips_yes))
                        .setConfirmText(getResString(hasRefused ? R.string.permisstion_open : R.string.permisstion_allow))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            if (hasRefused) {//跳转到设置页面
                                LocationUtil.openAppSettings(context);
                            } else {
                                // The code matters for the result. Code 1002 only triggers
                                // onRequestFailed, while code 1008 also updates the boot date and
                                // the boot refusal counter in SP.
                                if (isLuanch) {//启动app来申请权限
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                                } else {//重启的时候来申请权限
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1008);
                                }
                            }
                        })
                        .setBackCancelable(false)
                        .setTouchOutsideCancelable(false);
                dialog.show();
                break;
            case LOCATION:
                // The two branches differ only in one extra constructor argument and in the
                // request code. A result for 1003 updates KEY_HAS_REFUSE_AGAIN; a result for 1009
                // only calls back.
                if (!isLuanch) {
                    dialog = new PermissionSelectorDialog(context, R.string.permisstion_apply, R.string.location_permisstion_tips, R.string.cancel, R.string.permisstion_allow)
                            .setCancelClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // Cancel still reports onPermissionGranted, so the caller carries
                                // on without location instead of waiting.
                                if (callBack != null) {
                                    callBack.onPermissionGranted();
                                }
                            })
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                if (hasRefused) {//跳转到设置页面
                                    // Builds a package: URI so that the settings screen opens on
                                    // this app's detail page. FLAG_ACTIVITY_NEW_TASK lets
                                    // startActivity work even when the context is not an activity.
                                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else {
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"}, 1009);
                                }
                            })
                            .setBackCancelable(false)
                            .setTouchOutsideCancelable(false);
                    dialog.show();

                } else {
                    dialog = new PermissionSelectorDialog(context, R.string.permisstion_apply, R.string.location_permisstion_tips, R.string.cancel, R.string.permisstion_allow, null)
                            .setCancelClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                if (callBack != null) {
                                    callBack.onPermissionGranted();
                                }
                            })
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                if (hasRefused) {//跳转到设置页面
                                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else {
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"}, 1003);
                                }
                            })
                            .setBackCancelable(false)
                            .setTouchOutsideCancelable(false);
                    dialog.show();
                }

                break;

            case GPS:
                // The GPS dialog only opens the location-source settings and calls back on neither
                // button, so callers learn nothing about the outcome from this class.
                dialog = (PermissionSelectorDialog) (new PermissionSelectorDialog(context, R.string.location_close, R.string.location_close_content, R.string.cancel, R.string.permisstion_open)
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                        })
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }))
                        .setBackCancelable(false)
                        .setTouchOutsideCancelable(false);
                dialog.show();

                break;

            case CONTACT:
                // The result for code 1004 shows this dialog again when a denial still has a
                // rationale, so the user can loop through it until they grant or pick "don't ask
                // again".
                dialog = new PermissionSelectorDialog(context, getResString(R.string.permisstion_apply), getResString(R.string.contact_permisstion_tips), getResString(R.string.cancel), getResString(R.string.permisstion_allow))
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                        })
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 1004);
                        })
                        .setBackCancelable(false)
                        .setTouchOutsideCancelable(false);
                dialog.show();
                break;

            case CALL:
                dialog = new PermissionSelectorDialog(context, getResString(R.string.permisstion_apply), getResString(R.string.call_permisstion_tips), getResString(R.string.cancel), getResString(R.string.permisstion_allow))
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                        })
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1005);
                        })
                        .setBackCancelable(false)
                        .setTouchOutsideCancelable(false);
                dialog.show();
                break;

            case AUDIO: {
                // The stored flag marks whether the first-time explanation was shown. It is set
                // before the dialog is built, so the explanation appears only once per install.
                boolean isFirstApplyAudio = getSp().getBoolean("isFirstApplyAudio", false);

                if (!isFirstApplyAudio) {
                    getSp().putBoolean("isFirstApplyAudio", true);
                    new CounterBaseDialog.Builder((FragmentActivity) context)
                            .setTitle(getResString(R.string.permisstion_apply))
                            .setContent(getResString(R.string.audio_permisstion_tips))
                            .setConfirmText(getResString(R.string.dialog_get_it))
                            .setConfirmListener(() -> {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 1006);
                            })
                            .build();
                } else {
                    // A rationale flag of true means the user denied once but can still be asked,
                    // so the system prompt is shown directly. Otherwise a dialog appears whose
                    // cancel slot carries the allow label and opens the app settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                            Manifest.permission.RECORD_AUDIO)) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 1006);
                    } else {
                        new CounterBaseDialog.Builder((FragmentActivity) context)
                                .setTitle(getResString(R.string.permisstion_apply))
                                .setContent(getResString(R.string.audio_permisstion_tips))
                                .setConfirmText(getResString(R.string.cancel))
                                .setCancelText(getResString(R.string.permisstion_allow))
                                .setCancelListener(() -> LocationUtil.openAppSettings(context))
                                .build();
                    }
                }
                break;
            }
            case CAMERA:
                // The flag is keyed by the permission name itself. On the first show, confirm
                // sends a system request with 1007; on every later show, it opens the app
                // settings. hasRefused only changes the text.
                boolean isFirstApplyCamera = getSp().getBoolean(Manifest.permission.CAMERA, false);
                dialog = new PermissionSelectorDialog(context, getResString(R.string.permisstion_apply), getResString(hasRefused ? R.string.camrea_permisstion_tips_no : R.string.camrea_permisstion_tips_yes), getResString(R.string.cancel), getResString(hasRefused ? R.string.permisstion_open : R.string.permisstion_allow))
                        .setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            if (callBack != null) {
                                // Only the camera dialog reports onCancel; the other cancel
                                // buttons either call onPermissionGranted or stay silent.
                                callBack.onCancel();
                            }
                        })
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            if (isFirstApplyCamera) {
                                LocationUtil.openAppSettings(context);
                            } else {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 1007);
                            }
                        })
                        .setBackCancelable(false)
                        .setTouchOutsideCancelable(false);
                dialog.show();
                if (!isFirstApplyCamera) {
                    getSp().putBoolean(Manifest.permission.CAMERA, true);
                }
                break;
        }

    }

    /**
     * Uses ContextCompat so that the check also works below API 23, where permissions granted at
     * install count as granted.
     */
    private boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断定位服务（GPS 或网络定位）是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(final Context context) {
        // True if either provider is on. For example, network location alone with GPS off still
        // counts as enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 距上次记录的权限拒绝/忽略时间的天数
     */
    public static int getDaysSinceGrant(){
        // An empty timestamp means nothing has been recorded yet, and the result is 0 days.
        if (TextUtils.isEmpty(grantPermissionDate)){//没有
            return 0;
        }
        DateFormat df =  new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss");
        String lastDate = grantPermissionDate;
        Date d1 = new Date();
        String currentDate = df.format(d1);
        int intervelDate = 0;
        try {
            // Formatting the current time and parsing it back drops milliseconds, so both dates
            // are compared at the same precision. A timestamp that fails to parse leaves the
            // result at 0.
            d1 = df.parse(currentDate);
            Date d2 = df.parse(lastDate);
            //这样得到的差值是毫秒级别
            long diff = d1.getTime() - d2.getTime();
            // Integer division rounds down to whole days. For example, a difference of 190,800,000
            // ms (2 days 5 hours) gives 2. A timestamp later than the current time gives a
            // negative value.
            intervelDate = (int) (diff / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return intervelDate;
    }

    /**
     * 获取传进来的时间到现在的间隔天数
     */
    public static int getDaysSince(String pausedDate){
        // Same calculation as getDaysSinceGrant but for any stored timestamp, such as
        // lastBootDate, which uses the same pattern.
        if (TextUtils.isEmpty(pausedDate)){//没有 权限还未拒绝过
            return 0;
        }
        DateFormat df =  new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss");
        String lastDate = pausedDate;
        Date d1 = new Date();
        String currentDate = df.format(d1);
        int intervelDate = 0;
        try {
            d1 = df.parse(currentDate);
            Date d2 = df.parse(lastDate);
            //这样得到的差值是毫秒级别
            long diff = d1.getTime() - d2.getTime();
            intervelDate = (int) (diff / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return intervelDate;
    }

    /**
     * 从配置表中获取到sp中存储的权限拒绝时间距现在天数和点击次数
     * 三个返回值
     * 0 没限制
     * 1 天数限制
     * 2 次数限制
     */
    public static int checkPermissionLimit() {

        // Recording first means that every call measures days from the previous call's timestamp
        // and then stores the current time. Two calls 35 days apart against a limit of 30 return
        // STATUS_DAY_LIMIT on the second call.
        recordGrantDate();
        // While the counter is zero, it is loaded from SP without being incremented; after that,
        // each call adds 1. If SP holds 5, successive calls give 5, 6, 7. If SP holds 0, they give
        // 0, 0, 0, because the counter never leaves zero.
        if (clickCount == 0) {
            int times = SP.getInstance().getInt(KEY_GRANT_PERMISSION_CLICK, 0);
                clickCount = times;
        } else {
            clickCount += 1;
        }
        TLogExtKt.log(PermissionManager.TAG, "strategy cache permissionLimitClick : " + clickCount + ", permissionLimitDay : " + grantPermissionDate);

        // A null result from the remote config falls back to fixed defaults, so the limit checks
        // always have values.
        PermissionLimitEntity permissionLimitEntity = getPermissionLimit();
        if (permissionLimitEntity == null) {
            permissionLimitEntity = new PermissionLimitEntity(30, 20,30,20);
        }

        // The day limit is checked first, so when both limits are reached the result is
        // STATUS_DAY_LIMIT.
        if (getDaysSinceGrant() >= permissionLimitEntity.getDay()) {
            return  STATUS_DAY_LIMIT;
        } else if (clickCount >= permissionLimitEntity.getClick()) {
            return STATUS_CLICK_LIMIT;
        }

        return STATUS_OK;
    }

    /**
     * 从配置中获取权限限制次数和天数
     */
    public static PermissionLimitEntity getPermissionLimit() {
        PermissionLimitEntity permissionLimitEntity = null;
        try {
            // Any failure here is logged and leaves the result null: a missing permissionLimit
            // key, a non-JSONObject config value, or a parse error. The caller then uses its
            // defaults.
            JSONObject configJSONObject = (JSONObject) T3UpgradeManager.getInstance().getConfigWithKey("dictionaryList");

            if (configJSONObject != null) {
                String s = GsonUtils.toJson(configJSONObject.getJSONObject("permissionLimit"));
                TLogExtKt.log(TAG, s);
                permissionLimitEntity = JsonUtils.fromJson(s, PermissionLimitEntity.class);
            }
        } catch (Exception e) {
            LogExtKt.log(TAG, e.getMessage());
        }
        return permissionLimitEntity;
    }


    /**
     * 请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 是否允许权限
     */
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Each request code is checked in its own if block. Some blocks return early, while 1002,
        // 1008 and 1004 to 1007 fall through to the later checks, which cannot match the same
        // code.
        if (requestCode == 1001) {//IMEI
            if (callBack != null) {
                callBack.onPermissionGranted();
            }
            return;
        }

        if(requestCode == REQUEST_CODE_STORAGE){
            if (callBack != null) {
                callBack.onRequestFailed(REQUEST_CODE_STORAGE);
            }
        }

        // The loop stops at the first denied result. An empty grantResults array leaves granteded
        // true, so it counts as granted.
        if (requestCode == 1008) {

            boolean granteded = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granteded = false;
                    break;
                }
            }

            // A full grant clears the boot date and resets the boot refusal counter to 0.
            if (granteded) {
                getSp().putString(KEY_BOOT_DATE, "");
                getSp().putInt(KEY_GRANT_PERMISSION_BOOT_CLICK, 0);
            } else {
                TLogExtKt.log(TAG, "SDCARD_ONLY_PERMISSIONS_REQUEST times : " + (getSp().getInt(KEY_GRANT_PERMISSION_BOOT_CLICK, 0) + 1));
                // Reads the stored count again and stores it plus one. For example, 2 becomes 3.
                // The log line above prints the same incremented value.
                getSp().putInt(KEY_GRANT_PERMISSION_BOOT_CLICK,  (getSp().getInt(KEY_GRANT_PERMISSION_BOOT_CLICK,0) + 1));
            }

            // The callback fires on both grant and denial, so the caller continues in either case.
            if (callBack != null) {
                callBack.onPermissionGranted();
            }

        }

        // The loop stops at the first denial, and granteded is true if any earlier result was a
        // grant. Results of GRANTED then DENIED therefore leave granteded true, and the refusal
        // flag is cleared even if the denial branch had just set it.
        if (requestCode == 1003) {//坐标权限授权结果
            boolean granteded = false;
            resultLoop:
            for (int result : grantResults) {
                switch (result) {
                    case PackageManager.PERMISSION_DENIED://权限没给
                        // After a denial, a false rationale means the user chose "don't ask again"
                        // or the permission is restricted, so only the settings screen can grant
                        // it.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) PermissionManager.context,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {//证明已经拒绝，而且勾选了不再提示
                            getSp().putBoolean(KEY_HAS_REFUSE_AGAIN, true);
                        }
                        break resultLoop;
                    case PackageManager.PERMISSION_GRANTED://权限给了
                        granteded = true;
                        break;
                }

            }
            if (granteded) {
                getSp().putBoolean(KEY_HAS_REFUSE_AGAIN, false);

            }
            if (callBack != null) {
                callBack.onPermissionGranted();
            }
            return;

        }


        // The 1009 request comes from the non-launch location dialog, and its result only resumes
        // the caller without touching any SP flag.
        if (requestCode == 1009) {
            if (callBack != null) {
                callBack.onPermissionGranted();
            }
            return;
        }

        // Each result is handled on its own, so several results can trigger several dialogs or
        // callbacks. The default branch catches every non-granted value.
        if (requestCode == 1004) {//通讯录权限授权结果
            for (int result : grantResults) {
                switch (result) {
                    default://权限没给
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                Manifest.permission.READ_CONTACTS)) {//证明已经拒绝，而且勾选了不再提示
                            getSp().putBoolean("PermissionActivity#SP_PERMISSION_CONTACT", (true));
                        } else {

                            showPermissionDialog(PermissionType.CONTACT, false, false);
                        }
                        break;
                    case PackageManager.PERMISSION_GRANTED://权限给了
                        if (callBack != null) {
                            callBack.onPermissionGranted();
                        }
                        break;
                }

            }
        }

        // When "don't ask again" is set, the refusal is stored under an SP key that is not read
        // anywhere in this class. Otherwise the CALL dialog is shown again.
        if (requestCode == 1005) {//打电话权限
            for (int result : grantResults) {
                switch (result) {
                    default://权限没给
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                Manifest.permission.CALL_PHONE)) {//证明已经拒绝，而且勾选了不再提示
                            getSp().putBoolean("PermissionActivity#SP_PERMISSION_CALLPHONE", (true));
                        } else {
                            showPermissionDialog(PermissionType.CALL, false, false);
                        }
                        break;
                    case PackageManager.PERMISSION_GRANTED://权限给了
                        if (callBack != null) {
                            callBack.onRequestFailed(1005);
                        }
                        break;
                }

            }
        }

        // Handled like contacts. When a rationale is still shown, showPermissionDialog(AUDIO) runs
        // again, and since the first-time flag is already set, it either requests directly or
        // offers the settings route.
        if (requestCode == 1006) {//录音权限授权结果

            for (int result : grantResults) {
                switch (result) {
                    default://权限没给
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                Manifest.permission.RECORD_AUDIO)) {//证明已经拒绝，而且勾选了不再提示
                            getSp().putBoolean("PermissionActivity#SP_PERMISSION_AUDIO", (true));
                        } else {
                            showPermissionDialog(PermissionType.AUDIO, false, false);
                        }
                        break;
                    case PackageManager.PERMISSION_GRANTED://权限给了
                        if (callBack != null) {
                            callBack.onRequestFailed(1006);
                        }
                        break;
                }

            }
        }

        // A denial with a rationale reopens the CAMERA dialog. Its confirm button then follows the
        // stored camera flag, which is already set at this point, and so leads to the app
        // settings.
        if (requestCode == 1007) {//相机权限
            for (int result : grantResults) {
                switch (result) {
                    default://权限没给
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                Manifest.permission.CAMERA)) {//证明已经拒绝，而且勾选了不再提示
                            getSp().putBoolean("PermissionActivity#SP_PERMISSION_CAMERA", (true));
                        } else {
                            showPermissionDialog(PermissionType.CAMERA, false, false);
                        }
                        break;
                    case PackageManager.PERMISSION_GRANTED://权限给了
                        if (callBack != null) {
                            callBack.onRequestFailed(1007);
                        }
                        break;
                }

            }
        }

        // No dialog in this class uses code 1000. The callback fires once for every location entry
        // in permissions, whatever its result, so a request for three location permissions
        // produces three callbacks.
        if (requestCode == 1000) {
            if (permissions != null && grantResults != null && permissions.length == grantResults.length) {
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                            || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])
                            || "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS".equals(permissions[i])) {
                        if (callBack != null) {
                            callBack.onPermissionGranted();
                        }
                    }
                }

            }

        }

    }

    /**
     * 请求录音权限
     */
    public void requestAudioPermission() {
        if (null == context) {
            return;
        }

        if (!checkPermission(PermissionType.AUDIO)) {
            //没有权限
            showPermissionDialog(PermissionType.AUDIO, false, true);
        } else {
            //有权限
            if (callBack != null) {
                callBack.onPermissionGranted();
            }
        }

    }


    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        if (null == context) {
            return;
        }
        // hasRefused is passed as false here, so the dialog text is always the first-time version.
        // Whether confirm requests or opens settings depends only on the stored camera flag.
        if (!checkPermission(PermissionType.CAMERA)) {
            //没有权限
            showPermissionDialog(PermissionType.CAMERA, false, true);
        } else {
            //有权限
            if (callBack != null) {
                callBack.onRequestFailed(1007);
            }
        }
    }

    /**
     * 请求定位权限
     */
    public void requestLocationPermission() {
        if (null == context) {
            return;
        }

        // Location is checked twice. The first check can send the user to settings or refresh the
        // refusal flag; the second check decides between asking with code 1003 and reporting a
        // grant.
        if (!checkPermission(PermissionType.LOCATION)) {//没有定位权限

            // A stored refusal means the system prompt would not appear again, so the dialog that
            // leads to settings is shown, and the method returns before asking again.
            if (getSp().getBoolean(PermissionManager.KEY_HAS_REFUSE_AGAIN, false)) {//之前拒绝过，需要去设置界面授权
                showPermissionDialog(PermissionType.LOCATION, true, true);
                return;
            }

        } else {//有权限
            // The permission is held, so any old refusal flag is cleared. A disabled location
            // service only produces a toast and does not stop the grant callback below.
            getSp().putBoolean(PermissionManager.KEY_HAS_REFUSE_AGAIN, false);
            if (!isLocationEnabled(context)) {
                ToastUtil.showShort("您必须打开定位服务才能正常使用该app");
            }

        }

        // Reached without the permission only when no refusal was stored, so the system prompt can
        // still be shown.
        if (!checkPermission(PermissionType.LOCATION)) {//仍没有定位权限
            showPermissionDialog(PermissionType.LOCATION, false, true);
        } else {
            if (callBack != null)
                callBack.onPermissionGranted();
        }


    }


    /**
     * LOCATION tests only the coarse permission, GPS tests whether the location service is on, and
     * NOTIFY tests whether notifications are enabled. A null context, and any type not listed,
     * return false.
     */
    public boolean checkPermission(PermissionType permission) {

        if (null == context) {
            LogExtKt.log("", "mContext is null");
            return false;
        }
        switch (permission) {
            case IMEI:
                return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
            case SDCARD:
                return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case LOCATION:
                return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            case GPS:
                return isLocationEnabled(context);
            case CONTACT:
                return hasPermission(context, Manifest.permission.READ_CONTACTS);
            case CALL:
                return hasPermission(context, Manifest.permission.CALL_PHONE);
            case AUDIO:
                return hasPermission(context, Manifest.permission.RECORD_AUDIO);
            case CAMERA:
                return hasPermission(context, Manifest.permission.CAMERA);
            case NOTIFY:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            default:
                return false;
        }
    }

    /**
     * The host implements this to receive outcomes, both from the request methods directly and
     * later from onRequestPermissionsResult or the dialog buttons.
     */
    public interface PermissionCallBack {

        void onPermissionGranted();

        void onCancel();

        void onRequestFailed(int requestCode);
    }
}
