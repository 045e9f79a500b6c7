/*
 * Holds one waypoint of a route: its position, an optional separate guidance position, address,
 * order, identifiers and whether it has been passed. getArriveLat and getArriveLng return the
 * guidance coordinates only when both are set, and otherwise fall back to lat and lon. The object
 * moves between Android components through Parcel, using one fixed field order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 途经点
 */
public class PassingPointsEntity implements Parcelable {

    /**
     * Status values; an object from the no-argument constructor starts as STATUS_WAIT_PASS.
     */
    public static final int STATUS_PASSED = 0;//已经通过的
    public static final int STATUS_WAIT_PASS = 1;//等待经过的
    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lon;
    /**
     * 引导纬度
     */
    public double arriveLat;
    /**
     * 引导经度
     */
    public double arriveLng;
    /**
     * 地址
     */
    public String address;
    /**
     * 顺序
     */
    public int sort;
    /**
     * id
     */
    public String id;
    /**
     * 0为已经经过的，1为等待经过的
     */
    public int status = STATUS_WAIT_PASS;

    public String poiId;

    /**
     * 途经点
     *
     * @param lat     纬度
     * @param lon     经度
     * @param address 地址
     * @param id      唯一标志
     * @param status  状态
     */
    public PassingPointsEntity(double lat, double lon, String address,
                               String id, int status, String poiId) {
        // sort, arriveLat and arriveLng stay at 0 here, so the arrive getters return lat and lon
        // until the arrive setters are called.
        this.lat = lat;
        this.lon = lon;
        this.address = address;
        this.id = id;
        this.status = status;
        this.poiId = poiId;
    }

    /**
     * Both guidance coordinates must be non-zero; a single zero, e.g. arriveLat 31.2 with
     * arriveLng 0, makes the pair count as unset.
     */
    private boolean isArriveValid() {
        return arriveLng != 0 && arriveLat != 0;
    }

    public double getArriveLat() {
        // With arriveLat 31.2 and arriveLng 0 this returns lat, not 31.2, because validity needs
        // the whole pair.
        if (isArriveValid()) {
            return arriveLat;
        }
        return lat;
    }

    public double getArriveLng() {
        // Same pair rule as getArriveLat, so latitude and longitude always come from the same pair
        // of fields.
        if (isArriveValid()) {
            return arriveLng;
        }
        return lon;
    }

    public void setArriveLng(double arriveLng) {
        this.arriveLng = arriveLng;
    }

    public void setArriveLat(double arriveLat) {
        this.arriveLat = arriveLat;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return "PassingPointsEntity{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", arriveLat=" + arriveLat +
                ", arriveLng=" + arriveLng +
                ", address='" + address + '\'' +
                ", sort=" + sort +
                ", id='" + id + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; a new field has to be added
        // at the same position in both.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.arriveLat);
        dest.writeDouble(this.arriveLng);
        dest.writeString(this.address);
        dest.writeInt(this.sort);
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.poiId);
    }

    public PassingPointsEntity() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; the status from the parcel replaces the
     * STATUS_WAIT_PASS default.
     */
    public PassingPointsEntity(Parcel in) {
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.arriveLat = in.readDouble();
        this.arriveLng = in.readDouble();
        this.address = in.readString();
        this.sort = in.readInt();
        this.id = in.readString();
        this.status = in.readInt();
        this.poiId = in.readString();
    }

    public static final Creator<PassingPointsEntity> CREATOR = new Creator<PassingPointsEntity>() {
        @Override
        public PassingPointsEntity createFromParcel(Parcel source) {
            return new PassingPointsEntity(source);
        }

        @Override
        public PassingPointsEntity[] newArray(int size) {
            return new PassingPointsEntity[size];
        }
    };
}
