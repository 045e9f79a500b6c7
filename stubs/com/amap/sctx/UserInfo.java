// Stand-in for the AMap driver/passenger sync (SCTX) SDK class UserInfo (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A passenger of the order: id (n/h), order state (k/c) and the route indexes of its pick-up (m)
 * and drop-off (j). g..d is the part of the route to the pick-up, b..a the part carrying the passenger.
 */
public class UserInfo implements Parcelable {
    private String id;
    private int state;
    private int routeStartIndex;
    private int pickupIndex;
    private int dropIndex;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.id = in.readString();
        this.state = in.readInt();
        this.pickupIndex = in.readInt();
        this.dropIndex = in.readInt();
    }

    public int a() { return dropIndex; }

    public int b() { return pickupIndex; }

    public int c() { return state; }

    public int d() { return pickupIndex; }

    public int g() { return routeStartIndex; }

    public String h() { return id; }

    public void n(String id) { this.id = id; }

    public void k(int state) { this.state = state; }

    public void m(int pickupIndex) { this.pickupIndex = pickupIndex; }

    public void j(int dropIndex) { this.dropIndex = dropIndex; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(state);
        dest.writeInt(pickupIndex);
        dest.writeInt(dropIndex);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) { return new UserInfo(source); }

        @Override
        public UserInfo[] newArray(int size) { return new UserInfo[size]; }
    };
}
