/*
 * Mutable bean of two strings, a previous maintenance time and a store name, both kept as raw text
 * with plain getters and setters and no validation.
 */
package com.briletia.lib.data.entity;

/**
 * describe :上次保养记录
 */
public class lastInfoMaintainEntity {
    //  上次保养时间
    private String maintainTime;
    //  门店
    private String storeName;

    public String getMaintainTime() {
        return maintainTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
