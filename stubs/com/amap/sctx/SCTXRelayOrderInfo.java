// Stand-in for the AMap driver/passenger sync (SCTX) SDK class SCTXRelayOrderInfo (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/** The next (relay) order: its id and its start point. */
public class SCTXRelayOrderInfo implements Parcelable {
    private final String orderId;
    private final LatLng start;

    public SCTXRelayOrderInfo(String orderId, LatLng start) {
        this.orderId = orderId;
        this.start = start;
    }

    protected SCTXRelayOrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.start = in.readParcelable(LatLng.class.getClassLoader());
    }

    public String a() { return orderId; }

    public LatLng b() { return start; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeParcelable(start, flags);
    }

    public static final Creator<SCTXRelayOrderInfo> CREATOR = new Creator<SCTXRelayOrderInfo>() {
        @Override
        public SCTXRelayOrderInfo createFromParcel(Parcel source) { return new SCTXRelayOrderInfo(source); }

        @Override
        public SCTXRelayOrderInfo[] newArray(int size) { return new SCTXRelayOrderInfo[size]; }
    };
}
