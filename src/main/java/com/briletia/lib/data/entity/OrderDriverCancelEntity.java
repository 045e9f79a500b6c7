/*
 * Parcelable carrier for the cancel rule URL, the remaining cancel count and the driver wait time,
 * so these values can pass between Android components. writeToParcel and the Parcel constructor
 * move the fields in one fixed order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDriverCancelEntity implements Parcelable {

    //取消规则h5 url
    private String cancelRuleUrl;
    //可取消的次数
    private int canCancelNum;

    /**
     * Leaves every field at its default: a null URL, and zero for both the cancel count and the
     * wait time.
     */
    public OrderDriverCancelEntity() {
    }

    public int getCanCancelNum() {
        return canCancelNum;
    }

    public String getCancelRuleUrl() {
        return cancelRuleUrl;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setCanCancelNum(int canCancelNum) {
        this.canCancelNum = canCancelNum;
    }

    public void setCancelRuleUrl(String cancelRuleUrl) {
        this.cancelRuleUrl = cancelRuleUrl;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    //司机等待时长
    private int waitTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly: URL string, then cancel count,
     * then wait time. Reordering either side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cancelRuleUrl);
        dest.writeInt(this.canCancelNum);
        dest.writeInt(this.waitTime);
    }

    public OrderDriverCancelEntity(Parcel in) {
        this.cancelRuleUrl = in.readString();
        this.canCancelNum = in.readInt();
        this.waitTime = in.readInt();
    }

    public static final Parcelable.Creator<OrderDriverCancelEntity> CREATOR = new Parcelable.Creator<OrderDriverCancelEntity>() {
        @Override
        public OrderDriverCancelEntity createFromParcel(Parcel source) {
            return new OrderDriverCancelEntity(source);
        }

        @Override
        public OrderDriverCancelEntity[] newArray(int size) {
            return new OrderDriverCancelEntity[size];
        }
    };
}
