/*
 * Holds one reservation: origin and destination coordinates and addresses, a planned duration, a
 * long departure time and a list of passing points, null until assigned.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class ReservationEntity {

    public String uuid;
    public double originLat;
    public double originLng;
    public String originAddress;
    public String originDetailAddress;
    public double destLat;
    public double destLng;
    public String destAddress;
    public String destDetailAddress;
    public int planDuration;
    public long deparTime;
    public List<PassingPointsEntity> passingPoints;
}
