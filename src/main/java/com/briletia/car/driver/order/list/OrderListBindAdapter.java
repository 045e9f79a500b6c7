/*
 * Data-binding adapters that turn an OrderListEntity, or a route status, into the text, colour and
 * visibility of order list row views. Each static method runs for the attribute named in its
 * @BindingAdapter whenever the bound value changes. Some also read settings from the SP singleton
 * on every bind, the driver car type and the payment-enable flag, so a change to those settings
 * shows only when rows bind again.
 */
package com.briletia.car.driver.order.list;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.OrderListEntity;
import com.briletia.lib.utils.SP;

public class OrderListBindAdapter {
    /**
     * 绑定电话图标的显示与隐藏
     */
    @BindingAdapter("order_callpassenger_visible")
    public static void bindCallPassengerVisible(TextView callPrice, OrderListEntity entity) {

        // Any stored value other than exactly "3", including a missing one, hides the call icon.
        boolean isCarHailing = "3".equals(SP.getInstance().getString("driver_car_type"));
        boolean isOnTheRoad = entity.isOnTheRoad();
        int source = entity.getSource();
        boolean notSource6 = source != 6;

        // All three conditions must hold; an order with source 6 never shows the icon even when on
        // the road.
        boolean isVisible = isCarHailing && isOnTheRoad && notSource6;

        callPrice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定订单的状态
     */
    @BindingAdapter("order_title")
    public static void bindOrderTitle(TextView orderTitle, int status) {
        // A status outside 1 to 9 matches no case, so text and colour stay as they were, which in
        // a recycled row may be a previous order's title.
        switch (status) {
            case 1:
                orderTitle.setText(BaseApp.getInstance().getString(R.string.order_pending_service_title));
                orderTitle.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_1D2232));
                break;

            // Statuses 2 to 5 fall through to one shared trip title.
            case 2:
            case 3:
            case 4:
            case 5:
                orderTitle.setText(BaseApp.getInstance().getString(R.string.order_during_the_trip_title));
                orderTitle.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_1D2232));
                break;

            case 6:  //待支付
                orderTitle.setText(BaseApp.getInstance().getString(R.string.order_no_pay_title));
                orderTitle.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.orange_ff8533));
                break;

            case 7:  //待评价
                orderTitle.setText(BaseApp.getInstance().getString(R.string.order_no_evaluation_title));
                orderTitle.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_1D2232));
                break;

            case 8:    //已完成
                orderTitle.setText(BaseApp.getInstance().getString(R.string.order_completed_title));
                orderTitle.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_1D2232));
                break;

            case 9:
                orderTitle.setText(BaseApp.getInstance().getString(R.string.order_cancel_title));
                orderTitle.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_1D2232));
                break;

        }
    }

    /**
     * 绑定订单里程费
     */
    @BindingAdapter("order_price")
    public static void bindPrice(TextView tvPrice, OrderListEntity entity) {
        int status = entity.getRouteStatus();
        // Only statuses 6 to 9 show a price; every other status hides it.
        if (status == 6 || status == 7 || status == 8 || status == 9) {
            //里程费根据是否改价进行显示，如果不修改改价了，里程费就显示司机里程费，如果已经改价了，里程费就显示用户改价之后的里程费
            String strPrice;
            boolean priceEmpty = true;
            if (entity.isModifyRefund()) {
                // String.valueOf of a null price gives the text "null", so priceEmpty, not
                // strPrice, decides what is shown.
                strPrice = String.valueOf(entity.getCustomerChangePrice());
                if (null != entity.getCustomerChangePrice()) {
                    priceEmpty = false;
                }
            } else {
                strPrice = String.valueOf(entity.getDriverFlow());
                if (null != entity.getDriverFlow()) {
                    priceEmpty = false;
                }
            }
            //如果里程费为空的话，不显示
            tvPrice.setText(priceEmpty ? "" : strPrice);
            // INVISIBLE rather than GONE keeps the row layout the same width whether or not a
            // price is shown.
            tvPrice.setVisibility(priceEmpty ? View.INVISIBLE : View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定里程费的单位人民币号
     */
    @BindingAdapter("order_rmb")
    public static void bindRmb(TextView tvRmb, OrderListEntity entity) {
        // Same status set, 6 to 9, as bindPrice, so the symbol is never shown where the price is
        // always hidden.
        int status = entity.getRouteStatus();
        if (status == 6
                || status == 7
                || status == 8
                || status == 9) {
            tvRmb.setVisibility(entity.getDriverFlow() != null ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvRmb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定途径点的个数
     *
     * @param points   个数
     */
    @BindingAdapter("order_passingpoint")
    public static void bindPassingPoint(TextView textView, int points) {
        // The count is shown as given, so 2 becomes "2个途径点" and 0 becomes "0个途径点".
        textView.setText(points + "个途径点");
    }

    /**
     * 绑定立即支付按钮的可见性
     */
    @BindingAdapter("order_payment_click_visible")
    public static void bindPaymentClickVisible(View payClick, OrderListEntity entity) {
        boolean isWaitPay = entity.isWaitPay();

        int source = entity.getSource();
        boolean notSource6 = source != 6;

        // The payment flag defaults to false, so with no stored config the pay control stays
        // hidden.
        boolean enablePayment = SP.getInstance().getBoolean("SP_KEY_GENERAL_CONFIG_PAYMENT_ENABLE", false);

        boolean isVisible = isWaitPay && notSource6 && enablePayment;

        payClick.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定立即支付的显示状况
     */
    @BindingAdapter("order_payment_visible")
    public static void bindPaymentVisible(TextView tvPayment, OrderListEntity entity) {
        // Same rule as bindPaymentClickVisible, keeping the pay text and the pay click area shown
        // or hidden together.
        boolean isWaitPay = entity.isWaitPay();

        int source = entity.getSource();
        boolean notSource6 = source != 6;

        boolean enablePayment = SP.getInstance().getBoolean("SP_KEY_GENERAL_CONFIG_PAYMENT_ENABLE", false);

        boolean isVisible = isWaitPay && notSource6 && enablePayment;

        tvPayment.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
