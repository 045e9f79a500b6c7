/*
 * Holds one order pushed over a socket in public fields and can be passed between Android
 * components as a Parcel. writeToParcel and the Parcel constructor list fields in one shared order
 * that differs from declaration order, so both must change together. orderLabel, remark,
 * aircraftBean, addFeeNotice, onePriceFare, getTrip, mode and acceptBizLineList are not written to
 * the Parcel and come back as null or 0 after a round trip. Small predicates turn numeric codes in
 * typeTimeNew, dispatchTag, typeModule, expandBizLine, subStatus and processStatus into booleans.
 */
package com.briletia.lib.data.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.briletia.lib.data.entity.AircraftSocketEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;

import java.util.List;

/**
 * Description : socket订单推送
 */
public class OrderDetailPushEntity implements Parcelable {

    //列表头部的标题，如：利兹尔豪布一朗国际航空(SIC)5小时前
    public String orderLabel;

    //备注
    public String remark;

    //是否为指派单
    public boolean isAssign;
    //出发时间
    public long departTime;
    //应用场景
    public int typeTimeNew;
    //出发地纬度
    public double originLat;
    //出发地经度
    public double originLng;
    //目的地经度
    public double destLng;
    //目的地纬度
    public double destLat;
    //出发地地址
    public String originAddress;
    //出发地详细地址
    public String originDetailAddress;
    //目的地地址
    public String destAddress;
    //目的地城市
    public String destCity;

    public String destCityUuid;
    //目的地详细地址
    public String destDetailAddress;
    //订单主状态
    public int mainStatus;
    //订单子状态
    public int subStatus;
    //订单是否可改派
    public int canReassign;
    //是否返程单
    public int isReturnHomeOrder;
    //计划车费
    public double planFare;
    //计划公里
    public double planTrip;
    //计划时间
    public int planDuration;
    //订单uuid
    public String orderUuid;
    //乘车人手机号
    public String passengerMobile;
    //途经点
    public List<PassingPointsEntity> passingPoints;
    //出发地POIID
    public String originPoiId;
    //目的地POIID
    public String destPoiId;

    //行程类型
    public int typeTrip;
    /**
     * 专车-1，专业单，3中巴，4大巴-- productType
     */
    public int productLine;
    //套餐包名，非包套餐类产品默认传空字符串
    public String packageName;
    //车型等级
    public int vehicleLevel;
    /**
     * 业务模块，1-出租车
     */
    public int typeModule;
    public int typeEnt;
    //是否一口价，1-一口价（显示），0-计价器（显示）
    public int onePriceFlag = 0;

    /**
     * 动态接单，直接显示，其他不展示：1（可接，二次呼叫） 2（可接） 3（不可接）
     * 用来控制动态接单的按钮
     */
    public int imShow;

    /**
     * 原始出发时间
     */
    public long originDepartTime;

    /**
     * 修改后出发时间
     */
    public long changedDepartTime;
    /**
     * 下单端业务线，即投入点
     */
    public int source;
    //派单标识，1和5为指派单
    public int dispatchTag;
    //状态为1时处于改派中
    public int processStatus;

    //是否第三方订单
    public boolean thirdOrder;
    //是否为接力预约单 0否，1是
    public int isRelayAppointOrder;
    //预估里程
    public double distDistance;
    //订单标题文本字段
    public String orderTitle;
    //接驾距离，单位米
    public float pickupDistance;
    //tag列表
    public List<String> orderPagList;
    //收费标准
    public String fareMethodMsg;
    public String lostThingDesc;

    //扩展业务线，8和9为机场订单
    public int expandBizLine;

    public int isAppointRelay;

    public int serviceFlowType;

    //机场信息
    public AircraftSocketEntity aircraftBean;

    /**
     * 0 means the Parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its Java default, with onePriceFlag also 0, for callers that fill the
     * public fields directly.
     */
    public OrderDetailPushEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the Parcel constructor reads in this same
        // sequence, so a field added or moved here must be added or moved at the same position
        // there.
        dest.writeInt(this.typeTimeNew);
        dest.writeInt(this.isAppointRelay);
        dest.writeInt(this.isReturnHomeOrder);
        dest.writeLong(this.departTime);
        dest.writeDouble(this.originLat);
        dest.writeDouble(this.originLng);
        dest.writeDouble(this.destLng);
        dest.writeDouble(this.destLat);
        // The four pending-confirmation coordinates are declared further down the class but travel
        // here, right after the main coordinates.
        dest.writeDouble(this.originArriveLng);
        dest.writeDouble(this.originArriveLat);
        dest.writeDouble(this.destArriveLng);
        dest.writeDouble(this.destArriveLat);
        dest.writeString(this.originAddress);
        dest.writeString(this.originDetailAddress);
        dest.writeString(this.destAddress);
        dest.writeString(this.destCity);
        dest.writeString(this.destCityUuid);
        dest.writeString(this.destDetailAddress);
        dest.writeInt(this.mainStatus);
        dest.writeInt(this.subStatus);
        dest.writeDouble(this.planFare);
        dest.writeDouble(this.planTrip);
        dest.writeInt(this.planDuration);
        dest.writeString(this.orderUuid);
        dest.writeString(this.passengerMobile);
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // and empty stay distinct.
        dest.writeTypedList(this.passingPoints);
        dest.writeString(this.originPoiId);
        dest.writeString(this.destPoiId);
        dest.writeInt(this.typeTrip);
        dest.writeInt(this.productLine);
        dest.writeString(this.packageName);
        dest.writeInt(this.vehicleLevel);
        dest.writeInt(this.typeModule);
        dest.writeInt(this.canReassign);
        dest.writeInt(this.typeEnt);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.isAssign ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onePriceFlag);
        dest.writeInt(this.imShow);
        dest.writeLong(this.originDepartTime);
        dest.writeLong(this.changedDepartTime);
        dest.writeInt(this.source);
        dest.writeByte((byte) (this.thirdOrder ? 1 : 0));
        dest.writeInt(this.isRelayAppointOrder);
        dest.writeDouble(this.distDistance);
        dest.writeString(this.orderTitle);
        dest.writeFloat(this.pickupDistance);
        // Like the typed list above, a null string list survives as null through
        // createStringArrayList.
        dest.writeStringList(this.orderPagList);
        dest.writeString(this.fareMethodMsg);
        dest.writeInt(this.processStatus);
        dest.writeInt(this.dispatchTag);
        dest.writeString(this.lostThingDesc);
        dest.writeInt(this.expandBizLine);
        // Last field in the Parcel; anything appended after it must also be read after
        // serviceFlowType.
        dest.writeInt(this.serviceFlowType);
    }

    /**
     * Mirrors writeToParcel read for read; CREATOR calls it to rebuild an instance.
     */
    public OrderDetailPushEntity(Parcel in) {
        this.typeTimeNew = in.readInt();
        this.isAppointRelay = in.readInt();
        this.isReturnHomeOrder = in.readInt();
        this.departTime = in.readLong();
        this.originLat = in.readDouble();
        this.originLng = in.readDouble();
        this.destLng = in.readDouble();
        this.destLat = in.readDouble();
        this.originArriveLng = in.readDouble();
        this.originArriveLat = in.readDouble();
        this.destArriveLng = in.readDouble();
        this.destArriveLat = in.readDouble();
        this.originAddress = in.readString();
        this.originDetailAddress = in.readString();
        this.destAddress = in.readString();
        this.destCity = in.readString();
        this.destCityUuid = in.readString();
        this.destDetailAddress = in.readString();
        this.mainStatus = in.readInt();
        this.subStatus = in.readInt();
        this.planFare = in.readDouble();
        this.planTrip = in.readDouble();
        this.planDuration = in.readInt();
        this.orderUuid = in.readString();
        this.passengerMobile = in.readString();
        // Elements are rebuilt through PassingPointsEntity.CREATOR, so that class must stay
        // Parcelable.
        this.passingPoints = in.createTypedArrayList(PassingPointsEntity.CREATOR);
        this.originPoiId = in.readString();
        this.destPoiId = in.readString();
        this.typeTrip = in.readInt();
        this.productLine = in.readInt();
        this.packageName = in.readString();
        this.vehicleLevel = in.readInt();
        this.typeModule = in.readInt();
        this.canReassign = in.readInt();
        this.typeEnt = in.readInt();
        // Any nonzero byte reads back as true.
        this.isAssign = in.readByte() != 0;
        this.onePriceFlag = in.readInt();
        this.imShow = in.readInt();
        this.originDepartTime = in.readLong();
        this.changedDepartTime = in.readLong();
        this.source = in.readInt();
        this.thirdOrder = in.readByte() != 0;
        this.isRelayAppointOrder = in.readInt();
        this.distDistance = in.readDouble();
        this.orderTitle = in.readString();
        this.pickupDistance = in.readFloat();
        this.orderPagList = in.createStringArrayList();
        this.fareMethodMsg = in.readString();
        this.processStatus = in.readInt();
        this.dispatchTag = in.readInt();
        this.lostThingDesc = in.readString();
        this.expandBizLine = in.readInt();
        this.serviceFlowType = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field so the framework can rebuild instances and
     * arrays.
     */
    public static final Parcelable.Creator<OrderDetailPushEntity> CREATOR = new Parcelable.Creator<OrderDetailPushEntity>() {
        @Override
        public OrderDetailPushEntity createFromParcel(Parcel in) {
            return new OrderDetailPushEntity(in);
        }

        @Override
        public OrderDetailPushEntity[] newArray(int size) {
            // The new array holds only nulls; elements are filled separately.
            return new OrderDetailPushEntity[size];
        }
    };

    //待确认的出发地纬度
    public double originArriveLat;
    //待确认目的地经度
    public double destArriveLng;
    //待确认目的地纬度
    public double destArriveLat;
    //待确认的出发地经度
    public double originArriveLng;

    //调度订单加价类型提示文案
    public String addFeeNotice;

    /**
     * Only codes 8 and 9 count as airport orders; aircraftBean is not consulted.
     */
    public boolean isAirportOrder() {
        return expandBizLine == 8 || expandBizLine == 9;
    }

    //是否为实时订单
    public boolean isRealTimeOrder() {
        // Only typeTimeNew 1 is real-time; any value other than 1 or 2 makes both this and
        // isAppointOrder false.
        return typeTimeNew == 1;
    }

    //是否为指派订单
    public boolean isAssignOrder() {
        // Reads dispatchTag only; the separate isAssign boolean is not consulted, so for example
        // dispatchTag 5 with isAssign false still gives true.
        return dispatchTag == 1 || dispatchTag == 5;
    }

    //是否为预约订单
    public boolean isAppointOrder() {
        // Only typeTimeNew 2 counts, so this and isRealTimeOrder are never both true.
        return typeTimeNew == 2;
    }

    //是否为出租车订单
    public boolean isTaxiOrder() {
        // Only typeModule 1 counts; every other code gives false.
        return typeModule == 1;
    }

    public boolean isReassignBeing() {
        // Either signal is enough: subStatus 2010 with processStatus 0 gives true, as does
        // processStatus 1 with any subStatus.
        return subStatus == 2010 || processStatus == 1;
    }

    // 推送里另带的字段（不参与 Parcel）
    public String onePriceFare;     // 一口价金额
    /**
     * Because the field itself is named getTrip, its bean getter becomes getGetTrip.
     */
    public float getTrip;           // 接驾距离（米）
    public int mode;
    public List<OrderDetailLinePushEntity> acceptBizLineList; // 司机可接的业务线，多于一条时抢单按 12 提交

    /**
     * Stores any int unchecked; the field initializer's 0 applies only until this or a direct
     * field write changes it.
     */
    public void setOnePriceFlag(int onePriceFlag) {
        this.onePriceFlag = onePriceFlag;
    }

    public void setOnePriceFare(String onePriceFare) {
        this.onePriceFare = onePriceFare;
    }

    public float getGetTrip() {
        return getTrip;
    }

    public void setGetTrip(float getTrip) {
        this.getTrip = getTrip;
    }

    /**
     * mode has no setter, so it changes only through the public field, and it is not kept across a
     * Parcel round trip.
     */
    public int getMode() {
        return mode;
    }

    public int getTypeTimeNew() {
        return typeTimeNew;
    }

    public int getTypeTrip() {
        return typeTrip;
    }

    public int getSource() {
        return source;
    }

    public int getCanReassign() {
        return canReassign;
    }

    public int getExpandBizLine() {
        return expandBizLine;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public long getDepartTime() {
        return departTime;
    }

    public double getOriginLat() {
        return originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getOriginDetailAddress() {
        return originDetailAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public String getDestDetailAddress() {
        return destDetailAddress;
    }

    public double getPlanTrip() {
        return planTrip;
    }

    public double getPlanFare() {
        return planFare;
    }

    /**
     * Returns the list itself, so changes made by callers show in this object; null when the push
     * carried none.
     */
    public List<OrderDetailLinePushEntity> getAcceptBizLineList() {
        return acceptBizLineList;
    }

    /**
     * The passenger distance that SocketData.assemble copies into pickupDistance, in km as the
     * push gives it (OrderServiceImpl multiplies it by 1000 for metres), with one decimal, e.g.
     * "3.5"; "" when none was pushed.
     */
    public String getDistance() {
        // Locale.US forces a dot as decimal separator whatever the device locale, and %.1f rounds,
        // so 3.46 becomes "3.5"; 0, negative values and NaN fail the > 0 test and give "".
        return pickupDistance > 0 ? String.format(java.util.Locale.US, "%.1f", pickupDistance) : "";
    }
}
