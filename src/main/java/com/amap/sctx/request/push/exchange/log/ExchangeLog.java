/*
 * Holds a code plus title and content text. It is flattened to a Parcel as int, string, string and
 * rebuilt by the CREATOR through the Parcel constructor, which reads in the same order.
 */
package com.amap.sctx.request.push.exchange.log;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExchangeLog implements Parcelable {

    public int code;
    public String title;
    public String content;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order int, string, string must mirror the Parcel constructor below.
        dest.writeInt(this.code);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Empty constructor for callers that fill the public fields directly.
     */
    public ExchangeLog() {
    }

    public ExchangeLog(Parcel in) {
        this.code = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ExchangeLog> CREATOR = new Parcelable.Creator<ExchangeLog>() {
        public ExchangeLog createFromParcel(Parcel source) {
            return new ExchangeLog(source);
        }

        public ExchangeLog[] newArray(int size) {
            return new ExchangeLog[size];
        }
    };

}
