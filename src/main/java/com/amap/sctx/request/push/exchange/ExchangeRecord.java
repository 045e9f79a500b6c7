/*
 * Wraps a single ExchangeLog so it can travel through a Parcel as a nested Parcelable. The record
 * writes nothing but that log, and the Parcel constructor reads it back, so a record is a
 * one-field envelope.
 */
package com.amap.sctx.request.push.exchange;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.push.exchange.log.ExchangeLog;

public final class ExchangeRecord implements Parcelable, Cloneable {

    /**
     * May be null. writeParcelable records the null, and readParcelable returns null for it.
     */
    public ExchangeLog log;

    public ExchangeRecord(ExchangeLog log) {
        this.log = log;
    }

    public final ExchangeLog getLog() {
        return log;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the log's own fields, and the reading
        // side uses that name.
        dest.writeParcelable(this.log, flags);
    }

    public ExchangeRecord(Parcel in) {
        // The ExchangeLog class loader resolves the concrete class that writeParcelable recorded.
        this.log = in.readParcelable(ExchangeLog.class.getClassLoader());
    }

    public static final Parcelable.Creator<ExchangeRecord> CREATOR = new Parcelable.Creator<ExchangeRecord>() {
        public ExchangeRecord createFromParcel(Parcel source) {
            return new ExchangeRecord(source);
        }

        public ExchangeRecord[] newArray(int size) {
            return new ExchangeRecord[size];
        }
    };
}
