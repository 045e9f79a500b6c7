package com.briletia.lib.data.entity;

public class TimIsAbleLoginEntity {
    /**
     * A primitive, so a missing value reads as false.
     */
    public boolean bool;//当前timId 与 司机绑定接单按钮
}
