/*
 * Holds one alert (an id, an integer type and a message) and carries it across a Parcel.
 * writeToParcel and the Parcel constructor handle the same three fields in the same order, and the
 * CREATOR relies on that to rebuild instances.
 */
package com.amap.sctx.request.push.alert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 告警信息
 */
public class AlertInfo implements Parcelable {

    public String alertId;
    public int alertType;
    public String alertMessage;

    public final int getAlertType() {
        return alertType;
    }

    public final void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public final void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public final String getAlertMessage() {
        return alertMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: string, int, string. Changing one side
        // alone shifts every later read.
        dest.writeString(this.alertId);
        dest.writeInt(this.alertType);
        dest.writeString(this.alertMessage);
    }

    /**
     * Empty constructor. The fields stay null or 0 until a caller sets them.
     */
    public AlertInfo() {
    }

    public AlertInfo(Parcel in) {
        this.alertId = in.readString();
        this.alertType = in.readInt();
        this.alertMessage = in.readString();
    }

    public static final Parcelable.Creator<AlertInfo> CREATOR = new Parcelable.Creator<AlertInfo>() {
        public AlertInfo createFromParcel(Parcel source) {
            return new AlertInfo(source);
        }

        public AlertInfo[] newArray(int size) {
            return new AlertInfo[size];
        }
    };
}
