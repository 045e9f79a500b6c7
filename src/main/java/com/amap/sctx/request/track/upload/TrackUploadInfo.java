/*
 * Carries one track upload record between Android components by flattening its public fields into
 * a Parcel and rebuilding them. writeToParcel and the Parcel constructor must visit the fields in
 * exactly the same order and with matching types, because a Parcel stores no field names. A new
 * field therefore has to be added at the same position in both methods. The nested points, events,
 * start point, relay order and location are delegated to their own Parcelable implementations.
 */
package com.amap.sctx.request.track.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.core.routeinfo.RouteTrafficPath;
import com.amap.sctx.location.GpsLocation;

import java.util.List;

public class TrackUploadInfo implements Parcelable{

    public String traceId;
    public List<LatLng> points;
    public LatLng startPoint;
    public double distance;
    public String tag;
    public int state;
    public int source;
    public int type;
    public String deviceId;
    public String appKey;
    public String appVersion;
    public List<RouteTrafficPath>  events;
    public int count;
    public int index;
    public String remark;
    public String sessionId;
    public SCTXRelayOrderInfo relayOrder;
    /**
     * A new instance starts with flag, speed, mode and heading at 0, -1, 0 and -1. The Parcel
     * constructor overwrites all four with the parcelled values.
     */
    public int flag = 0;
    public int status;
    public float speed = -1;
    public int mode = 0;
    public int heading = -1;
    /**
     * An instance rebuilt from a Parcel gets this initializer value "1" again, not the sender's
     * value. Its sessionId and status come back as null and 0.
     */
    public String protocolVersion = "1";
    public String extra;
    public GpsLocation locationInfo;

    public TrackUploadInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // sessionId, status and protocolVersion are not parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.traceId);
        // A null list is written as a -1 length, and createTypedArrayList on the reading side
        // turns that back into null, not an empty list.
        dest.writeTypedList(this.points);
        dest.writeParcelable(this.startPoint, flags);
        dest.writeDouble(this.distance);
        dest.writeString(this.tag);
        dest.writeInt(this.state);
        dest.writeInt(this.source);
        dest.writeInt(this.type);
        dest.writeString(this.deviceId);
        dest.writeString(this.appKey);
        dest.writeString(this.appVersion);
        dest.writeTypedList(this.events);
        dest.writeInt(this.count);
        dest.writeInt(this.index);
        dest.writeString(this.remark);
        dest.writeParcelable(this.relayOrder, flags);
        dest.writeInt(this.flag);
        dest.writeFloat(this.speed);
        dest.writeInt(this.mode);
        dest.writeInt(this.heading);
        dest.writeString(this.extra);
        dest.writeParcelable(this.locationInfo, flags);
    }

    public TrackUploadInfo(Parcel in) {
        this.traceId = in.readString();
        // Each read mirrors the write at the same position. For example, the three ints after tag
        // are read as state, source and type. Swapping two writes would silently swap those
        // values.
        this.points = in.createTypedArrayList(LatLng.CREATOR);
        this.startPoint = in.readParcelable(LatLng.class.getClassLoader());
        this.distance = in.readDouble();
        this.tag = in.readString();
        this.state = in.readInt();
        this.source = in.readInt();
        this.type = in.readInt();
        this.deviceId = in.readString();
        this.appKey = in.readString();
        this.appVersion = in.readString();
        this.events = in.createTypedArrayList(RouteTrafficPath.CREATOR);
        this.count = in.readInt();
        this.index = in.readInt();
        this.remark = in.readString();
        this.relayOrder = in.readParcelable(SCTXRelayOrderInfo.class.getClassLoader());
        this.flag = in.readInt();
        this.speed = in.readFloat();
        this.mode = in.readInt();
        this.heading = in.readInt();
        this.extra = in.readString();
        this.locationInfo = in.readParcelable(GpsLocation.class.getClassLoader());
    }

    public static final Creator<TrackUploadInfo> CREATOR = new Creator<TrackUploadInfo>() {
        @Override
        public TrackUploadInfo createFromParcel(Parcel in) {
            return new TrackUploadInfo(in);
        }

        @Override
        public TrackUploadInfo[] newArray(int size) {
            return new TrackUploadInfo[size];
        }
    };

}
