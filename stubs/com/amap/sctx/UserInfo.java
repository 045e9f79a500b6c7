// Stand-in for the AMap driver/passenger sync (SCTX) SDK class UserInfo (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import android.os.Parcel;
import android.os.Parcelable;

/** A passenger of the order: id (n) and the route indexes of its pick-up (k/b), drop-off (m/a) and way point (j/d). */
public class UserInfo implements Parcelable {
    private String id;
    private int startIndex;
    private int endIndex;
    private int wayIndex;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.id = in.readString();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.wayIndex = in.readInt();
    }

    public int a() { return endIndex; }

    public int b() { return startIndex; }

    public int d() { return wayIndex; }

    /** The index the passenger's part of the route starts from: its way point when it has one. */
    public int g() { return wayIndex > 0 ? wayIndex : startIndex; }

    public void n(String id) { this.id = id; }

    public void k(int startIndex) { this.startIndex = startIndex; }

    public void m(int endIndex) { this.endIndex = endIndex; }

    public void j(int wayIndex) { this.wayIndex = wayIndex; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
        dest.writeInt(wayIndex);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) { return new UserInfo(source); }

        @Override
        public UserInfo[] newArray(int size) { return new UserInfo[size]; }
    };
}
