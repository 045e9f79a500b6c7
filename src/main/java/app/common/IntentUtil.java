package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.briletia.lib.utils.SystemIntentUtil;

/**
 * 系统页面跳转（拨号、打电话、存图），返回是否成功发起。
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** 打开拨号界面，由用户拨出。 */
    public static boolean dialPhone(Context context, String phoneNum) {
        if (context == null || TextUtils.isEmpty(phoneNum)) return false;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    /** 直接拨出，需要拨打电话权限。 */
    public static boolean callPhone(Context context, String phoneNum) {
        if (context == null || TextUtils.isEmpty(phoneNum)) return false;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(context, intent);
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String title) {
        return SystemIntentUtil.saveImageToGallery(context, bitmap, title);
    }

    private static boolean start(Context context, Intent intent) {
        if (!canResolveIntent(context, intent)) return false;
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
