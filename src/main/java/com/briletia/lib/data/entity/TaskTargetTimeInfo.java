/*
 * Carries two target arrival times that can be sent through an Android Parcel and merged from a
 * newer copy. writeToParcel writes pickUpTargetArriveTime and then transportTargetArriveTime, and
 * the Parcel constructor reads them back in that same order, so any change to one must be matched
 * in the other.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskTargetTimeInfo implements Parcelable, Cloneable {
    /**
     * 接送目标送达时间
     */
    public long pickUpTargetArriveTime;
    /**
     * 运营目标送达时间
     */
    public long transportTargetArriveTime;


    /**
     * As the only declared constructor, it removes the implicit no-argument one, so every instance
     * is built from a Parcel.
     */
    public TaskTargetTimeInfo(Parcel in) {
        pickUpTargetArriveTime = in.readLong();
        transportTargetArriveTime = in.readLong();
    }

    public static final Parcelable.Creator<TaskTargetTimeInfo> CREATOR = new Parcelable.Creator<TaskTargetTimeInfo>() {
        public TaskTargetTimeInfo createFromParcel(Parcel in) {
            return new TaskTargetTimeInfo(in);
        }

        public TaskTargetTimeInfo[] newArray(int size) {
            return new TaskTargetTimeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 更新时间
     */
    public void updateTime(TaskTargetTimeInfo info) {
        // Null input is ignored, and each time is copied only when the incoming value is above 0.
        // For example, (100, 200) merged with (0, 300) becomes (100, 300).
        if (info == null) return;
        if (info.pickUpTargetArriveTime > 0) {
            pickUpTargetArriveTime = info.pickUpTargetArriveTime;
        }
        if (info.transportTargetArriveTime > 0) {
            transportTargetArriveTime = info.transportTargetArriveTime;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pickUpTargetArriveTime);
        dest.writeLong(transportTargetArriveTime);

    }
}
