/*
 * Bean for one day's duty statistics: eight counts and the date they belong to. Its getters and
 * setters store values unchanged. Nothing ties the counts together, so allNumber is never checked
 * against the sum of the others, and any int, including a negative one, is accepted.
 */
package com.briletia.lib.data.entity;

public class DayStatisticsEntity {

    /**
     * abnormalNumber       异常数
     * absenteeismNumber    旷工数
     * allNumber            全部排班记录数
     * compulsoryRestNumber 强制休息数
     * dutyDate             排班日期
     * leaveNumber          请假数
     * normalNumber         正常排班数
     * outageRecoupNumber   停单补偿数
     * restNumber           休息数
     */

    private int abnormalNumber;
    private int absenteeismNumber;
    /**
     * Defaults to 0 like every other count, so an entity that was never filled reads as a day with
     * no records.
     */
    private int allNumber;
    private int compulsoryRestNumber;
    /**
     * Kept as a String with no parsing or format check here, so callers must parse it themselves.
     */
    private String dutyDate;
    private int leaveNumber;
    private int normalNumber;
    private int outageRecoupNumber;
    private int restNumber;

    public int getAbnormalNumber() {
        return abnormalNumber;
    }

    public int getAbsenteeismNumber() {
        return absenteeismNumber;
    }

    public int getAllNumber() {
        return allNumber;
    }

    public int getCompulsoryRestNumber() {
        return compulsoryRestNumber;
    }

    public String getDutyDate() {
        return dutyDate;
    }

    public int getLeaveNumber() {
        return leaveNumber;
    }

    public int getNormalNumber() {
        return normalNumber;
    }

    public int getOutageRecoupNumber() {
        return outageRecoupNumber;
    }

    public int getRestNumber() {
        return restNumber;
    }

    /**
     * The setters only assign; there is no validation and no listener call.
     */
    public void setAbnormalNumber(int abnormalNumber) {
        this.abnormalNumber = abnormalNumber;
    }

    public void setAbsenteeismNumber(int absenteeismNumber) {
        this.absenteeismNumber = absenteeismNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public void setCompulsoryRestNumber(int compulsoryRestNumber) {
        this.compulsoryRestNumber = compulsoryRestNumber;
    }

    public void setDutyDate(String dutyDate) {
        this.dutyDate = dutyDate;
    }

    public void setLeaveNumber(int leaveNumber) {
        this.leaveNumber = leaveNumber;
    }

    public void setNormalNumber(int normalNumber) {
        this.normalNumber = normalNumber;
    }

    public void setOutageRecoupNumber(int outageRecoupNumber) {
        this.outageRecoupNumber = outageRecoupNumber;
    }

    public void setRestNumber(int restNumber) {
        this.restNumber = restNumber;
    }
}
