/*
 * Holds a vehicle's plate, image, type codes, power readings and coordinates; coordinates and
 * readings are strings, parsed by callers.
 */
package com.briletia.lib.data.entity;

public class VehicleInfoEntity {

    public String businessType;
    public String carImage;
    public String carObd;//0,否 1是
    public String cssEndurance;
    public String cssEvBattery;
    public int fuelType;//1：汽油；2：柴油
    public String latitude;
    public String longitude;
    public String oilPercentage;
    public String plateNum;
    /**
     * Being an int, code 01 is held as 1.
     */
    public int vehicleLevel;//01：经济型；02：舒适型；03：标准型；04：商务型；05：豪华型；
    public String voltage;
}
