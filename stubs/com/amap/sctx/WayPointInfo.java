// Stand-in for the AMap driver/passenger sync (SCTX) SDK class WayPointInfo (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

/** A way point of an order: type (c), user or order id (d), position (a) and marker style (b). */
public class WayPointInfo implements Parcelable {
    private int type;
    private String id;
    private LatLng position;
    private Style style;

    public WayPointInfo(int type, String id, LatLng position) {
        this.type = type;
        this.id = id;
        this.position = position;
    }

    protected WayPointInfo(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.position = in.readParcelable(LatLng.class.getClassLoader());
    }

    public LatLng a() { return position; }

    public LatLng getPosition() { return position; }

    public Style b() { return style; }

    public int c() { return type; }

    public String d() { return id; }

    public void h(Style style) { this.style = style; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeParcelable(position, flags);
    }

    public static final Creator<WayPointInfo> CREATOR = new Creator<WayPointInfo>() {
        @Override
        public WayPointInfo createFromParcel(Parcel source) { return new WayPointInfo(source); }

        @Override
        public WayPointInfo[] newArray(int size) { return new WayPointInfo[size]; }
    };

    /** Marker icon and anchor of a way point; d tells whether it shows. */
    public static class Style {
        private BitmapDescriptor icon;
        private float anchorU = 0.5f;
        private float anchorV = 1f;
        private boolean visible = true;

        public Style h(BitmapDescriptor icon) { this.icon = icon; return this; }

        public Style g(float u, float v) { this.anchorU = u; this.anchorV = v; return this; }

        public BitmapDescriptor a() { return icon; }

        public boolean d() { return visible && icon != null; }
    }
}
