/*
 * Works like the query envelope but carries a SelectRouteDetail. Code, message, detail and data
 * are written in that order and read back in that order by the Parcel constructor, which the
 * CREATOR calls.
 */
package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import push.net.BaseResponse;

public final class SelectRouteRequest extends BaseResponse<SelectRouteDetail> implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // These four writes must stay in step with the four reads in the Parcel constructor. data
        // goes last, as a nested Parcelable with its class name.
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.detail);
        dest.writeParcelable(this.data, flags);
    }

    public SelectRouteRequest() {
    }

    public SelectRouteRequest(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.detail = in.readString();
        // Returns null if data was null when it was written.
        this.data = in.readParcelable(SelectRouteDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<SelectRouteRequest> CREATOR = new Parcelable.Creator<SelectRouteRequest>() {
        public SelectRouteRequest createFromParcel(Parcel source) {
            return new SelectRouteRequest(source);
        }

        public SelectRouteRequest[] newArray(int size) {
            return new SelectRouteRequest[size];
        }
    };
}
