/*
 * Holds a code, a title and a content string, written to a Parcel and read back in the order int,
 * string, string. The CREATOR turns a Parcel back into an entry through the Parcel constructor.
 */
package com.amap.sctx.request.push.exchange.log;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExchangeLogEntry implements Parcelable {

    public int code;
    public String title;
    public String content;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be written and read at the same position in both this method
        // and the Parcel constructor.
        dest.writeInt(this.code);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public ExchangeLogEntry() {
    }

    /**
     * Reads exactly in the write order, so the values land in the fields they came from.
     */
    public ExchangeLogEntry(Parcel in) {
        this.code = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ExchangeLogEntry> CREATOR = new Parcelable.Creator<ExchangeLogEntry>() {
        public ExchangeLogEntry createFromParcel(Parcel source) {
            return new ExchangeLogEntry(source);
        }

        public ExchangeLogEntry[] newArray(int size) {
            return new ExchangeLogEntry[size];
        }
    };
}
