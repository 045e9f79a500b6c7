/*
 * Holds one traffic violation record: car, driver, place, fine, penalty points, reason, handling
 * status and audit times.
 */
package com.briletia.lib.data.entity;

public class ViolationEntity {

    public String carNumber;
    public String carUuid;
    public long changeTime;
    public long createTime;
    public String driverName;
    public String driverUuid;
    public int fines;//罚金
    public String location;//违章地点
    public int locationId;//违章地点区域id
    public String locationName;//违章地点区域名称
    public String mobile;
    public String operator;
    public int penaltyPoint;//扣分
    public String reason;
    public String remark;//申诉备注
    /**
     * A String holding 0 or 1, unlike status, which is an int; compare it as text.
     */
    public String result;//违章结果 0招待，1处罚
    public int status;//0还未处理 1已经处理
    public String time;
    public long updateTime;
    public String uuid;
    public String violationNo;
}
