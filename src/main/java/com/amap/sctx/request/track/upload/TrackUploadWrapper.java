/*
 * Wraps a single TrackUploadInfo so it can be parcelled as one nested value. writeToParcel stores
 * it with writeParcelable, and the Parcel constructor reads it back using TrackUploadInfo's class
 * loader.
 */
package com.amap.sctx.request.track.upload;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackUploadWrapper implements Parcelable, Cloneable {
    /**
     * May be null. writeParcelable then writes a null marker and readParcelable returns null, so a
     * round trip keeps the null.
     */
    public TrackUploadInfo info =null;

    public TrackUploadWrapper(TrackUploadInfo info){
        this.info=info;
    }

    public final TrackUploadInfo getInfo(){
        return this.info;
    }

    public TrackUploadWrapper(Parcel in){
        // readParcelable uses this class loader to resolve the class name that writeParcelable
        // wrote and to find its CREATOR.
        ClassLoader classloader = com.amap.sctx.request.track.upload.TrackUploadInfo.class.getClassLoader();
        this.info=in.readParcelable(classloader);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        parcel.writeParcelable(this.info, flag);
    }

    public static final Creator<TrackUploadWrapper> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static com.amap.sctx.request.track.upload.TrackUploadWrapper fromParcel(Parcel in) {
            return new com.amap.sctx.request.track.upload.TrackUploadWrapper(in);
        }

        public static com.amap.sctx.request.track.upload.TrackUploadWrapper[] newArrayOf(int size) {
            return new com.amap.sctx.request.track.upload.TrackUploadWrapper[size];
        }

    };
}
