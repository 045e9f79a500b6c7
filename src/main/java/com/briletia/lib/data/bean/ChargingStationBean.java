/*
 * Carries the query parameters for a paged charging-station list request, and lets them pass
 * between Android components as a Parcelable. Fields are public and set directly. A new instance
 * starts at page 1, 20 per page, distance 5 and sort 1, with the four lists and the name left
 * null. writeToParcel and the Parcel constructor must handle the fields in the same order, which
 * differs from the order they are declared in.
 */
package com.briletia.lib.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <p>请求电站列表数据参数设置
 */
public class ChargingStationBean implements Parcelable {
    /**
     * 每页的数量
     */
    public int pageSize = 20;

    /**
     * 分页页码
     */
    public int curPage = 1;

    /**
     * 区域uuid集合
     */
    public ArrayList<String> areaUuidList;

    /**
     * 快充
     */
    public ArrayList<String> fastChargeStatus;

    /**
     * 驻车费状态
     */
    public ArrayList<String> parkFeeStatus;

    /**
     * 供应商
     */
    public ArrayList<String> supplierUuidList;


    /**
     * 距离范围
     */
    public double distance = 5d;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 排序方式
     */
    public int sort = 1;

    /**
     * 关键字搜索
     */
    public String stationName;


    /**
     * Used when building a fresh query; every field default above stays until a caller overwrites
     * it.
     */
    public ChargingStationBean() {
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "ChargingStationBean{" +
                "stationName='" + stationName + '\'' +
                ", areaUuidList=" + areaUuidList +
                ", fastChargeStatus=" + fastChargeStatus +
                ", parkFeeStatus=" + parkFeeStatus +
                ", supplierUuidList=" + supplierUuidList +
                ", distance=" + distance +
                ", pageSize=" + pageSize +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", sort=" + sort +
                ", curPage=" + curPage +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is stationName, the four lists, distance, pageSize, longitude, latitude,
        // sort, curPage. A new field must go in at the same position here and in the Parcel
        // constructor, or every later value is read into the wrong field.
        dest.writeString(this.stationName);
        // A null list is written with a negative length, and createStringArrayList turns that back
        // into null, so unset lists round-trip as null.
        dest.writeStringList(this.areaUuidList);
        dest.writeStringList(this.fastChargeStatus);
        dest.writeStringList(this.parkFeeStatus);
        dest.writeStringList(this.supplierUuidList);
        dest.writeDouble(this.distance);
        dest.writeInt(this.pageSize);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.sort);
        dest.writeInt(this.curPage);
    }

    /**
     * Overwrites all eleven fields from the parcel, so the field defaults never survive
     * unparceling.
     */
    public ChargingStationBean(Parcel in) {
        this.stationName = in.readString();
        this.areaUuidList = in.createStringArrayList();
        this.fastChargeStatus = in.createStringArrayList();
        this.parkFeeStatus = in.createStringArrayList();
        this.supplierUuidList = in.createStringArrayList();
        this.distance = in.readDouble();
        this.pageSize = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.sort = in.readInt();
        this.curPage = in.readInt();
    }

    /**
     * Static CREATOR that Android's Parcel machinery looks up to rebuild single instances and
     * arrays of this type.
     */
    public static final Creator<ChargingStationBean> CREATOR = new Creator<ChargingStationBean>() {
        @Override
        public ChargingStationBean createFromParcel(Parcel source) {
            return new ChargingStationBean(source);
        }

        @Override
        public ChargingStationBean[] newArray(int size) {
            return new ChargingStationBean[size];
        }
    };
}
