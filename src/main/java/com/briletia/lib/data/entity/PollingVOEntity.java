/*
 * Carries the wait in seconds before the next poll, and passes it through Parcel as a single int.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PollingVOEntity implements Parcelable {

    /**
     * 下次轮询间隔
     */
    public int intervalSecond;

    /**
     * The only constructor; it reads the one int that writeToParcel writes, so any new field needs
     * changes in both places.
     */
    public PollingVOEntity(Parcel in) {
        this.intervalSecond = in.readInt();
    }

    public static final Creator<PollingVOEntity> CREATOR = new Creator<PollingVOEntity>() {
        @Override
        public PollingVOEntity createFromParcel(Parcel in) {
            return new PollingVOEntity(in);
        }

        @Override
        public PollingVOEntity[] newArray(int size) {
            return new PollingVOEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.intervalSecond);
    }
}
