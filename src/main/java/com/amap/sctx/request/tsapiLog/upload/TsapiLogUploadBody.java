/*
 * Plain holder for a code, message and detail. It parcels them as an int followed by two strings
 * and rebuilds them in the same order.
 */
package com.amap.sctx.request.tsapiLog.upload;

import android.os.Parcel;
import android.os.Parcelable;

public final class TsapiLogUploadBody implements Parcelable {
    public int code;
    public String message;
    public String detail;

    public TsapiLogUploadBody() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.detail);
    }

    /**
     * Reads must follow the write order exactly. message and detail are both strings, so swapping
     * them would not fail but would exchange their contents.
     */
    public TsapiLogUploadBody(Parcel in){
        this.code=in.readInt();
        this.message=in.readString();
        this.detail=in.readString();
    }


    public static final Creator<TsapiLogUploadBody> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static TsapiLogUploadBody fromParcel(Parcel in) {
            return new TsapiLogUploadBody(in);
        }

        public static TsapiLogUploadBody[] newArrayOf(int size) {
            return new TsapiLogUploadBody[size];
        }

    };
}
