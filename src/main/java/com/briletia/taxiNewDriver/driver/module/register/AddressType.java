package com.briletia.taxiNewDriver.driver.module.register;

import java.io.Serializable;

// 地址类型
public enum AddressType implements Serializable {
    /**
     * 其他
     */
    OTHER,
    /**
     * 家
     */
    HOME,
    /**
     * 公司
     */
    COMPANY,
    /**
     * 出发地
     */
    ORIGIN,
    /**
     * 终点地
     */
    DESTINATION,

    /**
     * 经停
     */
    ADDRESS_PASS
}
