/*
 * Describes one vehicle repair order, mostly as private fields behind getters and setters, with a
 * nested PenaltyEntity for the reduction attached to it. Two methods derive display values:
 * getResponsibilityTypeName turns responsibilityType into a label through a three-entry array, and
 * getStatusStrColor turns orderStatus into a hex color string. orderStatus and responsibilityType
 * are public fields, so callers can set them directly as well as through setResponsibilityType.
 * Both the class and its inner class are Serializable.
 */
package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape, and any field change
 * stops older serialized instances from being read.
 */
public class FixDetailEntity implements Serializable {
    private String driverUuid;//司机UUID
    private String orderNum;//维修合同号

    /**
     * A non-static inner class: each instance needs an enclosing FixDetailEntity to be created and
     * keeps a reference to it, so serializing a PenaltyEntity also serializes that outer object.
     */
    public class PenaltyEntity implements Serializable{
        /**
         * id (Integer, optional): ID ,
         orderNum (string, optional): 订单号 ,
         accidentOrderNum (string, optional): 最近一次事故工单 ,
         accidentOrderId (string, optional): 最近一次事故工单ID ,
         penaltyAmount (string, optional): 减免金额 ,
         state (Integer, optional): 减免状态 (1-可使用,2-已使用)
         */

        private int id;
        private String orderNum;
        private String accidentOrderNum;
        private String accidentOrderId;
        private String penaltyAmount;
        private int state;

        public String getAccidentOrderId() {
            return accidentOrderId;
        }

        public void setAccidentOrderId(String accidentOrderId) {
            this.accidentOrderId = accidentOrderId;
        }

        public String getAccidentOrderNum() {
            return accidentOrderNum;
        }

        public void setAccidentOrderNum(String accidentOrderNum) {
            this.accidentOrderNum = accidentOrderNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPenaltyAmount() {
            return penaltyAmount;
        }

        public void setPenaltyAmount(String penaltyAmount) {
            this.penaltyAmount = penaltyAmount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }


    }
    //减免信息
    private FixDetailEntity.PenaltyEntity penaltyVO;
    /**
     * Public and kept apart from orderStatus; nothing here keeps the two in step.
     */
    public String orderStatusName;

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }


    /**
     * Public with no accessor; getStatusStrColor reads it directly.
     */
    public  int orderStatus;
    private int payState;//支付状态（0：未支付；1：支付成功）
    private  String storeName;//修理门店名称
    private  String storeAdress;//修理门店地址
    private String beginTime;//维修开始时间
    private String endTime;//维修结束时间
    private  String reallyMoney;//实际应支付金额(已付金额)
    private String workHours;//维修工时
    /**
     * Money values here are strings, so any arithmetic on them needs parsing by the caller.
     */
    private  String payAmount;//维修费用
    private  List<String> projectList;//维修项目列表
    private  List<String> partsList;//维修零件列表
    private  String id; //ID
    private String plateNum;//车牌号
    private  String vin;//VIN码
    private  List<String> accidentVideoList;//图片列表


    private int state;//(Integer, optional): 状态（1-关联事故工单，2-没关联事故工单）
    private  String  payOrderNum;//(string, optional): 付款订单号 ,
    private int subscribTimeSlot;//(Integer, optional): 预约出店时间段id（1-提前一天预约，2-一天内预约） ,
    private String subscribOutShopTime;//(string, optional): 预约出店时间段 ,
    private String subscribDate;//预约日期
    private String subscribeOrderNum;//(string, optional): 预约订单号 ,
    private String workTimes;//(string, optional): 施工项目工时 ,
    private   String responsibilityMoney;//(string, optional): 待支付维修金额合计 ,
    /**
     * Public and also set by setResponsibilityType; there is no getter, so the label comes from
     * getResponsibilityTypeName.
     */
    public int responsibilityType;//(integer, optional): 责任类型（1-全责，2-次责，3-同责，4-主责） ,
    private String responsibilityInfo;//(string, optional): 责任描述 ,

    /**
     * Indexed by responsibilityType minus one. Because it is a non-static, non-transient field,
     * each instance holds its own copy and Java serialization writes it along with the data.
     */
    String[] responsibilityTypeName = new String[]{"我方责任","对方责任","双方共同担责"};

    public String getPayOrderNum() {
        return payOrderNum;
    }

    public void setPayOrderNum(String payOrderNum) {
        this.payOrderNum = payOrderNum;
    }

    /**
     * The order's own state, separate from the state field inside PenaltyEntity.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public int getSubscribTimeSlot() {
        return subscribTimeSlot;
    }

    public void setSubscribTimeSlot(int subscribTimeSlot) {
        this.subscribTimeSlot = subscribTimeSlot;
    }

    public String getSubscribOutShopTime() {
        return subscribOutShopTime;
    }

    public void setSubscribOutShopTime(String subscribOutShopTime) {
        this.subscribOutShopTime = subscribOutShopTime;
    }

    public String getSubscribDate() {
        return subscribDate;
    }

    public void setSubscribDate(String subscribDate) {
        this.subscribDate = subscribDate;
    }

    public String getSubscribeOrderNum() {
        return subscribeOrderNum;
    }

    public void setSubscribeOrderNum(String subscribeOrderNum) {
        this.subscribeOrderNum = subscribeOrderNum;
    }


    public String getWorkTimes() {
        return workTimes;
    }

    public void setWorkTimes(String workTimes) {
        this.workTimes = workTimes;
    }

    public String getResponsibilityMoney() {
        return responsibilityMoney;
    }

    public void setResponsibilityMoney(String responsibilityMoney) {
        this.responsibilityMoney = responsibilityMoney;
    }

    /**
     * Accepts any int and stores it as given; only getResponsibilityTypeName checks the range.
     */
    public void setResponsibilityType(int responsibilityType) {
        this.responsibilityType = responsibilityType;
    }

    public String getResponsibilityInfo() {
        return responsibilityInfo;
    }

    public void setResponsibilityInfo(String responsibilityInfo) {
        this.responsibilityInfo = responsibilityInfo;
    }

    /**
     *
     * @return 责任类型名称，类型不在 1-3 之间时返回空字符串
     */
    public String getResponsibilityTypeName() {
        // The bounds check keeps the index inside the three-entry array: type 2 gives index 1, the
        // second label, while 0 or 4 skip the lookup instead of throwing
        // ArrayIndexOutOfBoundsException.
        if(responsibilityType >0 && responsibilityType < 4)
            return responsibilityTypeName[responsibilityType-1];
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;

    }


    /**
     * Returns the stored object itself, so changes made through it change this entity; it is null
     * until setPenaltyVO is called.
     */
    public FixDetailEntity.PenaltyEntity getPenaltyVO() {
        return penaltyVO;
    }

    public void setPenaltyVO(FixDetailEntity.PenaltyEntity penaltyVO) {
        this.penaltyVO = penaltyVO;
    }

    /**
     *  状态显示不同的颜色
     * @return
     */
    public  String getStatusStrColor(){
        // Cases without a return fall through to the next one, so -1 through 4 all share the
        // orange value; for example, orderStatus 3 gives "#FF8533" and 6 gives "#3A7CF0".
        switch (orderStatus){
            case -1:
            case 1:
            case 2:
            case 3:
            case 4://橙色

                return "#FF8533";

            case 0:
            case 6://蓝色
                return "#3A7CF0";

            case 5://绿色
                return "#00C927";

            case 9:
            case 10:
            case 11://红色
                return "#FA5A5A";

        }

        // Reached by any status with no case, such as 7, 8 or 12, which all get this fallback
        // color.
        return "#4B4B4B";

    }


    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }


    public String getReallyMoney() {
        return reallyMoney;
    }

    public void setReallyMoney(String reallyMoney) {
        this.reallyMoney = reallyMoney;
    }

    public String getWorkHours() {
        return workHours;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAdress() {
        return storeAdress;
    }

    public void setStoreAdress(String storeAdress) {
        this.storeAdress = storeAdress;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the list itself, not a copy, and null when none was set; partsList and
     * accidentVideoList behave the same way.
     */
    public List<String> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<String> projectList) {
        this.projectList = projectList;
    }

    public List<String> getPartsList() {
        return partsList;
    }

    public void setPartsList(List<String> partsList) {
        this.partsList = partsList;
    }

    public List<String> getAccidentVideoList() {
        return accidentVideoList;
    }

    public void setAccidentVideoList(List<String> accidentVideoList) {
        this.accidentVideoList = accidentVideoList;
    }
}
