/*
 * Describes a route entry (name, address, status, segment index, id, code, optional map location,
 * priority and an enabled flag) and copies it to and from a Parcel. writeToParcel and the Parcel
 * constructor walk the nine fields in one fixed order. The CREATOR at the top of the class
 * rebuilds instances through that constructor.
 */
package com.amap.sctx.request.push.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 路线信息
 */
public class RouteInfo implements Parcelable {
    public static final Creator<RouteInfo> CREATOR = new Creator<RouteInfo>() {
        @Override
        public RouteInfo createFromParcel(Parcel source) {
            return new RouteInfo(source);
        }

        @Override
        public RouteInfo[] newArray(int size) {
            return new RouteInfo[size];
        }
    };

    //路线名称
    public String name;
    //路线地址
    public String address;
    //路线状态
    public int status = -1;
    public int segmentIndex;
    public String routeId;
    public String code;
    //线路位置信息
    public LatLng location = null;
    //线路优先级
    public int priority = -1;
    //该路线是否开启 默认不开启
    public boolean enabled = false;

    public final String getName() {
        return name;
    }

    public final void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public final void setLocation(LatLng location) {
        this.location = location;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAddress() {
        return address;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public final int getStatus() {
        return status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final int getSegmentIndex() {
        return segmentIndex;
    }

    public final String getRouteId() {
        return routeId;
    }

    public final LatLng getLocation() {
        return location;
    }

    /**
     * A default instance has status -1, priority -1, a null location and enabled false until a
     * caller sets them.
     */
    public RouteInfo() {
    }

    public RouteInfo(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.status = in.readInt();
        this.segmentIndex = in.readInt();
        this.routeId = in.readString();
        this.code = in.readString();
        // location may be null. writeParcelable writes a null marker, and this read returns null
        // for it.
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.priority = in.readInt();
        // enabled travels as a single byte. Only 1 reads as true; any other byte reads as false.
        this.enabled = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeInt(this.status);
        dest.writeInt(this.segmentIndex);
        dest.writeString(this.routeId);
        dest.writeString(this.code);
        // location is nested together with its class name, so it must be read with a loader that
        // can find LatLng, as the constructor does.
        dest.writeParcelable(this.location, flags);
        dest.writeInt(this.priority);
        // Booleans are written as byte 1 or 0 to match the readByte() == 1 test in the Parcel
        // constructor.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }
}
