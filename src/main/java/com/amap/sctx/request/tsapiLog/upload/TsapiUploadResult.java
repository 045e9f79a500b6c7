/*
 * Parcelable result holding a code, message and detail. Its parcel layout, an int then two
 * strings, matches TsapiLogUploadBody field for field.
 */
package com.amap.sctx.request.tsapiLog.upload;

import android.os.Parcel;
import android.os.Parcelable;

public final class TsapiUploadResult implements Parcelable{
    public int code;
    public String message;
    public String detail;

    public TsapiUploadResult() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        // The unqualified names here are the same fields the constructor assigns through this, so
        // writes and reads stay in step. Null strings are written and come back as null.
        parcel.writeInt(code);
        parcel.writeString(message);
        parcel.writeString(detail);
    }

    public TsapiUploadResult(Parcel in){
        this.code=in.readInt();
        this.message=in.readString();
        this.detail=in.readString();
    }

    public static final Creator<TsapiUploadResult> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static TsapiUploadResult fromParcel(Parcel in) {
            return new TsapiUploadResult(in);
        }

        public static TsapiUploadResult[] newArrayOf(int size) {
            return new TsapiUploadResult[size];
        }

    };

}
