/*
 * Shows a bill confirmation page as a popup window that covers the whole display, including the
 * status and navigation bars. The constructor inflates the layout and sizes the window from the
 * display size plus bar heights read from system dimension resources. setupContent then picks one
 * of three layouts by type, filling texts, visibility and click handlers, and toggleAtLocation
 * shows the window at the bottom of the activity's decor view or dismisses it. Confirm and cancel
 * clicks skip fast repeats, call the optional listener, dismiss the window and report the click to
 * the analytics helper.
 */
package com.briletia.lib.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.car.driver.base.lib.R;
import com.t3.common.utils.AppExtKt;
import com.briletia.lib.utils.TLogExtKt;

import java.lang.reflect.Method;

public class BillConfirmPagePopWindow extends PopupWindow {

    /**
     * Type codes read by setupContent; any other value leaves the inflated layout unchanged apart
     * from the margin adjustment.
     */
    public final static int TYPE_CASH = 1;// 现金单
    public final static int TYPE_AUTO_PAY = 2;// 免密自动付款
    public final static int TYPE_INSUFFICIENT_BALANCE = 3;// 余额不足

    /**
     * Root of the inflated layout; setupContent finds all of its views inside it.
     */
    private final View contentView;
    /**
     * Computed once in the constructor; 0 when no navigation bar is detected or the system
     * dimension is missing.
     */
    private final int navigationBarHeight;

    /**
     * @param context 当前的 Activity
     */
    public BillConfirmPagePopWindow(Activity context) {
        super();
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bill_confirm_page, null);
        // The display size is read once, so the window keeps these dimensions even if the display
        // changes later.
        int windowHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        int windowWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        //设置弹窗窗体的宽和高
        this.setWidth(windowWidth);
        this.navigationBarHeight = getNavigationBarHeight( context);
        // The height is extended to cover both bars; for example, a 1920 px display with a 72 px
        // status bar and a 126 px navigation bar gives 2118.
        this.setHeight(windowHeight + getStatusBarHeight(context) + navigationBarHeight);
        //设置可以获取焦点
        this.setFocusable(true);
        //设置弹窗外可点击
        this.setOutsideTouchable(true);
        // Without clipping disabled, the window could not extend past the screen bounds, which the
        // enlarged height requires.
        this.setClippingEnabled(false);
        // Applies the size and flags set above to the window.
        this.update();
    }

    /**
     * 通过反射读取系统属性 qemu.hw.mainkeys
     * @return key
     */
    private static String getMainKeysProperty() {
        // Returns null when the reflective read fails, and hasNavigationBar then uses the platform flag.
        String key = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
            getMethod.setAccessible(true);
            key = (String)getMethod.invoke(null, "qemu.hw.mainkeys");
        } catch (Exception e) {
           // The error is only logged, and the method returns null.
           TLogExtKt.logError(e.toString());
        }
        return key;
    }

    /**
     * 获取当前界面导航栏的高度
     * @param context 上下文
     * @return 高度
     */
    private int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar( context)) {
            return 0;
        }
        // Looks up the platform's navigation bar dimension by name; an id of 0 means it is absent
        // and the method returns 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height","dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 检查设备是否存在虚拟按键栏
     * @param context 上下文
     * @return 存在虚拟按键栏返回true 否则为false
     */
    private boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the platform flag exists, the property overrides it if set to "1" or "0". A null
        // read keeps the flag.
        if (id != 0) {
            boolean hasBar = rs.getBoolean(id);
            String value = getMainKeysProperty();
            // qemu.hw.mainkeys 为 "1" 时不存在、为 "0" 时存在虚拟按键栏，否则取平台标志
            return !"1".equals(value) && ("0".equals(value) || hasBar);

        } else {
            // Used when the platform flag is absent: a device with no permanent hardware menu key
            // is treated as having an on-screen navigation bar.
            boolean flag = !ViewConfiguration.get(context).hasPermanentMenuKey();
            return  flag;
        }
    }

    /**
     * type selects the layout, content is used only for TYPE_AUTO_PAY, cashFee and orderFee are
     * inserted as plain text, and either listener may be null.
     */
    public void setupContent( String cashFee, String orderFee, int type, String content,@Nullable PopConfirmClickListener confirmClickListener, @Nullable  PopCancelClickListener cancelClickListener) {
        TLogExtKt.log("BillConfirmPagePopWindow", "cashFee\uff1a"+cashFee+"orderFee\uff1a"+orderFee);
        ConstraintLayout clLayout = contentView.findViewById(R.id.dialog_bill_confirm_page_cl);
        ConstraintLayout clContent = contentView.findViewById(R.id.dialog_bill_confirm_page_cl_content);
        TextView title = contentView.findViewById(R.id.dialog_bill_confirm_page_title);
        TextView fee = contentView.findViewById(R.id.dialog_bill_confirm_page_fee);
        TextView feeUnit = contentView.findViewById(R.id.dialog_bill_confirm_page_fee_unit);
        TextView contentTv = contentView.findViewById(R.id.dialog_bill_confirm_page_content);
        TextView ensure =  contentView.findViewById(R.id.dialog_bill_confirm_page_ensure);
        TextView cancel = contentView.findViewById(R.id.dialog_bill_confirm_page_cancel);
        View dialogNavigation =  contentView.findViewById(R.id.dialog_bill_confirm_page_navigation);

        if(navigationBarHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogNavigation.getLayoutParams();
            // Raises the bottom row by half the navigation bar height; a 126 px bar gives a 63 px
            // bottom margin.
            layoutParams.setMargins(0, 0, 0, navigationBarHeight/2);
            dialogNavigation.setLayoutParams(layoutParams);
        }


        // A single cancel handler is shared by every view that should close the page through the
        // cancel path.
        View.OnClickListener onCancelClickListener = ( view) -> onCancelClick(cancelClickListener,view);
        switch (type){

            // Auto-pay shows only the message and one button, which takes the cancel path; null or
            // empty content falls back to the built-in message.
            case TYPE_AUTO_PAY:
                title.setVisibility(View.GONE);
                fee.setVisibility(View.GONE);
                feeUnit.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                if(content == null || TextUtils.isEmpty(content)) {
                    contentTv.setText("\u4e58\u5ba2\u5df2\u5f00\u542f\u514d\u5bc6\u81ea\u52a8\u4ed8\u6b3e\uff0c\u672c\u5355\u4ec5\u652f\u6301\u7ebf\u4e0a\u6536\u6b3e");
                }else{
                    contentTv.setText(content);
                }
                ensure.setText("\u8fd4\u56de\uff0c\u8ba9\u4e58\u5ba2\u7ebf\u4e0a\u652f\u4ed8");
                ensure.setOnClickListener(onCancelClickListener);
                break;

            // Insufficient balance uses the same single-button layout with a fixed message, and
            // content is ignored.
            case TYPE_INSUFFICIENT_BALANCE:
                title.setVisibility(View.GONE);
                fee.setVisibility(View.GONE);
                feeUnit.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                contentTv.setText("\u4f60\u7684\u94b1\u5305\u4f59\u989d\u4e0d\u8db3\u62b5\u6263\u4e58\u5ba2\u7684\u73b0\u91d1\u90e8\u5206\uff0c\u672c\u5355\u4ec5\u652f\u6301\u7ebf\u4e0a\u6536\u6b3e");
                ensure.setText("\u8fd4\u56de\uff0c\u8ba9\u4e58\u5ba2\u7ebf\u4e0a\u652f\u4ed8");
                ensure.setOnClickListener(onCancelClickListener);
                break;

            // The cash layout shows every element. The ensure button confirms, while the cancel
            // button and taps on the outer layout both cancel.
            case TYPE_CASH:
                title.setVisibility(View.VISIBLE);
                fee.setVisibility(View.VISIBLE);
                feeUnit.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
                fee.setText(cashFee);
                contentTv.setText("\u60a8\u6536\u53d6\u73b0\u91d1\u540e\uff0c\u5c06\u4f1a\u4ece\u94b1\u5305\u6263\u9664\u76f8\u5e94\u4f59\u989d\uff0c\u540c\u65f6\uff0c\u672c\u6b21\u8ba2\u5355\u8f66\u8d39" + orderFee + "\u5143\u4e5f\u5c06\u8f6c\u5165\u4f60\u7684\u94b1\u5305\u8d26\u6237");
                ensure.setText("\u6211\u5df2\u6536\u5230\u4e58\u5ba2\u73b0\u91d1"+cashFee+"\u5143");
                cancel.setText("\u8fd4\u56de\uff0c\u8ba9\u4e58\u5ba2\u7ebf\u4e0a\u652f\u4ed8");
                clLayout.setOnClickListener(onCancelClickListener);
                ensure.setOnClickListener((View view)->onConfirmClick(confirmClickListener,view));
                cancel.setOnClickListener(onCancelClickListener);
                break;

            default:
                break;
        }

        // A null listener still makes the view clickable, so taps on the content area are consumed
        // and do not reach the outer layout's cancel handler.
        clContent.setOnClickListener(null);
    }

    /**
     * Returns width and height from the real display metrics, which include system decorations; if
     * the reflective call fails, both values stay 0.
     */
    public int[] getRealScreenSize(Activity context){
        int[] dim = new int[2];
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // includes window decorations (statusbar bar/menu bar)
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dim[0] = displayMetrics.widthPixels;
            dim[1] = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dim;
    }

    public void toggleAtLocation(Activity parent){
        // Each call flips visibility: it shows the window anchored at the bottom with no offset,
        // or dismisses it if it is already showing.
        if (!this.isShowing()){
            this.showAtLocation(parent.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        } else {
            this.dismiss();
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(@Nullable BillConfirmPagePopWindow.PopConfirmClickListener confirmClickListener,View view) {
        // A fast repeat is only reported to analytics; the listener is not called and the window
        // stays open.
        if (AppExtKt.isFastDoubleClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (confirmClickListener!=null){
            confirmClickListener.onClick();
        }
        // Dismisses after the listener, so the listener runs while the popup is still showing.
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(@Nullable PopCancelClickListener cancelClickListener,View view) {
        // Same repeat guard as onConfirmClick: the click is reported, but the cancel listener is
        // skipped and the window stays open.
        if (AppExtKt.isFastDoubleClick(view)){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (cancelClickListener!=null){
           cancelClickListener.onClick();
        }
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Callbacks take no arguments; the popup dismisses itself after calling them.
     */
    public interface PopConfirmClickListener{
       void onClick();
    }

    public interface PopCancelClickListener{
        void onClick();
    }

}
