/*
 * Holds the module's relative server paths; the complaint path is the taxi H5 base path plus its
 * own suffix.
 */
package com.briletia.car.driver.msglib.config;

public class MsgModuleURL {
    public static final String TAXI_H5_BASE_PATH = "/taxi-h5-api";
    public static final String COMPLAINT_ADD_PATH = TAXI_H5_BASE_PATH + "/api/taxi/v1/complaints/driver/add";

    public static final String  MESSAGE_CENTER_PATH = "/taxi-driver-app-api/api/driver/v2/message/center";
}
