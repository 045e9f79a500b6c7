/*
 * Holds one GPS fix: a time, satellite count, accuracy, bearing, speed, latitude, longitude and
 * altitude. It has plain final accessors and Parcel support. writeToParcel and the Parcel
 * constructor use one fixed order: a long, an int, three floats and three doubles. No value is
 * validated or converted on the way in or out.
 */
package com.amap.sctx.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Not final, but writeToParcel and CREATOR handle only these eight values. A subclass with extra
 * fields would need its own versions of both.
 */
public class GpsLocation implements Parcelable {
    public long time;
    /**
     * 搜星数目
     */
    public int satelliteCount;

    /**
     * 定位精度
     */
    public float accuracy;

    /**
     * 方位角
     */
    public float bearing;

    /**
     * 速度
     */
    public float speed;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 海拔
     */
    public double altitude;

    /**
     * The accessors are final so subclasses cannot override them. The public fields can still be
     * written directly.
     */
    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final int getSatelliteCount() {
        return satelliteCount;
    }

    public final void setSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

    public final float getAccuracy() {
        return accuracy;
    }

    public final void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public final float getBearing() {
        return bearing;
    }

    public final void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public final float getSpeed() {
        return speed;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final double getAltitude() {
        return altitude;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly. Swapping
        // two floats, for example, would silently exchange bearing and speed on the receiving
        // side.
        dest.writeLong(time);
        dest.writeInt(satelliteCount);
        dest.writeFloat(accuracy);
        dest.writeFloat(bearing);
        dest.writeFloat(speed);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
    }

    /**
     * All fields start at zero, so an unset fix reads as time 0 at coordinates 0, 0.
     */
    public GpsLocation() {
    }

    /**
     * Values are restored exactly as written. A negative accuracy or an out-of-range latitude
     * passes through unchanged.
     */
    public GpsLocation(Parcel in) {
        time = in.readLong();
        satelliteCount = in.readInt();
        accuracy = in.readFloat();
        bearing = in.readFloat();
        speed = in.readFloat();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
    }


    public static final Creator<GpsLocation> CREATOR = new Creator<GpsLocation>() {
        @Override
        public GpsLocation createFromParcel(Parcel source) {
            return new GpsLocation(source);
        }

        @Override
        public GpsLocation[] newArray(int size) {
            return new GpsLocation[size];
        }
    };

}
