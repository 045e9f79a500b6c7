/*
 * Wraps a RouteQueryParams as the data of a BaseResponse, alongside the inherited code, message
 * and detail, and writes all four to a Parcel. The Parcel constructor reads them back in the same
 * order, and the CREATOR uses that constructor.
 */
package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import push.net.BaseResponse;

public class SelectRouteQuery extends BaseResponse<RouteQueryParams> implements Parcelable {

    public SelectRouteQuery() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.detail);
        // data may be null. writeParcelable records the null, and the constructor's readParcelable
        // returns null for it.
        dest.writeParcelable(this.data, flags);
    }

    public SelectRouteQuery(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.detail = in.readString();
        // The RouteQueryParams class loader lets readParcelable load the class named in the
        // Parcel.
        this.data = in.readParcelable(RouteQueryParams.class.getClassLoader());
    }

    public static final Creator<SelectRouteQuery> CREATOR = new Creator<SelectRouteQuery>() {
        @Override
        public SelectRouteQuery createFromParcel(Parcel source) {
            return new SelectRouteQuery(source);
        }

        @Override
        public SelectRouteQuery[] newArray(int size) {
            return new SelectRouteQuery[size];
        }
    };
}
