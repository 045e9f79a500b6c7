/*
 * Plain holder for a place: a coordinate plus text fields for address, city name, label and
 * district, with accessors and Parcel support. Any field may be null; nothing here checks or fills
 * them.
 */
package com.amap.sctx.core.waypoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public final class AddressPoint
    implements Parcelable
{
    public LatLng location;
    public String address;
    public String cityName;
    public String label;
    public String district;

    public AddressPoint() {}

    public final String getLabel()
    {
        return this.label;
    }

    public final void setLocation(LatLng location) {
        this.location = location;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final int describeContents() {
        return 0;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final LatLng getLocation() {
        return this.location;
    }

    /**
     * The wire order is label, address, district, cityName, then location, which differs from the
     * field declaration order. The Parcel constructor must read in this same order, or strings
     * land in the wrong fields.
     */
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.label);
        dest.writeString(this.address);
        dest.writeString(this.district);
        dest.writeString(this.cityName);
        // writeParcelable stores the class name before the coordinate, and a null location is
        // written and read back as null.
        dest.writeParcelable(this.location, flags);
    }

    public AddressPoint(Parcel in) {
        this.label = in.readString();
        this.address = in.readString();
        this.district = in.readString();
        this.cityName = in.readString();
        // The LatLng class loader is passed so the stored class name can be resolved when the
        // coordinate is read.
        this.location = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddressPoint> CREATOR = new Parcelable.Creator<AddressPoint>()
    {
        public final AddressPoint createFromParcel(Parcel source) {
            return new AddressPoint(source);
        }

        public final AddressPoint[] newArray(int size) {
            return new AddressPoint[size];
        }
    };
}
