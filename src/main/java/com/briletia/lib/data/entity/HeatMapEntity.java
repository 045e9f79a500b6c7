package com.briletia.lib.data.entity;

/**
 * One heat point of the taxi heat map: where passengers called from, how many calls (the point's
 * weight) and how many idle cars are around it.
 */
public class HeatMapEntity {
    public double callLat;
    public double callLng;
    public double routeCount;
    public int carCount;
}
