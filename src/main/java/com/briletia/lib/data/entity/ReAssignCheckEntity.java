package com.briletia.lib.data.entity;

/**
 * reassignType is a plain int; nothing here limits it to 0 through 3.
 */
public class ReAssignCheckEntity {

    /**
     * 距离上次改派时间描述
     */
    public String leftTime;

    /**
     * 改派说明
     */
    public String reassignNotice;

    /**
     * 改派类型 0乘客去掉，1重做  2否 3是
     */
    public int reassignType;
}
