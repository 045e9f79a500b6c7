/*
 * Groups the callbacks used on the bill confirmation screens: one receives an order's full fare
 * breakdown, and the other receives selection changes and a fare entity to show.
 */
package com.briletia.car.driver.order.bill.confirm;

import com.briletia.lib.data.entity.ConfirmBrivoLixEntity;

public interface BillConfirmContract {
    /**
     * 价格回调<br/>
     */
    interface PriceCallback {
        void showFareDetail(String orderId, boolean isManual, boolean isDiscount, double totalFare,
                            double basicFare, double highSpeedFare, double bridgeFare, double otherFare);
    }

    interface BillConfirmListener {
        // 选择改变
        void onSelectionChanged(int index, int feeType);

        // 展示价格
        void showFare(ConfirmBrivoLixEntity entity, boolean isFixFee);
    }
}
