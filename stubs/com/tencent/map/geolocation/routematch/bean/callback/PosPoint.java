package com.tencent.map.geolocation.routematch.bean.callback;

import android.graphics.Point;
import android.util.Pair;

/**
 * Stand-in for the Tencent route-match SDK's PosPoint (a matched or original position).
 * A plain bean with only the members the app's code calls (c.t.m.location.MatchLocationData fills it
 * from the matcher's JSON; navix reads it).
 */
public class PosPoint {
    private int sourceType;
    private float alt;
    private long timestamp;
    private float course;
    private float posAcc;
    private float speed;
    private float displaySpeed;
    private int speedAvailable;
    private Pair<Double,Double> gcj02Pos;
    private Point centMeterPos;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public float getAlt() {
        return alt;
    }

    public void setAlt(float alt) {
        this.alt = alt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public float getPosAcc() {
        return posAcc;
    }

    public void setPosAcc(float posAcc) {
        this.posAcc = posAcc;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDisplaySpeed(float displaySpeed) {
        this.displaySpeed = displaySpeed;
    }

    public void setSpeedAvailable(int speedAvailable) {
        this.speedAvailable = speedAvailable;
    }

    public Pair<Double,Double> getGcj02Pos() {
        return gcj02Pos;
    }

    public void setGcj02Pos(Pair<Double,Double> gcj02Pos) {
        this.gcj02Pos = gcj02Pos;
    }

    public void setCentMeterPos(Point centMeterPos) {
        this.centMeterPos = centMeterPos;
    }
}
