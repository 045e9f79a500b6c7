/*
 * Holds one reward activity's identifiers, name, code, type, city, status and time window, each
 * behind a plain getter and setter with no checks. The two times are java.util.Date objects and
 * the status is a boxed Integer, so every field can be null.
 */
package com.briletia.lib.data.entity;

import java.util.Date;

public class RecommendedRewardEntity {

    private String actCode;
    private String actName;
    private String actSnapshotUuid;
    private String actType;
    private String actUuid;
    /**
     * Boxed, so it stays null when no value is set; assigning getActivityStatus() to an int while
     * it is null throws NullPointerException.
     */
    private Integer activityStatus;
    /**
     * The getter and setter hand over the same Date object, so a caller that mutates it changes
     * this entity's time too.
     */
    private Date beginTime;
    private String cityId;
    private Date endTime;

    public String getActCode() {
        return actCode;
    }

    public String getActName() {
        return actName;
    }

    public String getActSnapshotUuid() {
        return actSnapshotUuid;
    }

    public String getActType() {
        return actType;
    }

    public String getActUuid() {
        return actUuid;
    }

    public Integer getActivityStatus() {
        return activityStatus;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public String getCityId() {
        return cityId;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActSnapshotUuid(String actSnapshotUuid) {
        this.actSnapshotUuid = actSnapshotUuid;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setActUuid(String actUuid) {
        this.actUuid = actUuid;
    }

    public void setActivityStatus(Integer activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declarations, starting with actUuid;
        // dates print through Date.toString and nulls print as null.
        return "RecommendedRewardEntity{" +
                "actUuid='" + actUuid + '\'' +
                ", actSnapshotUuid='" + actSnapshotUuid + '\'' +
                ", actName='" + actName + '\'' +
                ", actCode='" + actCode + '\'' +
                ", actType='" + actType + '\'' +
                ", cityId='" + cityId + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", activityStatus=" + activityStatus +
                '}';
    }
}
