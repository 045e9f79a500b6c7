/*
 * Holds one snapshot of the cabin air-cleaning and air-conditioning state as raw integer signals
 * and carries it across Binder as a Parcelable. writeToParcel and readFromParcel move the fourteen
 * int fields in one fixed order. CREATOR builds each instance through readFromParcel, so the two
 * methods must stay in step field for field. Most getters return the raw int; four of them turn a
 * flag into a boolean by comparing it with one exact value.
 */
package com.beltenor.proxy.aircleaner;

import android.os.Parcel;
import android.os.Parcelable;

public class AirCleanerInfo implements Parcelable {
	private int ACOnOff;// 空调开关
	private int ACFanValue;// 空调风量
	private int RecycleType;// 内外循环
	private int PlasmaSt;// 是否开启离子 1开启
	private int AirQualityInCarRemind;
	private int AirCleanStsRemind;// 空气品质自动提示 1显示
	private int AirQualityInCarLevel;// 车内空气品质 信号值
	private int AirQualityOutCarLevel;// 车外空气品质
	private int PM25OutCar;
	private int PM25InCar;
	private int PM25InCarValid;// 数据是否有效 0：有效
	private int FrReqWindLevel;// 建议风门开度 空调风机调节档位
	private int AQSst;// 空调控制空气质量显示状态 1激活
	private int PowerStatusFeedback;// 电源状态反馈

	public int getACFanValue() {
		return this.ACFanValue;
	}

	public int getACOnOff() {
		return this.ACOnOff;
	}

	/**
	 * True only for the exact value 1, so 0, 2 or a negative signal all read as inactive;
	 * getAirCleanStsRemind and getPlasmaSt follow the same rule.
	 */
	public boolean getAQSstIsActive() {
		return this.AQSst == 1;
	}

	public boolean getAirCleanStsRemind() {
		return this.AirCleanStsRemind == 1;
	}

	public int getAirQualityInCarLevel() {
		return this.AirQualityInCarLevel;
	}

	public int getAirQualityInCarRemind() {
		return this.AirQualityInCarRemind;
	}

	public int getAirQualityOutCarLevel() {
		return this.AirQualityOutCarLevel;
	}

	public int getFrReqWindLevel() {
		return this.FrReqWindLevel;
	}

	public int getPM25InCar() {
		return this.PM25InCar;
	}

	/**
	 * The sense is inverted compared with the other flag getters: a raw 0 means valid. A fresh
	 * instance with every field at 0 therefore reports its PM2.5 reading as valid, and
	 * setPM25InCarValid(1) makes this return false.
	 */
	public boolean getPM25InCarValid() {
		return this.PM25InCarValid == 0;
	}

	public int getPM25OutCar() {
		return this.PM25OutCar;
	}

	public boolean getPlasmaSt() {
		return this.PlasmaSt == 1;
	}

	public int getPowerStatusFeedback() {
		return this.PowerStatusFeedback;
	}

	public int getRecycleType() {
		return this.RecycleType;
	}

	/**
	 * Reads the fourteen ints in exactly the order writeToParcel writes them, so adding or
	 * reordering a field on only one side shifts every later value into the wrong field. It is
	 * public so an existing object can be refilled in place, as the Binder proxy does with a
	 * call's reply.
	 */
	public void readFromParcel(Parcel parcel) {
		this.ACOnOff = parcel.readInt();
		this.ACFanValue = parcel.readInt();
		this.RecycleType = parcel.readInt();
		this.PlasmaSt = parcel.readInt();
		this.AirQualityInCarRemind = parcel.readInt();
		this.AirCleanStsRemind = parcel.readInt();
		this.AirQualityInCarLevel = parcel.readInt();
		this.AirQualityOutCarLevel = parcel.readInt();
		this.PM25OutCar = parcel.readInt();
		this.PM25InCar = parcel.readInt();
		this.PM25InCarValid = parcel.readInt();
		this.FrReqWindLevel = parcel.readInt();
		this.AQSst = parcel.readInt();
		this.PowerStatusFeedback = parcel.readInt();
	}

	/**
	 * The setters store the raw signal with no range check, and the boolean getters interpret it
	 * only when read.
	 */
	public void setACFanValue(int acFanValue) {
		this.ACFanValue = acFanValue;
	}

	public void setACOnOff(int acOnOff) {
		this.ACOnOff = acOnOff;
	}

	public void setAQSst(int aqSst) {
		this.AQSst = aqSst;
	}

	public void setAirCleanStsRemind(int airCleanStsRemind) {
		this.AirCleanStsRemind = airCleanStsRemind;
	}

	public void setAirQualityInCarLevel(int airQualityInCarLevel) {
		this.AirQualityInCarLevel = airQualityInCarLevel;
	}

	public void setAirQualityInCarRemind(int airQualityInCarRemind) {
		this.AirQualityInCarRemind = airQualityInCarRemind;
	}

	public void setAirQualityOutCarLevel(int airQualityOutCarLevel) {
		this.AirQualityOutCarLevel = airQualityOutCarLevel;
	}

	public void setFrReqWindLevel(int frReqWindLevel) {
		this.FrReqWindLevel = frReqWindLevel;
	}

	public void setPM25InCar(int pm25InCar) {
		this.PM25InCar = pm25InCar;
	}

	public void setPM25InCarValid(int pm25InCarValid) {
		this.PM25InCarValid = pm25InCarValid;
	}

	public void setPM25OutCar(int pm25OutCar) {
		this.PM25OutCar = pm25OutCar;
	}

	public void setPlasmaSt(int plasmaSt) {
		this.PlasmaSt = plasmaSt;
	}

	public void setPowerStatusFeedback(int powerStatusFeedback) {
		this.PowerStatusFeedback = powerStatusFeedback;
	}

	public void setRecycleType(int recycleType) {
		this.RecycleType = recycleType;
	}

	/**
	 * Returns 0 because only plain ints are written and no file descriptors are involved.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.ACOnOff);
		parcel.writeInt(this.ACFanValue);
		parcel.writeInt(this.RecycleType);
		parcel.writeInt(this.PlasmaSt);
		parcel.writeInt(this.AirQualityInCarRemind);
		parcel.writeInt(this.AirCleanStsRemind);
		parcel.writeInt(this.AirQualityInCarLevel);
		parcel.writeInt(this.AirQualityOutCarLevel);
		parcel.writeInt(this.PM25OutCar);
		parcel.writeInt(this.PM25InCar);
		parcel.writeInt(this.PM25InCarValid);
		parcel.writeInt(this.FrReqWindLevel);
		parcel.writeInt(this.AQSst);
		parcel.writeInt(this.PowerStatusFeedback);
	}

	public static final Creator<AirCleanerInfo> CREATOR = new Creator<AirCleanerInfo>() {
		// Starts from a default instance with every field at 0 and then overwrites all of them
		// from the parcel.
		public AirCleanerInfo createFromParcel(Parcel parcel) {
			AirCleanerInfo airCleanerInfo = new AirCleanerInfo();
			airCleanerInfo.readFromParcel(parcel);
			return airCleanerInfo;
		}

		public AirCleanerInfo[] newArray(int size) {
			return new AirCleanerInfo[size];
		}
	};
}
