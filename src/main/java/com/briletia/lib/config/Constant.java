/*
 * Holds the page size and AMap result codes; PAGE_SIZE repeats the 20 of BaseConstants.PAGE_SIZE
 * as a separate constant.
 */
package com.briletia.lib.config;

public class Constant {

    public static final int PAGE_SIZE = 20;
    public static final int AMAP_SUCCESS = 1000;//高德← 成功
    public static final int AMAP_ERR_SIGN = 1001;//高德← 高德API Key验证未通过
    public static final int AMAP_ERR_KEY = 1002;//高德← 高德API Key有误，请重新检查
    public static final int AMAP_ERR_NETWORK1 = 1802;
    public static final int AMAP_ERR_NETWORK2 = 1804;
    public static final int AMAP_ERR_NETWORK3 = 1806;


}
