/*
 * Parcelable holder for one dispatch line entry of an order: an extended business-line id, a fare
 * method and a planned fare. OrderBean keeps a list of these in acceptBizLineList. Values travel
 * through a Parcel in the fixed order int, int, double.
 */
package com.briletia.lib.data.push;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailLinePushEntity implements Parcelable {
    private int         expandBizLine;
    private int         fareMethod;
    private double      planFare;

    public int getExpandBizLine() {
        return expandBizLine;
    }

    public int getFareMethod() {
        return fareMethod;
    }

    public double getPlanFare() {
        return planFare;
    }

    public void setExpandBizLine(int expandBizLine) {
        this.expandBizLine = expandBizLine;
    }

    public void setFareMethod(int fareMethod) {
        this.fareMethod = fareMethod;
    }

    public void setPlanFare(double planFare) {
        this.planFare = planFare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; swapping the two ints would
        // silently exchange expandBizLine and fareMethod on read.
        dest.writeInt(this.expandBizLine);
        dest.writeInt(this.fareMethod);
        dest.writeDouble(this.planFare);
    }

    /**
     * This is the only declared constructor, so Java adds no no-arg one and every new instance
     * needs a Parcel, normally supplied through CREATOR.
     */
    public OrderDetailLinePushEntity(Parcel in) {
        this.expandBizLine = in.readInt();
        this.fareMethod = in.readInt();
        this.planFare = in.readDouble();
    }

    public static final Creator<OrderDetailLinePushEntity> CREATOR = new Creator<OrderDetailLinePushEntity>() {
        @Override
        public OrderDetailLinePushEntity createFromParcel(Parcel source) {
            return new OrderDetailLinePushEntity(source);
        }

        @Override
        public OrderDetailLinePushEntity[] newArray(int size) {
            return new OrderDetailLinePushEntity[size];
        }
    };
}
