package com.briletia.lib.data.entity;

/**
 * 补充休息类型
 */
public class SupplementLeaveTypeEntity {

    /**
     * 补充休息类型
     */
    public int supplementLeaveType;

    /**
     * 补充休息描述
     */
    public String supplementLeaveTypeName;
}
