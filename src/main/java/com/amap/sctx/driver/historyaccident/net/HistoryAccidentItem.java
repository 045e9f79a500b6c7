/*
 * Carries a title and a description string as one Parcelable item, which HistoryAccidentList
 * writes and rebuilds inside its typed list.
 */
package com.amap.sctx.driver.historyaccident.net;

import android.os.Parcel;
import android.os.Parcelable;

public final class HistoryAccidentItem implements Parcelable {
    public String title;
    public String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // title is written before desc, and the Parcel constructor reads them back in that order.
        // A null string is written and read back as null.
        dest.writeString(title);
        dest.writeString(desc);
    }

    public HistoryAccidentItem() {

    }

    public HistoryAccidentItem(Parcel in) {
        title = in.readString();
        desc = in.readString();
    }

    /**
     * HistoryAccidentList passes this CREATOR to createTypedArrayList, which uses it to rebuild
     * each element of its list.
     */
    public static final Creator<HistoryAccidentItem> CREATOR = new Creator<HistoryAccidentItem>() {
        @Override
        public HistoryAccidentItem createFromParcel(Parcel source) {
            return new HistoryAccidentItem(source);
        }

        @Override
        public HistoryAccidentItem[] newArray(int size) {
            return new HistoryAccidentItem[size];
        }
    };
}
