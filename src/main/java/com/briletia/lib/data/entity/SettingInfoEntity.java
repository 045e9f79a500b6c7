/*
 * Holds setting flags stored as ints, a city id and name, the driver's address and a status.
 */
package com.briletia.lib.data.entity;

public class SettingInfoEntity {

    public int appointHomeOn;
    public int appointOn;
    public int appointServiceOn;
    public String cityID;
    public String cityName;
    public AddressEntity driverAddress;
    public int facePhoneOn;
    public int relayOn;
    public int status;
}
