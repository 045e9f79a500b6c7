/*
 * Describes one stretch of a route by a congestion level and a start and end index, with a shared
 * table from status names to levels. Equality compares all three ints. The two indices are final
 * after construction, while the level stays assignable.
 */
package com.amap.sctx.core.routeinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class TrafficSegment implements Parcelable
{
    public int congestionLevel;
    public final int startIndex;
    public final int endIndex;
    /**
     * Public, static and mutable. The five names map to levels 0 through 4 in the order they are
     * put below, and a name not in the table yields null from get.
     */
    public static Map<String, Integer> statusLevels = new HashMap<String, Integer>();

    // traffic status names mapped to their congestion levels
    static {
        statusLevels.put("未知", Integer.valueOf(0));
        statusLevels.put("畅通", Integer.valueOf(1));
        statusLevels.put("缓行", Integer.valueOf(2));
        statusLevels.put("拥堵", Integer.valueOf(3));
        statusLevels.put("严重拥堵", Integer.valueOf(4));
    }

    /**
     * The status argument is stored unchanged as congestionLevel; nothing checks it against the
     * 0–4 table.
     */
    public TrafficSegment(int status, int startIndex, int endIndex)
    {
        this.congestionLevel = status;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }
        if (!(o instanceof TrafficSegment)) {
            return false;
        }
        // Two segments are equal only when level, start and end all match. For example, (2,0,10)
        // equals (2,0,10) but not (3,0,10).
        if ((((TrafficSegment)o).congestionLevel == this.congestionLevel) && (((TrafficSegment)o).startIndex == this.startIndex) && (((TrafficSegment)o).endIndex == this.endIndex)) {
            return true;
        }
        return false;
    }

    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.congestionLevel);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
    }

    /**
     * Reads the three ints in the same order writeToParcel wrote them.
     */
    public TrafficSegment(Parcel in) {
        this.congestionLevel = in.readInt();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
    }

    public static final Parcelable.Creator<TrafficSegment> CREATOR = new Parcelable.Creator<TrafficSegment>()
    {
        public final TrafficSegment createFromParcel(Parcel source) {
            return new TrafficSegment(source);
        }

        public final TrafficSegment[] newArray(int size) {
            return new TrafficSegment[size];
        }
    };
}
