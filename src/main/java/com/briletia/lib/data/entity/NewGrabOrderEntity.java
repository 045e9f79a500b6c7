package com.briletia.lib.data.entity;

import app.common.EmptyUtils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接收 new grab order 的数据 实体类
 *
 */
public class NewGrabOrderEntity implements Parcelable {
    /**
     * 订单编号（由于并道的出现，uuid字段和routeId字段都代表订单号
     */
    private String uuid;
    /**
     * 订单编号（由于并道的出现，uuid字段和routeId字段都代表订单号
     */
    private String routeId;
    public String driverServiceId;

    public PollingVOEntity pollingVO;

    public GrabVOEntity grabVO;

    public NewGrabOrderEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Falls back to 10 when grabVO is null; otherwise returns grabTotalTime unchanged.
     */
    public int getCuntDownTime() {
        return grabVO != null ? grabVO.grabTotalTime : 10;
    }

    /**
     * A non-empty routeId takes precedence; uuid is the fallback, since both fields carry the
     * order number.
     */
    public String getOrderUuid() {
        if (EmptyUtils.isNotEmptyString(routeId)) {
            return routeId;
        }
        return uuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly; a new field
        // goes at the same position in both.
        dest.writeString(uuid);
        dest.writeString(routeId);
        dest.writeString(driverServiceId);
        dest.writeParcelable(pollingVO, flags);
        dest.writeParcelable(grabVO, flags);
    }

    public NewGrabOrderEntity(Parcel in) {
        uuid = in.readString();
        routeId = in.readString();
        driverServiceId = in.readString();
        pollingVO = in.readParcelable(PollingVOEntity.class.getClassLoader());
        grabVO = in.readParcelable(PollingVOEntity.class.getClassLoader());
    }

    public static final Creator<NewGrabOrderEntity> CREATOR =
            new Creator<NewGrabOrderEntity>() {
                @Override
                public NewGrabOrderEntity createFromParcel(Parcel source) { return new NewGrabOrderEntity(source); }
                @Override
                public NewGrabOrderEntity[] newArray(int size) {
                    return new NewGrabOrderEntity[size];
                }
    };

}
