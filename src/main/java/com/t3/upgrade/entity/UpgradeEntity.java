/*
 * Carries the result of a version check and can move between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order. CREATOR
 * is the entry point the framework uses to rebuild instances. The other five fields,
 * availableFlag, remindType, remindIntervalNumber, remindIntervalType and justUpgrade, are not
 * parceled, so a rebuilt copy holds their defaults.
 */
package com.t3.upgrade.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新信息
 */
public class UpgradeEntity implements Parcelable {

    /**
     * This initializer runs in both constructors, so an unparceled copy always has true here,
     * whatever the sender held.
     */
    public boolean availableFlag = true;

    public int remindType; // 提醒类型 TYPE_REMIND_ON_NEXT_START：下次启动时再提醒 TYPE_REMIND_IN_BACKGROUND：后台检测，检测到更新后显示更新弹层
    // TYPE_REMIND_ON_START：点击取消更新后多少天后启动时再提醒
    public int remindIntervalNumber; // 提醒间隔数
    public int remindIntervalType;// 时间类型，0为天数，1为小时，默认为0
    public boolean backgroundDownload; // 是否直接后台下载安装包
    public String apkFileName;
    public boolean upgrade;
    public int currentVersionUpgradeType;// 更新类型
    public String version;
    public int build;
    public String url;
    public String upgradePlanId;
    public String dec;
    public int appSize;
    // justUpgrade表示是否刚刚更新过app
    public boolean justUpgrade;

    public UpgradeEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when currentVersionUpgradeType is exactly 2. Every other value, including the
     * default 0, returns false.
     */
    public boolean isForceUpgrade() {
        return currentVersionUpgradeType == 2;
    }

    @Override
    public String toString() {
        return "UpgradeEntity{" +
                "upgrade=" + upgrade +
                ", currentVersionUpgradeType=" + currentVersionUpgradeType +
                ", version='" + version + '\'' +
                ", build=" + build +
                ", url='" + url + '\'' +
                ", upgradePlanId='" + upgradePlanId + '\'' +
                ", dec='" + dec + '\'' +
                ", appSize=" + appSize +
                ", backgroundDownload=" +backgroundDownload+
                ", apkFileName='" +apkFileName+ '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order. A Parcel stores no field names,
        // so swapping two writes silently shifts the values. Booleans go as one byte, 1 or 0.
        dest.writeByte(this.upgrade ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentVersionUpgradeType);
        dest.writeString(this.version);
        dest.writeInt(this.build);
        dest.writeString(this.url);
        dest.writeString(this.upgradePlanId);
        dest.writeString(this.dec);
        dest.writeInt(this.appSize);
        dest.writeByte(this.backgroundDownload ? (byte) 1 : (byte) 0);
        dest.writeString(this.apkFileName);
    }

    public UpgradeEntity(Parcel in) {
        // Any nonzero byte reads back as true.
        this.upgrade = in.readByte() != 0;
        this.currentVersionUpgradeType = in.readInt();
        this.version = in.readString();
        this.build = in.readInt();
        this.url = in.readString();
        this.upgradePlanId = in.readString();
        this.dec = in.readString();
        this.appSize = in.readInt();
        this.backgroundDownload = in.readByte() != 0;
        this.apkFileName = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<UpgradeEntity> CREATOR = new Creator<UpgradeEntity>() {
        @Override
        public UpgradeEntity createFromParcel(Parcel source) {
            return new UpgradeEntity(source);
        }

        @Override
        public UpgradeEntity[] newArray(int size) {
            return new UpgradeEntity[size];
        }
    };
}
