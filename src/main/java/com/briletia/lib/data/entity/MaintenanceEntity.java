/*
 * Holds a summary of one maintenance order: booking window, store, order number, order id and
 * booking date, plus two status codes. The public orderStatus feeds getStatusStrColor, which picks
 * a hex colour string for display. The private orderState is only stored and returned. The status
 * constants and the colour switch use the same values as in MaintenanceDetailEntity, so a change
 * to one may need the same change in the other.
 */
package com.briletia.lib.data.entity;

public class MaintenanceEntity {

    /**
     * 等待预约
     */
    public static final int WAIT_APPOINT = 0;

    /**
     * 待进店
     */
    public static final int WAIT_ENTER = 1;

    /***
     * 待确认进店
     */
    public static final int NEED_CONFIRM_ENTER = 2;

    /**
     * 待出店
     */
    public static final int ENTER_CONFIRMED = 3;

    /**
     * 保养中
     */
    public static final int UNDER_MAINTENANCE = 4;

    /**
     * 保养完成
     */
    public static final int WAIT_OUT = 5;

    /**
     * 取消订单
     */
    public static final int COMPLETE_MAINTENANCE = 6;

    /***
     * 已超过保养时间
     */
    public static final int PASS_MAINTENANCE_TIME = 7;

    /**
     * 需要审批更改
     */
    public static final int APPROVAL_CHANGE = -1;

    /**
     * 预约开始时间
     */
    private String beginTime;
    /**
     * 预约结束时间
     */
    private String endTime;
    /**
     * 预约保养门店编号
     */
    private String storeId;
    /**
     * 预约保养门店名称
     */
    private String storeName;
    /**
     * 预约门店地址
     */
    private String storeAdress;
    /**
     * 保养订单编号
     */
    private String orderNum;
    /**
     * 订单编号
     */
    private String orderId;


    /**
     * 预约时间
     */
    private String subscribeDate;

    /**
     * Separate from orderStatus; the colour choice ignores it.
     */
    private int orderState;


    /**
     * 订单状态
     */
    public int orderStatus;

    /**
     * 订单状态说明
     */
    public String orderStatusName;


    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * orderId and orderNum are separate fields, and each getter returns only its own field.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getStatusStrColor() {

        String color;
        // Chooses the colour from orderStatus. For example, 5 (WAIT_OUT) gives #00C927 and 4 gives
        // #FF8533. 7 (PASS_MAINTENANCE_TIME) matches no case and gets the default #4B4B4B.
        switch (orderStatus) {
            case WAIT_APPOINT:
            case COMPLETE_MAINTENANCE:
                color = "#3A7CF0";
                break;
            case WAIT_ENTER:
            case NEED_CONFIRM_ENTER:
            case ENTER_CONFIRMED:
            case UNDER_MAINTENANCE:
            case APPROVAL_CHANGE:
                color = "#FF8533";
                break;
            case WAIT_OUT:
                color = "#00C927";
                break;
            // Codes 9 to 11 have no named constants in this class.
            case 9:
            case 10:
            case 11:
                color = "#FA5A5A";
                break;
            default:
                color = "#4B4B4B";
        }
        return color;
    }

    public String getStoreAdress() {
        return storeAdress;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setStoreAdress(String storeAdress) {
        this.storeAdress = storeAdress;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

}
