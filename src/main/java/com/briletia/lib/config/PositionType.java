/*
 * String codes for the source of a location report, one for each driver action or screen, such as
 * grabbing an order or going online. AUTO covers iOS reports where the location SDK gave no
 * address, so only latitude and longitude are sent.
 */
package com.briletia.lib.config;

public class PositionType {
    /*司机抢单*/
    public static final String SJQR = "SJQR";
    /*司机上线*/
    public static final String SJSB = "SJSB";
    /*司机下班*/
    public static final String SJXB = "SJXB";
    /*司机订单*/
    public static final String SJDD = "SJDD";
    /*司机个人中心*/
    public static final String SJZF = "SJZF";
    /*我的钱包*/
    public static final String CKXC = "CKXC";
    /*我的设置*/
    public static final String SJCF = "SJCF";
    /*取消订单*/
    public static final String SJQX = "SJQX";
    /*云端调度*/
    public static final String DDPD = "DDPD";
    /*实时测试模式*/
    public static final String TEST = "TEST";
    /*C端抢单*/
    public static final String CKSC = "CKSC";
    /* ios 无法读取到定位sdk获取到的地址时传递的经纬度信息 */
    public static final String AUTO = "AUTO";
}
