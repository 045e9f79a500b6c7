package com.briletia.lib.data.entity;

/**
 * Home order settings; all three int fields use the 0/1 flag and kilometre codes noted below.
 */
public class HomeOrderSettingEntity {
    /**
     * 是否开启了上下班 0:没开启 1:开启了
     */
    public int appointHomeOn;
    /**
     * 接单范围 1:全城 0:区县
     */
    public int appointHomeType;
    /**
     * 接单范围 20:代表求取20公里内
     */
    public int homeOrderDist;
    // 司机位置
    public AddressEntity driverAddress;
}
