/*
 * A response envelope whose data is typed only as Parcelable. The inherited code, message and
 * detail plus that data pass through a Parcel in one order, and the CREATOR rebuilds the envelope
 * through the Parcel constructor.
 */
package com.amap.sctx.request.selectroute.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.selectroute.query.SelectRouteDetail;

import push.net.BaseResponse;

public class SelectRouteUpload extends BaseResponse<Parcelable> implements Parcelable {

    public SelectRouteUpload() {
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
        // data is a Parcelable or null. It is read back with the SelectRouteDetail class loader.
        dest.writeParcelable(this.data, flags);
    }

    public SelectRouteUpload(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.detail = in.readString();
        // Because data is typed only as Parcelable, readParcelable relies on the class name stored
        // by writeParcelable to pick the concrete type. The loader passed here must be able to
        // load that class.
        this.data = in.readParcelable(SelectRouteDetail.class.getClassLoader());
    }

    public static final Creator<SelectRouteUpload> CREATOR = new Creator<SelectRouteUpload>() {
        @Override
        public SelectRouteUpload createFromParcel(Parcel source) {
            return new SelectRouteUpload(source);
        }

        @Override
        public SelectRouteUpload[] newArray(int size) {
            return new SelectRouteUpload[size];
        }
    };
}
