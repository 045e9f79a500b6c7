/*
 * A runnable that shows the camera confirmation dialog, or skips it when ConfirmDialog.isConfirmed
 * reports true. Either way, acceptance reaches CameraConfirmListener, which opens the camera. In a
 * landscape UI the dialog is resized to the screen before any of this.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSdkContext;
import com.tencent.ocr.sdk.component.ConfirmDialog;
import com.tencent.ocr.sdk.utils.LogHelper;

public class ShowConfirmDialogTask implements Runnable {
    public final BaseFragment fragment;

    public ShowConfirmDialogTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity to show the dialog in.
        if (activity == null) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(activity,
                new CameraConfirmListener(ShowConfirmDialogTask.this));
        CustomConfigUi customConfigUi = OcrSdkContext.Holder.INSTANCE.customConfigUi;
        if (customConfigUi!= null && customConfigUi.isLandscape()) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                Window dialogWindow = confirmDialog.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                float dialogWidthProp = 0.8f;
                float dialogHeightProp = 0.8f;
                // Takes 80% of each screen side; for example, 2400x1080 becomes 1920x864.
                p.width = (int) (size.x * dialogWidthProp);
                p.height = (int) (size.y * dialogHeightProp);
                dialogWindow.setAttributes(p);
            }
        }
        // When already confirmed, the listener is called directly, so the camera opens with no
        // dialog shown.
        if (confirmDialog.isConfirmed(activity)) {
            LogHelper.Holder.INSTANCE.d("OcrConfirmDialog", "checkIsConfirmed success!");
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            if (confirmDialog.listener != null) {
                confirmDialog.listener.confirmOk();
            }
        } else {
            confirmDialog.show();
        }
    }
}
