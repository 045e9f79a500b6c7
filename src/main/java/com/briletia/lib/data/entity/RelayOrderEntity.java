/*
 * Describes a relay or reassigned trip offered to a driver: origin, passenger, ids and display
 * names. getMapType narrows the map choice to 2 or 3, and getSCTXId picks between the segment id
 * and the route plan id. toOrderDetailEntity maps the fields onto a new OrderDetailEntity.
 * Parceling writes and reads the fields in one fixed order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RelayOrderEntity implements Parcelable {
    /**
     * 使用那个地图搜 默认tx搜索
     */
    public int mapType = 2;
    /**
     * 子行程id
     */
    public String routePlanId;
    /**
     * 流水号
     */
    public String decidedSegmentId;
    /**
     * 地址
     */
    public String originAddress;
    /**
     * 经度
     */
    public double originLng;
    /**
     * 纬度
     */
    public double originLat;
    /**
     * POI-ID
     */
    public String originPoiId;
    /**
     * 乘客的 ID
     */
    public String passengerId;
    /**
     * 是否为自己的改派行程
     */
    public int typeSelf;
    /**
     * 司机是否可以取消改派 true可取消
     */
    public boolean cancelEnable;
    /**
     * 接单页显示的乘客名称
     */
    public String passengerShowName;
    /**
     * app显示名称（车主）
     */
    public String actualShowName;

    /**
     * Read order must match writeToParcel, where actualShowName comes before passengerShowName,
     * unlike the order of the field declarations.
     */
    public RelayOrderEntity(Parcel in) {
        this.mapType = in.readInt();
        this.routePlanId = in.readString();
        this.decidedSegmentId = in.readString();
        this.originAddress = in.readString();
        this.originLng = in.readDouble();
        this.originLat = in.readDouble();
        this.originPoiId = in.readString();
        this.passengerId = in.readString();
        this.typeSelf = in.readInt();
        this.actualShowName = in.readString();
        this.passengerShowName = in.readString();
        this.cancelEnable = in.readByte() != 0;
    }

    public static final Creator<RelayOrderEntity> CREATOR = new Creator<RelayOrderEntity>() {
        @Override
        public RelayOrderEntity createFromParcel(Parcel in) {
            return new RelayOrderEntity(in);
        }

        @Override
        public RelayOrderEntity[] newArray(int size) {
            return new RelayOrderEntity[size];
        }
    };

    public int getMapType() {
        // Only 3 is kept; any other value, such as 0 or 1, is reported as 2, the field default.
        if (mapType == 3) {
            return 3;
        } else {
            return 2;
        }
    }

    public String getSCTXId() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to routePlanId, which may
        // itself be null.
        if (!TextUtils.isEmpty(decidedSegmentId)) {
            return decidedSegmentId;
        } else {
            return routePlanId;
        }
    }

    public OrderDetailEntity toOrderDetailEntity() {
        OrderDetailEntity orderDetailEntity = new OrderDetailEntity();
        // Copies the raw mapType, not getMapType, so a value like 1 reaches the order detail
        // unchanged.
        orderDetailEntity.mapType = mapType;
        // routePlanId becomes the order uuid and passengerId becomes passengerUuid; cancelEnable
        // is not copied.
        orderDetailEntity.orderUuid = routePlanId;
        orderDetailEntity.decidedSegmentId = decidedSegmentId;
        orderDetailEntity.originAddress = originAddress;
        orderDetailEntity.originLng = originLng;
        orderDetailEntity.originLat = originLat;
        orderDetailEntity.originPoiId = originPoiId;
        orderDetailEntity.passengerUuid = passengerId;
        orderDetailEntity.typeSelf = typeSelf;
        // typeTime is fixed to 1, whatever this object's fields hold.
        orderDetailEntity.typeTime = 1;
        orderDetailEntity.actualShowName = actualShowName;
        orderDetailEntity.passengerShowName = passengerShowName;
        return orderDetailEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mapType);
        dest.writeString(this.routePlanId);
        dest.writeString(this.decidedSegmentId);
        dest.writeString(this.originAddress);
        dest.writeDouble(this.originLng);
        dest.writeDouble(this.originLat);
        dest.writeString(this.originPoiId);
        dest.writeString(this.passengerId);
        dest.writeInt(this.typeSelf);
        dest.writeString(this.actualShowName);
        dest.writeString(this.passengerShowName);
        // The boolean is written as one byte and read back with any non-zero byte as true.
        dest.writeByte(this.cancelEnable ? (byte) 1 : (byte) 0);
    }
}
