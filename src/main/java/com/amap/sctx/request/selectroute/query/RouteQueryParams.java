/*
 * Collects the inputs for a route query (session, strategy, avoid flags, vehicle type, start and
 * end points, via points, city and plate number) plus paging and mode fields, and moves them
 * across a Parcel. writeToParcel and the Parcel constructor handle sessionId through plateNumber
 * in one fixed order. The CREATOR rebuilds an instance through that constructor.
 */
package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.core.waypoint.AddressPoint;

import java.util.List;

public class RouteQueryParams implements Parcelable {

    public String sessionId;

    public int strategy;

    public int avoidFlags;

    public int vehicleType;

    public LatLng startPoint = null;

    public LatLng endPoint = null;

    /**
     * May be null. writeTypedList writes a -1 length for null, and createTypedArrayList returns
     * null for it, so a null list survives a round trip.
     */
    public List<AddressPoint> viaPoints = null;

    public String city = null;

    public String plateNumber;

    public int startIndex = 0;

    public int count = 0;

    /**
     * resultLimit defaults to 1, while startIndex, count and mode default to 0.
     */
    public int resultLimit = 1;

    public int mode = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeInt(this.strategy);
        dest.writeInt(this.avoidFlags);
        dest.writeInt(this.vehicleType);
        // Both points are nested Parcelables. Each may be null and is read back as null.
        dest.writeParcelable(this.startPoint, flags);
        dest.writeParcelable(this.endPoint, flags);
        dest.writeTypedList(this.viaPoints);
        dest.writeString(this.city);
        dest.writeString(this.plateNumber);
    }

    public RouteQueryParams() {
    }

    public RouteQueryParams(Parcel in) {
        this.sessionId = in.readString();
        this.strategy = in.readInt();
        this.avoidFlags = in.readInt();
        this.vehicleType = in.readInt();
        this.startPoint = in.readParcelable(LatLng.class.getClassLoader());
        this.endPoint = in.readParcelable(LatLng.class.getClassLoader());
        // Uses the AddressPoint CREATOR directly, so the list elements carry no class names in the
        // Parcel, unlike the two points read just above.
        this.viaPoints = in.createTypedArrayList(AddressPoint.CREATOR);
        this.city = in.readString();
        this.plateNumber = in.readString();
    }

    public static final Creator<RouteQueryParams> CREATOR = new Creator<RouteQueryParams>() {
        @Override
        public RouteQueryParams createFromParcel(Parcel source) {
            return new RouteQueryParams(source);
        }

        @Override
        public RouteQueryParams[] newArray(int size) {
            return new RouteQueryParams[size];
        }
    };
}
