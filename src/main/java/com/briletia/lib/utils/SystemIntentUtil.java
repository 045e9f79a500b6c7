/*
 * Starts system activities for calling, dialling and SMS, and saves a bitmap to the media store.
 * Phone helpers build a tel: Uri. Most launches go through startActivitySafely, which logs instead
 * of throwing. Some first check canResolveIntent, so a device with no handler is skipped or
 * reported with a toast.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.t3.car.driver.base.lib.R;

public class SystemIntentUtil {

    /**
     * 拨打电话，不需要用户点击电话
     *
     * @param phoneNum 电话号码
     */
    public static void callPhone(String phoneNum, Context context) {
        // ACTION_CALL places the call without user confirmation and needs the CALL_PHONE
        // permission; without it startActivity throws the SecurityException handled below.
        try {
            String uri = "tel:" + phoneNum;
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                ToastUtil.showShort("当前设备无拨打电话功能");
            }
        } catch (SecurityException e) {
            TLogExtKt.logWithTag("TAG", e);
            ToastUtil.showShort("拨打电话，请先同意拨打电话权限");
        }
    }


    /**
     * 打开拨号界面，需要用户点击电话
     *
     * @param phoneNum 电话号码
     */
    public static void dialPhone(Context context, String phoneNum) {
        // A null or empty number does nothing.
        if (phoneNum == null || phoneNum.length() < 1) {
            return;
        }
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intentPhone = new Intent(Intent.ACTION_DIAL, uri);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intentPhone);
    }

    /**
     * 打电话,需要权限
     *
     * @param context 上下文
     * @param phoneNo 电话号码
     */
    public static void callNumber(Context context, String phoneNo) {
        // Hyphens are stripped before comparing and calling, so "12-34" becomes "1234".
        if (!TextUtils.isEmpty(phoneNo) && phoneNo.contains("-")) {
            phoneNo = phoneNo.replace("-", "");
        }
        Intent intent;
        // A number equal to the call_110_no string resource opens the dialer for the user to
        // confirm; every other number uses ACTION_CALL.
        if (ResUtils.getString(R.string.call_110_no).equals(phoneNo)) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
        } else {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
        }
        // A null context or an intent with no handler ends silently.
        if (context != null && canResolveIntent(context, intent)) {
            startActivitySafely(context, intent);
        }
    }


    public static boolean canResolveIntent(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity matches the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @SuppressWarnings("deprecation")
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String title) {
        // 首先保存图片
        if (null == bmp) {
            return false;
        }
        // The insertImage result is not checked, so any non-null bitmap leads to true.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, title, "t3Coupon");
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://")));
        return true;
    }

    public static void sendSms(Context context, String phoneNumber, String smsContent) {
        // Numbers shorter than four characters are ignored. The sms_body extra is added only when
        // there is content.
        if (phoneNumber != null && phoneNumber.length() >= 4) {
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intentPhone = new Intent(Intent.ACTION_SENDTO, uri);
            if (!TextUtils.isEmpty(smsContent)) {
                intentPhone.putExtra("sms_body", smsContent);
            }
            startActivitySafely(context, intentPhone);
        }
    }

    public static void startActivitySafely(Context context, Intent intentPhone) {
        try {
            // Any exception, such as ActivityNotFoundException or SecurityException, is logged and
            // swallowed, so callers get no failure signal.
            context.startActivity(intentPhone);
        } catch (Exception e) {
            TLogExtKt.logException(e);
        }
    }
}
