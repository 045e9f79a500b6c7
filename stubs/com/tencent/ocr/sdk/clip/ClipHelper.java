// Stand-in for the Tencent Cloud OCR SDK's ClipHelper (local AAR, not served): small helpers of the
// scanning screens - card names and mask types per OcrType, the SDK's dialogs, closing the screen.
package com.tencent.ocr.sdk.clip;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.common.OcrSDKKitBase;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.component.ProgressWaitingDialog;
import com.tencent.ocr.sdk.utils.LoadingConfig;

public class ClipHelper {

    /** The screen title: the type name the host app gave, if any. */
    public static String getTitleText(String typeName, OcrType ocrType) {
        return typeName;
    }

    /** The card name used in "please hold the ... in the frame". */
    public static String getCardName(Context context, OcrType type) {
        int resId = R.string.txy_ocr_tip_card;
        if (type == OcrType.IDCardOCR_FRONT || type == OcrType.IDCardOCR_BACK) {
            resId = R.string.txy_ocr_tip_id_card;
        } else if (type == OcrType.BankCardOCR) {
            resId = R.string.txy_ocr_tip_bank_card;
        } else if (type == OcrType.BusinessCardOCR) {
            resId = R.string.txy_ocr_tip_business_card;
        } else if (type == OcrType.LicensePlateOCR) {
            resId = R.string.txy_ocr_tip_car_card;
        } else if (type == OcrType.VinOCR || type == OcrType.GENERAL_VIN) {
            resId = R.string.txy_ocr_tip_car_vin;
        } else if (type == OcrType.DriverLicenseOCR_BACK) {
            resId = R.string.txy_ocr_tip_driver_license;
        }
        return context.getString(resId);
    }

    /** 1 for the ID card's portrait side, 2 for its emblem side, 0 for any other card. */
    public static int getMaskViewType(OcrType type) {
        if (type == OcrType.IDCardOCR_FRONT) {
            return 1;
        }
        if (type == OcrType.IDCardOCR_BACK) {
            return 2;
        }
        return 0;
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** The user ended a two-sided scan after the first side. */
    public static void handleDoubleSideCancel(Activity activity) {
        OcrSDKKitBase.getInstance().onDoubleSideError("OcrSdk.CancelFromUser", "User Cancel");
    }

    /** A title, a message and two buttons (left, right). */
    public static Dialog defaultTipsDialogWithListeners(Activity activity, String title, String message,
                                                        String leftText, String rightText,
                                                        boolean isFullScreen, boolean cancelable,
                                                        View.OnClickListener leftListener,
                                                        View.OnClickListener rightListener) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button left = new Button(activity);
        left.setText(leftText);
        left.setOnClickListener(leftListener);
        Button right = new Button(activity);
        right.setText(rightText);
        right.setOnClickListener(rightListener);
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(buttons);
        dialog.setContentView(layout);
        return dialog;
    }

    /** Cancellable only when a cancel listener is given. */
    public static ProgressWaitingDialog defaultRingProgressDialog(Activity activity, int progressColor,
                                                                  DialogInterface.OnCancelListener cancelListener) {
        ProgressWaitingDialog dialog = new ProgressWaitingDialog(activity);
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /** Cancellable only when a cancel listener is given. */
    public static Dialog defaultProgressDialog(Activity activity, LoadingConfig loadingConfig,
                                               DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(loadingConfig.message);
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
