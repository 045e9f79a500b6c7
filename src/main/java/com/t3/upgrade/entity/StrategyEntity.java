/*
 * Serializable record of an update-reminder strategy: remind type, start time, skip count, and the
 * version name and build of a skipped release. Values come in through the all-fields constructor
 * or the setters, and nothing here checks them.
 */
package com.t3.upgrade.entity;

import java.io.Serializable;

/**
 * Silences the missing serialVersionUID warning. The JVM then derives the id from the class shape,
 * so changing the members makes copies serialized earlier unreadable.
 */
@SuppressWarnings("serial")
public class StrategyEntity implements Serializable {
    private int remindType;// 提醒类型 TYPE_REMIND_ON_NEXT_START：下次启动时再提醒 TYPE_REMIND_IN_BACKGROUND：后台检测，检测到更新后显示更新弹层
    // TYPE_REMIND_ON_START：点击取消更新后多少天后启动时再提醒
    private long startTime;// 开始提醒的时间，如果是当天之前，就要去检测更新了
    private int skipNumber;// 跳过几个版本就更新

    private String version;// 跳过版本的版本名
    private int build;// 跳过版本的版本号

    public int getBuild() {
        return build;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getSkipNumber() {
        return skipNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVersion() {
        return version;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setSkipNumber(int skipNumber) {
        this.skipNumber = skipNumber;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @SuppressWarnings("unused")
    public StrategyEntity() {

    }

    @SuppressWarnings("unused")
    public StrategyEntity(int remindType, long startTime, int skipNumber, String version, int build) {
        this.remindType = remindType;
        this.startTime = startTime;
        this.skipNumber = skipNumber;
        this.version = version;
        this.build = build;
    }

}
