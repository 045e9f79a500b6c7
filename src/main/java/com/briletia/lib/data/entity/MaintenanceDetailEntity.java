/*
 * Holds one maintenance order's details: booking window, store, plate, project and parts lists
 * with their costs, working hours, finish time and total cost. It keeps two separate status
 * fields. orderState is private and only stored and returned. The public orderStatus is what
 * getStatusStrColor reads to choose a hex display colour. getOrderStatus converts a state code,
 * passed as an argument, into the constants' range 0 to 7, so a caller can assign the result to
 * orderStatus. The remaining members are plain getters and setters.
 */
package com.briletia.lib.data.entity;

public class MaintenanceDetailEntity {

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
     * 预约时间
     */
    private String subscribeDate;

    /**
     * Kept apart from the public orderStatus; getStatusStrColor never reads this field.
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

    /**
     * 车牌号
     */
    private String plateNum;

    /**
     * 保养的项目集合
     */
    private String[] projectList;
    /**
     * 保养项目费用
     */
    private  int projectCostTotal;


    /**
     * 配件信息
     */
    private String[] partsList;

    /**
     * 配件费用
     */
    private  int partsCostTotal ;

    /**
     * Stored as a double, while the project and parts totals are ints and totalCost is a String.
     */
    private double workingHours;  //工时费

    //保养完成时间(实际保养完成时间)
    private String maintainFinishTime;
    /**
     * 保养费用
     */
    private String totalCost;


    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMaintainFinishTime() {
        return maintainFinishTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    //状态转换
    public int getOrderStatus(int orderState){
        // Reads the argument, not the orderState field. States 1 and 2 map to themselves, 3 or 4
        // give ENTER_CONFIRMED (3), 5 gives UNDER_MAINTENANCE (4), 6 gives WAIT_OUT (5), 7 or 8
        // give COMPLETE_MAINTENANCE (6) and 9 gives PASS_MAINTENANCE_TIME (7). Any other value,
        // including 0 and negatives, gives WAIT_APPOINT (0), so APPROVAL_CHANGE (-1) is never
        // returned.
        int order;
        switch (orderState){
            case 1:
                order=1;
                break;
            case 2:
                order=2;
                break;
            case 3:
            case 4:
                order=3;
                break;
            case 5:
                order=4;
                break;
            case 6:
                order=5;
                break;
            case 7:
            case 8:
                order=6;
                break;
            case 9:
                order=7;
                break;
            default:
                order=WAIT_APPOINT;
                break;
        }
        return order;
    }

    /**
     * Returns the held array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public String[] getPartsList() {
        return partsList;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String[] getProjectList() {
        return projectList;
    }

    public String getStatusStrColor() {

        String color;
        // Picks the colour from the public orderStatus. 0 and 6 give #3A7CF0; 1 to 4 and -1 give
        // #FF8533; 5 gives #00C927; 9, 10 and 11 give #FA5A5A. Any other value gives #4B4B4B,
        // including 7 (PASS_MAINTENANCE_TIME) and 8.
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
            // These codes have no named constant and lie outside the 0 to 7 range that
            // getOrderStatus returns, so they apply only when orderStatus is given a value some
            // other way.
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

    public String getTotalCost() {
        return totalCost;
    }

    public double getWorkingHours() {
        return workingHours;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMaintainFinishTime(String maintainFinishTime) {
        this.maintainFinishTime = maintainFinishTime;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPartsList(String[] partsList) {
        this.partsList = partsList;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setProjectList(String[] projectList) {
        this.projectList = projectList;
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

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setWorkingHours(double workingHours) {
        this.workingHours = workingHours;
    }
}
