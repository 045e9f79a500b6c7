/*
 * Holds one leave record: driver, type, status, day count, reasons, approver, start and end times
 * as longs, and audit times as strings.
 */
package com.briletia.lib.data.entity;

public class TakeLeaveHistoryEntity {

    public String approvalTime;
    public String approver;
    public String createTime;
    public int days;
    public String driverUuid;
    public long endTime;
    public String failReason;
    public String reason;
    public long startTime;
    public int status;
    public int type;
    public String updateTime;
    public String updater;
    public String uuid;
}
