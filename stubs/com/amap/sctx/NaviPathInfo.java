// Stand-in for the AMap driver/passenger sync (SCTX) SDK class NaviPathInfo (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import android.os.Parcel;
import android.os.Parcelable;

/** One calculated route: length (m), time (s), id, labels, toll and traffic light count. */
public class NaviPathInfo implements Parcelable {
    private int length;
    private int time;
    private String pathId;
    private String labels;
    private int tollCost;
    private int lightCount;

    public NaviPathInfo() {
    }

    protected NaviPathInfo(Parcel in) {
        this.length = in.readInt();
        this.time = in.readInt();
        this.pathId = in.readString();
        this.labels = in.readString();
        this.tollCost = in.readInt();
        this.lightCount = in.readInt();
    }


    public String g() { return pathId; }

    public void j(int length) { this.length = length; }

    public void k(int time) { this.time = time; }

    public void n(String pathId) { this.pathId = pathId; }

    public void l(String labels) { this.labels = labels; }

    public void o(int tollCost) { this.tollCost = tollCost; }

    public void p(int lightCount) { this.lightCount = lightCount; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(length);
        dest.writeInt(time);
        dest.writeString(pathId);
        dest.writeString(labels);
        dest.writeInt(tollCost);
        dest.writeInt(lightCount);
    }

    public static final Creator<NaviPathInfo> CREATOR = new Creator<NaviPathInfo>() {
        @Override
        public NaviPathInfo createFromParcel(Parcel source) { return new NaviPathInfo(source); }

        @Override
        public NaviPathInfo[] newArray(int size) { return new NaviPathInfo[size]; }
    };
}
