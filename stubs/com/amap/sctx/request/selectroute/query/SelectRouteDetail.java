// Stand-in for the AMap SCTX SDK's SelectRouteDetail (com.amap.sctx.request.selectroute.query, not served): the payload of a route-selection answer, parcelled as a whole; no field of it is read here.
package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectRouteDetail implements Parcelable {
    public SelectRouteDetail() {
    }

    protected SelectRouteDetail(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SelectRouteDetail> CREATOR = new Creator<SelectRouteDetail>() {
        @Override
        public SelectRouteDetail createFromParcel(Parcel source) {
            return new SelectRouteDetail(source);
        }

        @Override
        public SelectRouteDetail[] newArray(int size) {
            return new SelectRouteDetail[size];
        }
    };
}
