/*
 * Extends the order detail with data for an offered or running trip: reassignment info, fees,
 * countdowns and a base route status. The countdown fields use -1 to mean unset, and isGrabbing,
 * isRobbed and remakeGrabOrderCountdownTime read or reset that marker. Parceling writes the parent
 * fields first and then this class's own fields, and the Parcel constructor reads them back in the
 * same order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PreOrderEntity extends OrderDetailEntity implements Parcelable {

    /**
     * 行程唯一标识
     */
    public String uuid;
    /**
     * 调价费用
     */
    public BigDecimal surcharge;

    /**
     * 平台奖励金额
     */
    public BigDecimal platformReward;
    /**
     * 改派行程剩余时间 秒
     */
    public int punishReassignTime;
    /**
     * 未读消息数量
     */
    public int unReadMsgNum;
    /**
     * 是否是改派行程
     */
    public boolean canReassignFlag;

    /**
     * 行程中携带的流水号，原路返回的时候用于判断是否需要流水号
     */
    public double driverFlow;

    /**
     * 子行程流水号
     */
    public String routePlanUuid;

    /**
     * 倒计时，-1 表示未设置
     */
    public int grabOrderCountdownTime = -1;
    /**
     * Uses -1 as its unset marker, like grabOrderCountdownTime; isRobbed checks it.
     */
    public int robbedCountdownTime = -1;

    /**
     * 计费方式 无；1.按时计费，2.按公里计费（米），3.按满公里→按时计费，4.一口价计费
     */
    public String fareMethodMsg;
    public List<String> orderPagList;

    /**
     * 遗留物品描述
     */
    public String lostThingDesc;
    /**
     * 是否顺风车
     */
    public boolean shareCar;
    /**
     * 底层定义的行程状态
     */
    public int routeStatus;

    public PreOrderEntity() {

    }

    /**
     * 判断是否已经派单给我
     */
    public boolean isGrabbing() {
        // Any value other than -1 counts, including 0, so a countdown that reaches 0 still reports
        // grabbing until remakeGrabOrderCountdownTime resets it.
        return grabOrderCountdownTime != -1;
    }

    /**
     * 判断是否是被抢单状态
     */
    public boolean isRobbed() {
        // Same -1 rule applied to robbedCountdownTime; nothing in this class resets it.
        return robbedCountdownTime != -1;
    }

    public void remakeGrabOrderCountdownTime() {
        grabOrderCountdownTime = -1;
    }

    /**
     * 是否结束或者取消行程 routeStatus = 订单完成==8 返回中==5 未接客取消==6  乘客取消==7
     *
     * @return ture = 结束 false = 没有
     */
    public boolean isOrderRouteFinish() {
        // True for routeStatus 5, 6, 7 or 8; 0 and every other code return false.
        return routeStatus == 5 || routeStatus == 6 || routeStatus == 7 || routeStatus == 8;
    }

    @Override
    public String toString() {
        return super.toString() + "PreOrderEntity{" +
                "uuid='" + uuid + '\'' +
                ", surcharge=" + surcharge +
                ", platformReward=" + platformReward +
                ", punishReassignTime=" + punishReassignTime +
                ", unReadMsgNum=" + unReadMsgNum +
                ", canReassignFlag=" + canReassignFlag +
                ", driverFlow=" + driverFlow +
                ", routePlanUuid=" + routePlanUuid +
                ", lostThingDesc=" + lostThingDesc +
                ", shareCar=" + shareCar +
                ", routeStatus=" + routeStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first because the Parcel constructor calls super(in) before it
        // reads the fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.uuid);
        // BigDecimal values are written as Serializable, so they are read back with
        // readSerializable and a cast.
        dest.writeSerializable(this.surcharge);
        dest.writeSerializable(this.platformReward);
        dest.writeInt(this.punishReassignTime);
        dest.writeInt(this.unReadMsgNum);
        // Booleans are written as one byte, 1 for true; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.canReassignFlag ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.driverFlow);
        dest.writeString(this.routePlanUuid);
        dest.writeString(this.fareMethodMsg);
        dest.writeList(this.orderPagList);
        dest.writeString(this.lostThingDesc);
        dest.writeByte(this.shareCar ? (byte) 1 : (byte) 0);
        dest.writeInt(this.routeStatus);
    }

    public PreOrderEntity(Parcel in) {
        // Neither countdown is written to the parcel, so a copy read here keeps the -1 defaults
        // from the field initializers.
        super(in);
        this.uuid = in.readString();
        this.surcharge = (BigDecimal) in.readSerializable();
        this.platformReward = (BigDecimal) in.readSerializable();
        this.punishReassignTime = in.readInt();
        this.unReadMsgNum = in.readInt();
        this.canReassignFlag = in.readByte() != 0;
        this.driverFlow = in.readDouble();
        this.routePlanUuid = in.readString();
        this.fareMethodMsg = in.readString();
        // A new list is created first, and readList appends the stored strings into it.
        this.orderPagList = new ArrayList<>();
        in.readList(this.orderPagList, String.class.getClassLoader());
        this.lostThingDesc = in.readString();
        this.shareCar = in.readByte() != 0;
        this.routeStatus = in.readInt();
    }

    public static final Creator<PreOrderEntity> CREATOR = new Creator<PreOrderEntity>() {
        @Override
        public PreOrderEntity createFromParcel(Parcel source) {
            return new PreOrderEntity(source);
        }

        @Override
        public PreOrderEntity[] newArray(int size) {
            return new PreOrderEntity[size];
        }
    };
}
