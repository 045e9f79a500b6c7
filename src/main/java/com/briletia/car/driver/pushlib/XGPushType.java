/*
 * Integer codes for push message types, named only by ordinal, in two ranges: 100001 to 100003 and
 * 3301 to 3305.
 */
package com.briletia.car.driver.pushlib;

public class XGPushType {

    //订单必须送达
    public static final int PUSH_TYPE_1 = 100001;

    //更新个人信息
    public static final int PUSH_TYPE_2 = 100002;

    //WIFI如需扣费，WIFI提示开启
    public static final int PUSH_TYPE_3 = 100003;

    //审核结果
    public static final int PUSH_TYPE_4 = 3301;

    public static final int PUSH_TYPE_5 = 3302;

    // 乘客取消行程
    public static final int PUSH_TYPE_6= 3303;


    // 欠费、未结清推送
    public static final int PUSH_TYPE_7 = 3305;
}
