/*
 * Plain public-field holder for a trip's fare breakdown: totals, per-item cost lists at the top
 * level and for the passenger and the driver award, plus overrun and coupon figures. The nested
 * classes only carry data, and CostItemsBean alone adds a formatting helper.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class BrivoLixDetailEntity {

    public double totalAmount;

    /**
     * 实际支付价格列表
     */
    public List<CostItemsBean> costItems;

    public double incomeOccupiedPercentage;
    public int overTripFare;
    public int overTimeFare;
    public int beyondTimeLength;
    public String beyondTrip;
    public String doingTime;
    public double actualFare;
    public String latestBrivoLix;
    public String addFare;
    public String carModelsLevelUuid;
    public String cityUuid;
    public String payType;
    public double totalFare;
    public int useCouponCount;
    public DriverAwardFareInfo driverAwardFareInfo;

    /**
     * 乘客实际支付金额，包括优惠券,不支付费用不返回
     */
    public double actPaid;


    /**
     * 乘客实际支付总金额，包括优惠券,不支付费用不返回
     */
    public PassengerFareInfo passengerFareInfo;

    public static class PassengerFareInfo{
        public double totalFare;
        public List<CostItemsBean> costItems;//实际支付总金额构成
    }

    public static class DriverAwardFareInfo {
        public double totalFare;
        public List<CostItemsBean> costItems;
    }

    public static class CostItemsBean {
        public boolean deductible;
        public String color;
        public String cost;
        public String item;
        public int sort;
        /**
         * Prefixes a minus sign only when deductible is true, so cost "5.00" gives "-5.00";
         * otherwise cost is returned unchanged, null included, while a null cost with deductible
         * set gives "-null".
         */
        public String getCostWithSymbol() {
            if (deductible) {
                return "-" + cost;
            }
            return cost;
        }
    }


}
