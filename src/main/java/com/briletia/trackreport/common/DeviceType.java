/*
 * Kind of reporting terminal, with a mapping to the numeric device code used in reports.
 */
package com.briletia.trackreport.common;

/**
 * 终端设备类型
 */
public enum DeviceType {
    PHONE,//手机
    VEHICLE;//车机

    /**
     * PHONE gives 0 and VEHICLE gives 1; a null argument throws at the switch.
     */
    public static int getDeviceType(DeviceType deviceType){
        switch (deviceType){
            case PHONE:
                return 0;
            case VEHICLE:
                return 1;
            default:
                return 0;
        }
    }
}
