/*
 * Holds a service-expiry notice, with remaining days, texts, a jump URL and popup flags, and
 * passes it as a Parcelable whose constructor reads the fields in the order writeToParcel writes
 * them.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpiredTimeEntity implements Parcelable {
    /**
     * Stays -1 for instances built with the no-argument constructor; the Parcel constructor
     * overwrites it.
     */
    public int signType = -1;
    /**
     * 剩余服务期
     */
    public int expireLimitDays;

    public String message;

    public String title;

    public String jumpUrl;

    public boolean needPopup;

    public String reNewMessage;

    public boolean showCancelButton;


    public ExpiredTimeEntity(Parcel in) {
        signType = in.readInt();
        expireLimitDays = in.readInt();
        message = in.readString();
        title = in.readString();
        jumpUrl = in.readString();
        // Booleans travel as bytes: writeToParcel stores 1 or 0, and any non-zero byte reads back
        // as true.
        needPopup = in.readByte() != 0;
        reNewMessage = in.readString();
        showCancelButton = in.readByte() != 0;
    }

    public static final Creator<ExpiredTimeEntity> CREATOR = new Creator<ExpiredTimeEntity>() {
        @Override
        public ExpiredTimeEntity createFromParcel(Parcel in) {
            return new ExpiredTimeEntity(in);
        }

        @Override
        public ExpiredTimeEntity[] newArray(int size) {
            return new ExpiredTimeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(signType);
        dest.writeInt(expireLimitDays);
        dest.writeString(message);
        dest.writeString(title);
        dest.writeString(jumpUrl);
        dest.writeByte((byte) (needPopup ? 1 : 0));
        dest.writeString(reNewMessage);
        dest.writeByte((byte) (showCancelButton ? 1 : 0));
    }


    /**
     * Keeps signType at -1, every other number at 0 and the strings null.
     */
    public ExpiredTimeEntity() {
    }
}
