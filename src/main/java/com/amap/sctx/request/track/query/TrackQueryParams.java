/*
 * Holds the parameters of a track query (trip id, point count, data version, begin and end times,
 * timestamp, finished flag, status, device id and an extra string) and passes them through a
 * Parcel. The main constructor sets every field except version and extra; version starts as "0",
 * and extra is set separately through setExtra. writeToParcel and the Parcel constructor share one
 * field order, and the CREATOR rebuilds instances through that constructor.
 */
package com.amap.sctx.request.track.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackQueryParams implements Parcelable, Cloneable {

    // 轨迹请求id
    public String tripId;

    // 轨迹点的数量
    public int pointCount;

    // 轨迹数据版本号
    public String version = "0";

    // 轨迹开始时间
    public String beginTime;

    // 轨迹结束时间
    public String endTime;

    // 轨迹请求的时间戳
    public long timestamp;

    // 是否为结束轨迹
    public boolean finished;

    // 轨迹状态
    public int status;

    // 请求设备标识
    public String deviceId;

    // 扩展数据
    public String extra;

    /**
     * Parameter names differ from field names: pointsize goes to pointCount, begintime and endtime
     * to beginTime and endTime, and deviceid to deviceId.
     */
    public TrackQueryParams(
            String tripId,
            int pointsize,
            String begintime,
            String endtime,
            long timestamp,
            boolean finished,
            int status,
            String deviceid) {
        this.tripId = tripId;
        this.pointCount = pointsize;
        this.beginTime = begintime;
        this.endTime = endtime;
        this.timestamp = timestamp;
        this.finished = finished;
        this.status = status;
        this.deviceId = deviceid;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final int getPointCount() {
        return this.pointCount;
    }

    public final String getVersion() {
        return this.version;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getBeginTime() {
        return this.beginTime;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getExtra() {
        return this.extra;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tripId);
        dest.writeInt(this.pointCount);
        dest.writeString(this.version);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        // timestamp is the only long. It is written with writeLong and read with readLong at the
        // same position.
        dest.writeLong(this.timestamp);
        // finished is written as an int, 1 for true and 0 for false, because the constructor reads
        // it back with readInt.
        dest.writeInt(this.finished ? 1 : 0);
        dest.writeInt(this.status);
        dest.writeString(this.deviceId);
    }

    /**
     * Reads in the same order as writeToParcel: tripId, pointCount, version, beginTime, endTime,
     * timestamp, finished, status, deviceId.
     */
    public TrackQueryParams(Parcel in) {
        this.pointCount = 0;
        this.tripId = in.readString();
        this.pointCount = in.readInt();
        // version comes from the Parcel and replaces the "0" default. A null written there reads
        // back as null.
        this.version = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.timestamp = in.readLong();
        // A positive value, such as the 1 written for true, yields true. A 0 yields false.
        this.finished = in.readInt() > 0;
        this.status = in.readInt();
        this.deviceId = in.readString();
    }

    public static final Parcelable.Creator<TrackQueryParams> CREATOR = new Parcelable.Creator<TrackQueryParams>() {
        public TrackQueryParams createFromParcel(Parcel source) {
            return new TrackQueryParams(source);
        }

        public TrackQueryParams[] newArray(int size) {
            return new TrackQueryParams[size];
        }
    };
}
