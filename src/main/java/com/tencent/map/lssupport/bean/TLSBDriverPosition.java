/*
 * Extends the base position with route-matching data: matched ("attach") coordinates, remaining
 * distance and time, matched course, point index, route id and waypoints. Unlike some base-class
 * setters, these setters store values without range checks. matchedCourse and pointIndex start at
 * -1, routeId starts empty and wayPoints stays null until it is set.
 */
package com.tencent.map.lssupport.bean;

import java.util.List;

/**
 * 司机位置
 */
public class TLSBDriverPosition extends TLSBPosition {

    private double attachLng;
    private double attachLat;
    private int remainingDistance;
    private int remainingTime;
    private float matchedCourse = -1.f;
    private int pointIndex = -1;
    private String routeId = "";
    /**
     * The list reference is stored and returned as given. The inherited clone copies fields
     * shallowly through Object.clone, so a clone shares this same list.
     */
    private List<TLSBWayPoint> wayPoints;

    public double getAttachLat() {
        return attachLat;
    }

    public double getAttachLng() {
        return attachLng;
    }

    public float getMatchedCourse() {
        return matchedCourse;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public int getRemainingDistance() {
        return remainingDistance;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public String getRouteId() {
        return routeId;
    }

    public List<TLSBWayPoint> getWayPoints() {
        return wayPoints;
    }

    public void setAttachLat(double lat) {
        this.attachLat = lat;
    }

    public void setAttachLng(double lng) {
        this.attachLng = lng;
    }

    public void setMatchedCourse(float course) {
        this.matchedCourse = course;
    }

    /**
     * Sets both matched coordinates in one call; the arguments come latitude first, then
     * longitude.
     */
    public void setMatchedPosition(double lat, double lng) {
        this.attachLat = lat;
        this.attachLng = lng;
    }

    public void setPointIndex(int index) {
        this.pointIndex = index;
    }

    public void setRemainingDistance(int distance) {
        this.remainingDistance = distance;
    }

    public void setRemainingTime(int time) {
        this.remainingTime = time;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setWayPoints(List<TLSBWayPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }
}
