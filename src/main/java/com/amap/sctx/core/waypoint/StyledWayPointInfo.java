/*
 * Extends WayPointInfo with a style index and routing bookkeeping: step index, priority, weight,
 * order, a lock flag, arrived and passed flags, and a tag. Locking ties fields together: setLocked
 * zeroes stepIndex and weight, and setStepIndex is ignored while locked. toWayPointInfo turns the
 * point back into a plain WayPointInfo. Only part of the state is parceled: arrived and passed are
 * not written, so a restored point has both false.
 */
package com.amap.sctx.core.waypoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.WayPointInfo;

public class StyledWayPointInfo extends WayPointInfo {
    public int styleIndex;
    public int stepIndex;
    public int priority;
    public int weight;
    public int order;
    public boolean locked = false;
    public boolean arrived = false;
    public boolean passed = false;
    public String tag = null;

    public StyledWayPointInfo(int id, String name, LatLng position, int styleIndex) {
        super(id, name, position);
        this.styleIndex = styleIndex;
    }

    /**
     * The source's c(), d() and a() results are passed in that order to the base constructor, then
     * its b() is handed to h(). The added fields start at their defaults, and styleIndex comes
     * from the argument.
     */
    public StyledWayPointInfo(WayPointInfo wayPointInfo, int styleIndex) {
        this(wayPointInfo.c(), wayPointInfo.d(), wayPointInfo.a(), styleIndex);
        h(wayPointInfo.b());
    }

    /**
     * markPassed and markArrived only ever set their flags; nothing here clears them again.
     */
    public final void markPassed()
    {
        this.passed = true;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * Returns false when b() gives null; otherwise the result is that Style's d().
     */
    public final boolean hasVisibleStyle() {
        WayPointInfo.Style style = b();
        return (style != null) && (style.d());
    }

    /**
     * Copies only the base-class values through the same c(), d(), a() and b()/h() calls. Style
     * index, step, priority, weight, order, flags and tag are dropped.
     */
    public final WayPointInfo toWayPointInfo()
    {
        WayPointInfo wayPointInfo = new WayPointInfo(c(), d(), a());
        wayPointInfo.h(b());
        return wayPointInfo;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Example: with stepIndex 5 and weight 3, setLocked(true) makes both 0, and a later
     * setStepIndex(7) has no effect. setLocked(false) zeroes them again, after which
     * setStepIndex(7) sets 7. setWeight is not blocked by the lock.
     */
    public final void setLocked(boolean locked)
    {
        this.locked = locked;
        this.stepIndex = 0;
        this.weight = 0;
    }

    public final int getOrder() {
        return this.order;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setStepIndex(int stepIndex) {
        // a locked point keeps its step index
        if (this.locked) {
            return;
        }
        this.stepIndex = stepIndex;
    }

    public final int getStepIndex() {
        return this.stepIndex;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isArrived() {
        return this.arrived;
    }

    public final void markArrived()
    {
        this.arrived = true;
    }

    public final boolean isPassed() {
        return this.passed;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // Base-class fields go first; the Parcel constructor's super(in) must consume them before
        // the int fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.styleIndex);
        dest.writeInt(this.stepIndex);
        dest.writeInt(this.priority);
        dest.writeInt(this.weight);
        dest.writeInt(this.order);
        // locked is stored as 1 or 0 and read back as true only for 1.
        dest.writeInt(this.locked ? 1 : 0);
        dest.writeString(this.tag);
    }

    public StyledWayPointInfo(Parcel in) {
        super(in);
        this.styleIndex = in.readInt();
        this.stepIndex = in.readInt();
        this.priority = in.readInt();
        this.weight = in.readInt();
        this.order = in.readInt();
        this.locked = (in.readInt() == 1);
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<StyledWayPointInfo> CREATOR = new Parcelable.Creator<StyledWayPointInfo>()
    {
        public final StyledWayPointInfo createFromParcel(Parcel source) {
            return new StyledWayPointInfo(source);
        }

        public final StyledWayPointInfo[] newArray(int size) {
            return new StyledWayPointInfo[size];
        }
    };
}
