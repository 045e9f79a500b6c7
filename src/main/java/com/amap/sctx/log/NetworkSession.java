/*
 * Records one network session: a name, start and end times and a network type, parcelled in that
 * order. The only logic is in setNetworkType, which substitutes "WIFI" for null or empty input.
 */
package com.amap.sctx.log;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class NetworkSession implements Parcelable {
    /**
     * Network Name
     */
    public String name;
    /**
     * Session Start Time
     */
    public long startTime;
    /**
     * Session End Time
     */
    public long endTime;
    /**
     * Network Type
     */
    public String networkType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        // Example: null or "" stores "WIFI", while "4G" is kept as given. The default applies only
        // through this setter. Direct field writes and the Parcel constructor can still leave
        // networkType null.
        this.networkType = TextUtils.isEmpty(networkType) ? "WIFI" : networkType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, start, end, type. The Parcel constructor below must read the
        // fields in this same order.
        dest.writeString(name);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(networkType);
    }

    public NetworkSession() {
    }

    /**
     * networkType is read back raw, without going through the "WIFI" default in setNetworkType.
     */
    public NetworkSession(Parcel in) {
        name = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        networkType = in.readString();
    }

    public static final Creator<NetworkSession> CREATOR = new Creator<NetworkSession>() {
        @Override
        public NetworkSession createFromParcel(Parcel source) {
            return new NetworkSession(source);
        }

        @Override
        public NetworkSession[] newArray(int size) {
            return new NetworkSession[size];
        }
    };
}
