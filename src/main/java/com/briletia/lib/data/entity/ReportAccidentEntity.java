/*
 * Holds the data of one accident report as plain private fields with a getter and setter for each,
 * plus one derived value: getAccidentTypeName turns the numeric accidentType into a display label
 * through the AccidentTypeName array. No field is validated or defaulted here, so ints read 0 and
 * object fields read null until a setter runs. Getters hand back the stored list references and
 * setters keep the caller's list, so a list changed after setVehicleInjuredList or read through
 * getPhotoUrls changes what this object holds.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class ReportAccidentEntity {

    /**
     * 订单id
     */
    private String orderNum;

    /**
     * 清风订单号
     */
    private String requireOrderNum;

    /**
     * 订单状态
     */
    private int orderState;

    /**
     * 车辆车牌号
     */
    private String plateNum;

    /**
     * 车辆vin
     */
    private String vin;

    /**
     * 事故发生地址
     */
    private String accidentAddress;

    /**
     * 事故发生时间
     */
    private String accidentTime;

    /**
     * 事故类型：1 单方，2 多方
     */
    private int accidentType;

    /**
     * 人员受伤信息
     */
    private List<String> personInjured;

    /**
     * 受伤人员姓名
     */
    private List<String> personInjuredNameList;

    /**
     * 事故车是否已经被移动
     */
    private int isMoved;

    /**
     * 车损信息
     */
    private List<String> vehicleInjured;



    /**
     * 车损信息 新版
     */
    private List<RehicleInjuredEntity> vehicleInjuredList;



    /**
     * 附件大类
     */
    private String attachmentUrlUuid;

    /**
     * 报案图片url
     */
    private List<String> photoUrls;

    /**
     * 报案视频url
     */
    private List<String> accidentVideoList;


    /**
     * The element type is defined elsewhere; like the other lists here, the list is stored and
     * returned as given, with no copy.
     */
    private List<VehicleTaxVoList> vehicleTaxVoList;

    /**
     * 司机ID
     */
    private String driverUuid;

    /**
     * cityCode 城市
     **/
    private String cityCode;

    /**
     * Kept as a String with no format check; the getter returns exactly what the setter stored.
     */
    private String elecInsurePdf;

    /**
     * 报案时间
     */
    private String reportTime;

    /**
     * Labels are indexed by accidentType minus one, so position 0 must stay the single-party label
     * for type 1 and position 1 the multi-party label for type 2; reordering or inserting entries
     * changes what getAccidentTypeName returns without any error. The array is an instance field,
     * so each object gets its own array from this initializer.
     */
    String[] AccidentTypeName = {"单方","多方"};
    public String getAccidentAddress() {
        return accidentAddress;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public int getAccidentType() {
        return accidentType;
    }

    /**
     * Only codes 1 and 2 reach the array, which keeps the index inside its two slots. For example,
     * type 2 gives index 1 and the multi-party label, while the unset default 0, or any other
     * code, returns an empty string instead of throwing ArrayIndexOutOfBoundsException. The type
     * is read through getAccidentType each time, so the label follows the current field value.
     */
    public String getAccidentTypeName(){
        if(getAccidentType() == 1 ||  getAccidentType() == 2){
            return AccidentTypeName[getAccidentType()-1];
        }else {
            return "";
        }
    }

    public List<String> getAccidentVideoList() {
        return accidentVideoList;
    }

    public String getAttachmentUrlUuid() {
        return attachmentUrlUuid;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public String getElecInsurePdf() {
        return elecInsurePdf;
    }

    public int getIsMoved() {
        return isMoved;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public List<String> getPersonInjured() {
        return personInjured;
    }

    public List<String> getPersonInjuredNameList() {
        return personInjuredNameList;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public String getPlateNum() {
        return plateNum;
    }

    /**
     * Both reportTime and accidentTime are stored as raw strings; nothing here parses or compares
     * them.
     */
    public String getReportTime() {
        return reportTime;
    }

    public String getRequireOrderNum() {
        return requireOrderNum;
    }

    public List<String> getVehicleInjured() {
        return vehicleInjured;
    }

    /**
     * vehicleInjured and vehicleInjuredList are separate fields, and setting one leaves the other
     * unchanged, so code that reads vehicle damage must choose which one it uses.
     */
    public List<RehicleInjuredEntity> getVehicleInjuredList() {
        return vehicleInjuredList;
    }

    public List<VehicleTaxVoList> getVehicleTaxVoList() {
        return vehicleTaxVoList;
    }

    public String getVin() {
        return vin;
    }

    public void setAccidentAddress(String accidentAddress) {
        this.accidentAddress = accidentAddress;
    }

    public void setAccidentTime(String accidentTime) {
        this.accidentTime = accidentTime;
    }

    public void setAccidentType(int accidentType) {
        this.accidentType = accidentType;
    }

    public void setAccidentVideoList(List<String> accidentVideoList) {
        this.accidentVideoList = accidentVideoList;
    }

    public void setAttachmentUrlUuid(String attachmentUrlUuid) {
        this.attachmentUrlUuid = attachmentUrlUuid;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public void setElecInsurePdf(String elecInsurePdf) {
        this.elecInsurePdf = elecInsurePdf;
    }

    public void setIsMoved(int isMoved) {
        this.isMoved = isMoved;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPersonInjured(List<String> personInjured) {
        this.personInjured = personInjured;
    }

    public void setPersonInjuredNameList(List<String> personInjuredNameList) {
        this.personInjuredNameList = personInjuredNameList;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setRequireOrderNum(String requireOrderNum) {
        this.requireOrderNum = requireOrderNum;
    }

    public void setVehicleInjured(List<String> vehicleInjured) {
        this.vehicleInjured = vehicleInjured;
    }

    public void setVehicleInjuredList(List<RehicleInjuredEntity> vehicleInjuredList) {
        this.vehicleInjuredList = vehicleInjuredList;
    }

    public void setVehicleTaxVoList(List<VehicleTaxVoList> vehicleTaxVoList) {
        this.vehicleTaxVoList = vehicleTaxVoList;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
