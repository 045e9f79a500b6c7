/*
 * Order list item with status constants, payment-method constants and private fields behind plain
 * getters and setters. The predicate methods read typeTime, routeStatus and payMethod to classify
 * the order: real-time or reserved, on the road, awaiting payment, or collected offline. No status
 * is checked against the constants, so a routeStatus or typeTime outside the tested values makes
 * the matching predicates false.
 */
package com.briletia.lib.data.entity;

import android.text.TextUtils;

public class OrderListEntity extends BaseEntity {
    //orderListEntity对应的两种订单类型
    //1待接单
    public static final int ORDERLIST_WAITE_SERVICE = 1;
    //2即将出发、3前往终点、4 到达终点、5到达起点、 进行中
    public static final int ORDERLIST_STATUS_PICKUP = 2;
    public static final int ORDERLIST_STATUS_WAIT = 3;
    public static final int ORDERLIST_STATUS_ON_THE_WAY = 4;
    public static final int ORDERLIST_STATUS_ARRIVED = 5;
    //6待支付 待支付
    public static final int ORDERLIST_STATUS_TO_BE_PAID = 6;
    //7待评价 待评价
    public static final int ORDERLIST_STATUS_TO_EVALUATE = 7;
    //8订单未支付回到已完成 已完成
    public static final int ORDERLIST_STATUS_END_TOUR = 8;
    //9已取消 已取消
    public static final int ORDERLIST_STATUS_CANCEL = 9;


    /**
     * 预估价
     */
    private Double driverFlow;
    /**
     * 定价计价模式（1.按里程计费 2.按实时速度计费  3.按时长计费 4.按次计费）
     */
    private int fareMethod;
    /**
     * Public, although the other instance fields are private; getSource and setSource reach it as
     * well.
     */
    public int source;


    /**
     * 修改价格
     */
    private Double customerChangePrice;
    /**
     * 是否配置支持修改后状态
     */
    private boolean canChangePrice = false;
    /**
     * 订单创建时间
     */
    private long createTime;

    private String labelName;

    /**
     * 是否是预约单（实时1  预约 2）
     */
    private int typeTime;

    private long deparTime;
    private String passengerUuid;
    /**
     * 线路状态
     */
    private int routeStatus;

    private String originAddress;
    /**
     * 目标位置
     */
    private String destAddress;

    /**
     * 退款标记，如果为true，说明当前司机已经发起了退款申请
     */
    private boolean isModifyRefund;

    /**
     * 支付方式 1.线下支付  2.线上支付 多种方式用英文分号分割 6：线下代收 默认 线上支付
     */
    private String payMethod;

    /**
     * 1 有抬价 2 没有
     */
    private int pressMoneyFlag;

    private String routePlanUuid;
    /**
     * 线上代收/线下代收 支付方式
     */
    public static final String PAY_CHANNEL_OFFLINE_COLLECTION = "6";
    public static final int ORDER_SCAN_CODE_PAY = 401;
    public static final int ORDER_PRESSMONEYFLAG_DEPT = 1;//有抬价
    public static final int ORDER_PRESSMONEYFLAG_HASDEPT = 2;//无抬价

    public long getCreateTime() {
        return createTime;
    }

    public Double getCustomerChangePrice() {
        return customerChangePrice;
    }

    public long getDeparTime() {
        return deparTime;
    }

    public String getDestAddress() {
        return destAddress;
    }

    /**
     * Boxed Double, like customerChangePrice, so it returns null when never set. Assigning that
     * null to a primitive double throws NullPointerException.
     */
    public Double getDriverFlow() {
        return driverFlow;
    }

    public int getFareMethod() {
        return fareMethod;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getPassengerUuid() {
        return passengerUuid;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public int getPressMoneyFlag() {
        return pressMoneyFlag;
    }

    public String getRoutePlanUuid() {
        return routePlanUuid;
    }

    public int getRouteStatus() {
        return routeStatus;
    }

    public int getSource() {
        return source;
    }

    public int getTypeTime() {
        return typeTime;
    }

    /**
     * True only for typeTime 2. isRealOrder covers 1, and any other value makes both of them
     * false.
     */
    public boolean isAppointmentOrder() {
        return typeTime == 2;
    }

    public boolean isCanChangePrice() {
        return canChangePrice;
    }

    public boolean isModifyRefund() {
        return isModifyRefund;
    }

    /**
     * 是否是线下代收单
     */
    public boolean isOfflineCollection() {
        // A null or empty payMethod gives false. With a comma, one piece must equal "6" exactly,
        // so "2,6" is true but "2, 6" is false because of the space. Without a comma the whole
        // string must be "6", so "16" is false.
        if (!TextUtils.isEmpty(payMethod)) {
            if (payMethod.contains(",")) {
                String[] payMethods = payMethod.split(",");
                for (int i = 0; i < payMethods.length; i++) {
                    if (payMethods[i].equals(PAY_CHANNEL_OFFLINE_COLLECTION)) {
                        return true;
                    }
                }
                return false;
            } else {
                return payMethod.equals(PAY_CHANNEL_OFFLINE_COLLECTION);
            }
        } else {
            return false;
        }
    }

    /**
     * True for routeStatus 2 through 5 inclusive, which are the pickup to arrived constants; 1,
     * and any value of 6 or above, give false.
     */
    public boolean isOnTheRoad() {
        return routeStatus == 2 || routeStatus == 3 || routeStatus == 4 || routeStatus == 5;
    }

    /**
     * 是否是实时单
     */
    public boolean isRealOrder() {
        return typeTime == 1;
    }

    /**
     * 是否是待支付
     */
    public boolean isWaitPay() {
        // Compares against 6, the value of ORDERLIST_STATUS_TO_BE_PAID, so any other status, 7 to
        // 9 included, gives false.
        return routeStatus == 6;
    }

    public void setCanChangePrice(boolean canChangePrice) {
        this.canChangePrice = canChangePrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerChangePrice(Double customerChangePrice) {
        this.customerChangePrice = customerChangePrice;
    }

    public void setDeparTime(long deparTime) {
        this.deparTime = deparTime;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setDriverFlow(Double driverFlow) {
        this.driverFlow = driverFlow;
    }

    public void setFareMethod(int fareMethod) {
        this.fareMethod = fareMethod;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * The setter drops the "is" prefix while the getter is isModifyRefund; both use the
     * isModifyRefund field.
     */
    public void setModifyRefund(boolean modifyRefund) {
        isModifyRefund = modifyRefund;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    /**
     * Stored as given. isOfflineCollection splits it on every call, so nothing normalises
     * whitespace or separators here.
     */
    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPressMoneyFlag(int pressMoneyFlag) {
        this.pressMoneyFlag = pressMoneyFlag;
    }

    public void setRoutePlanUuid(String routePlanUuid) {
        this.routePlanUuid = routePlanUuid;
    }

    /**
     * Accepts any int without a check. isOnTheRoad and isWaitPay read the stored value on each
     * call, so nothing needs recomputing after a change.
     */
    public void setRouteStatus(int routeStatus) {
        this.routeStatus = routeStatus;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTypeTime(int typeTime) {
        this.typeTime = typeTime;
    }
}
