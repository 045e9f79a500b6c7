/*
 * Groups a title, a summary and a list of HistoryAccidentItem entries, and parcels them as one
 * value. Items are written with writeTypedList and rebuilt through HistoryAccidentItem.CREATOR, so
 * the element format is defined by that class.
 */
package com.amap.sctx.driver.historyaccident.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class HistoryAccidentList implements Parcelable {
    public String title;
    public String summary;
    public List<HistoryAccidentItem> items;

    /**
     * title and summary have getters but no setters. They are filled by assigning the public
     * fields or by the Parcel constructor.
     */
    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public List<HistoryAccidentItem> getItems() {
        return items;
    }

    public void setItems(List<HistoryAccidentItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        // writeTypedList records a null list as a marker. createTypedArrayList then returns null
        // rather than an empty list, so readers of items must allow for null.
        dest.writeTypedList(items);
    }

    public HistoryAccidentList() {

    }

    public HistoryAccidentList(Parcel in) {
        title = in.readString();
        summary = in.readString();
        // The rebuilt list is an ArrayList, whatever List implementation was written.
        items = in.createTypedArrayList(HistoryAccidentItem.CREATOR);
    }

    public static final Creator<HistoryAccidentList> CREATOR = new Creator<HistoryAccidentList>() {
        @Override
        public HistoryAccidentList createFromParcel(Parcel source) {
            return new HistoryAccidentList(source);
        }

        @Override
        public HistoryAccidentList[] newArray(int size) {
            return new HistoryAccidentList[size];
        }
    };
}
