/*
 * Shows a full-screen, two-page guide dialog. `create()` inflates the layout, wires the buttons
 * and builds the `Dialog`, and `show()` then displays it. The first page shows the order-setting
 * group and "next" swaps it for the award group. The order-setting button closes the dialog and
 * reports `onClick`, while the "know" button, or a tap on the background once the second page is
 * showing, closes it and reports `onDismiss`. `create()` must run before `setCancelable`,
 * `setCanceledOnTouchOutside` or `show`, because they use the dialog it builds, and the listener
 * must be set before any button is tapped.
 */
package com.briletia.taxidriver.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.Group;

import com.t3.common.utils.AppExtKt;
import com.briletia.taxidriver.home.R;

public class HomeGrabSettingGuideDialog {
    private Context      context;
    private Dialog       dialog;

    private View dialogView;
    /**
     * Taken once in the constructor; `create()` reads its size to make the layout at least as wide
     * as the screen.
     */
    private Display      display;
    /**
     * Called after the dialog is dismissed: `onClick` from the order-setting button, `onDismiss`
     * from the "know" button or a background tap.
     */
    public OnDialogClickListener listener;

    public HomeGrabSettingGuideDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    public interface OnDialogClickListener{
        void onDismiss();
        void onClick();
    }

    public HomeGrabSettingGuideDialog create() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ralriro_setting_homeguide, null);
        //获取控件选项
        Group container_1=(Group)dialogView.findViewById(R.id.group_order_setting);//组合控件
        Group container_2=(Group)dialogView.findViewById(R.id.group_award);//组合控件
        //获取自定义Dialog布局中的控件
        dialogView.findViewById(R.id.btn_next).setOnClickListener(view -> {
            // A repeated quick tap on the same view is dropped, so one press cannot advance the
            // page or fire the listener twice.
            if (AppExtKt.isFastDoubleClick(view)) {
                return;
            }
            // Hiding the first group and showing the second moves to the second page; no control
            // moves back.
            container_1.setVisibility(View.GONE);
            container_2.setVisibility(View.VISIBLE);});

        dialogView.findViewById(R.id.btn_order_setting).setOnClickListener(view -> {
            if (AppExtKt.isFastDoubleClick(view)) {
                return;
            }
            // The dialog is dismissed first, then the listener is told, so the listener's work
            // runs with the guide already closed.
            dialog.dismiss();
            listener.onClick();
        });
        dialogView.findViewById(R.id.btn_know).setOnClickListener(view -> {
            if (AppExtKt.isFastDoubleClick(view)) {
                return;
            }
            dialog.dismiss();
            listener.onDismiss();
        });
        dialogView.findViewById(R.id.view_layout).setOnClickListener(view -> {
            if (AppExtKt.isFastDoubleClick(view)) {
                return;
            }
            // A background tap closes the dialog only on the second page; on the first page it is
            // ignored, so the user has to press "next".
            if (container_2.getVisibility()==View.VISIBLE){
                dialog.dismiss();
                listener.onDismiss();
            }
        });

        // 以屏幕宽度作为布局最小宽度
        Point point = new Point();
        display.getSize(point);
        // The minimum width is the screen width in pixels, so the content cannot shrink narrower
        // than the display.
        dialogView.setMinimumWidth(point.x);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);

        // 调整dialog大小
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Back and outside taps are disabled, so only the buttons can close the guide;
        // `setCancelable` calls made after `create()` override this.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }


    public HomeGrabSettingGuideDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
           return this;
    }

    public HomeGrabSettingGuideDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public HomeGrabSettingGuideDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
