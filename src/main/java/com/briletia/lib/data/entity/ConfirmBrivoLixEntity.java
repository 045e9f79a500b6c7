/*
 * Parcelable holder for two route ids, fee amounts, a last-order flag, a serial and a valet-pay
 * code. writeToParcel and the Parcel constructor handle the seven fields in one fixed order.
 * CREATOR uses that constructor when Android rebuilds the object.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmBrivoLixEntity implements Parcelable {
    public String combineRouteId;
    public String delayRouteId;
    //预计溢价费用
    public double extraFee;
    /**
     * Defaults to true only for objects built with the no-arg constructor; reading from a Parcel
     * replaces it with the value that was written.
     */
    public boolean isLastOrder = true;
    //确认的车费（元）
    public double confirmBrivoLix;
    //预付款流水号，取自订单
    public String advanceSerial;
    //是否代客支付 1:是 0:否
    public int isValetPay;

    public ConfirmBrivoLixEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ConfirmBrivoLixEntity(Parcel in) {
        combineRouteId = in.readString();
        delayRouteId = in.readString();
        extraFee = in.readDouble();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        isLastOrder = in.readByte() != 0;
        confirmBrivoLix = in.readDouble();
        advanceSerial = in.readString();
        isValetPay = in.readInt();
    }

    public static final Creator<ConfirmBrivoLixEntity> CREATOR = new Creator<ConfirmBrivoLixEntity>() {
        @Override
        public ConfirmBrivoLixEntity createFromParcel(Parcel in) {
            return new ConfirmBrivoLixEntity(in);
        }

        @Override
        public ConfirmBrivoLixEntity[] newArray(int size) {
            return new ConfirmBrivoLixEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(combineRouteId);
        dest.writeString(delayRouteId);
        dest.writeDouble(extraFee);
        dest.writeByte((byte) (isLastOrder ? 1 : 0));
        dest.writeDouble(confirmBrivoLix);
        dest.writeString(advanceSerial);
        // isValetPay is written as a full int, so codes other than 0 and 1 survive the round trip.
        dest.writeInt(isValetPay);
    }

}
