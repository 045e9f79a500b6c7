/*
 * Carries a grab-order offer and turns it into an OrderBean for the trip page. parseToOrder()
 * copies the order id, time type, segment id and passenger data. The overload that takes
 * SocketData starts from that result, then fills route, address and business fields from the
 * pushed order, keeping the grab's own id and time type where they are set. The class is
 * Parcelable, but writeToParcel and the Parcel constructor carry only the id, service, polling,
 * grab, time-type and segment fields, so passenger does not survive a Parcel. The write order and
 * the read order must stay identical.
 */
package com.briletia.lib.data.entity;

import app.common.EmptyUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.socket.SocketData;

/**
 * 接收 new grab order 的数据 实体类
 *
 */
public class NewGrabOrderEntity implements Parcelable {
    /**
     * 订单编号（由于并道的出现，uuid字段和routeId字段都代表订单号
     */
    public String uuid;
    /**
     * 订单编号（由于并道的出现，uuid字段和routeId字段都代表订单号
     */
    private String routeId;
    public String driverServiceId;

    public PollingVOEntity pollingVO;

    public GrabVOEntity grabVO;

    /**
     * 订单类型：1 实时单，2 预约单
     */
    public int typeTime;

    /**
     * 乘客信息（不随 Parcel 传递）
     */
    public PassengerEntity passenger;

    /**
     * 最近接单的段id
     */
    public String decidedSegmentId;

    /**
     * No-argument constructor for filling fields one by one.
     */
    public NewGrabOrderEntity() {
    }

    /**
     * 鹰眼sctxId，与 OrderBean.getSCTXId 同一规则
     */
    public String getSCTXId() {
        // Builds a new OrderBean on every call just to read this one value.
        return parseToOrder().getSCTXId();
    }

    /**
     * 抢单结果转为行程页使用的 OrderBean：订单号、类型与乘客信息
     */
    public OrderBean parseToOrder() {
        OrderBean orderBean = new OrderBean();
        // getOrderUuid prefers routeId and falls back to uuid.
        orderBean.orderUuid = getOrderUuid();
        orderBean.typeTime = typeTime;
        orderBean.decidedSegmentId = decidedSegmentId;
        // With no passenger, the passenger fields keep the values OrderBean starts with.
        if (passenger != null) {
            orderBean.passengerUuid = passenger.uuid;
            orderBean.mobile = passenger.mobile;
            orderBean.nickName = passenger.nickname;
            orderBean.passengerFace = passenger.face;
            orderBean.actualPasMob = passenger.actualPasMob;
            orderBean.actualPasNam = passenger.actualPasNam;
            orderBean.actualShowName = passenger.actualShowName;
            orderBean.passengerShowName = passenger.passengerShowName;
            orderBean.typeSelf = passenger.typeSelf;
            // Copied only when non-null, so OrderBean's own sex value stays otherwise.
            if (passenger.sex != null) {
                orderBean.sex = passenger.sex;
            }
        }
        return orderBean;
    }

    /**
     * 同 parseToOrder()，行程信息（起终点、途经点、业务线等）取自推送的订单
     */
    public OrderBean parseToOrder(SocketData socketData) {
        OrderBean orderBean = parseToOrder();
        // If socketData or its order is null, the grab-only bean is returned as is.
        OrderDetailPushEntity order = socketData != null ? socketData.order : null;
        if (order == null) {
            return orderBean;
        }
        // The pushed orderUuid is used only when the grab fields gave no id.
        if (EmptyUtils.isEmpty(orderBean.orderUuid)) {
            orderBean.orderUuid = order.orderUuid;
        }
        // Here typeTime 0 counts as unset: a grab with typeTime 2 keeps 2, while 0 takes the
        // push's typeTimeNew.
        if (typeTime == 0) {
            orderBean.typeTime = order.typeTimeNew;
        }
        // From here on every field is overwritten from the pushed order, whatever values the push
        // holds.
        orderBean.departTime = order.departTime;
        orderBean.originLat = order.originLat;
        orderBean.originLng = order.originLng;
        orderBean.originAddress = order.originAddress;
        orderBean.originDetailAddress = order.originDetailAddress;
        orderBean.originPoiId = order.originPoiId;
        orderBean.destLat = order.destLat;
        orderBean.destLng = order.destLng;
        orderBean.destAddress = order.destAddress;
        orderBean.destDetailAddress = order.destDetailAddress;
        orderBean.destPoiId = order.destPoiId;
        orderBean.originArriveLat = order.originArriveLat;
        orderBean.originArriveLng = order.originArriveLng;
        orderBean.destArriveLat = order.destArriveLat;
        orderBean.destArriveLng = order.destArriveLng;
        orderBean.passingPoints = order.passingPoints;
        orderBean.typeTrip = order.typeTrip;
        orderBean.typeEnt = order.typeEnt;
        orderBean.productLine = order.productLine;
        orderBean.vehicleLevel = order.vehicleLevel;
        orderBean.source = order.source;
        orderBean.canReassign = order.canReassign;
        orderBean.processStatus = order.processStatus;
        orderBean.expandBizLine = order.expandBizLine;
        orderBean.acceptBizLineList = order.acceptBizLineList;
        orderBean.planFare = order.planFare;
        orderBean.mode = order.mode;
        return orderBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCuntDownTime() {
        // Gives 10 when grabVO is null; otherwise it returns grabTotalTime as it is, even when
        // that is 0.
        return grabVO != null ? grabVO.grabTotalTime : 10;
    }

    public String getOrderUuid() {
        // routeId wins when it is not empty. For example, routeId "R1" with uuid "U1" gives "R1",
        // and a null routeId gives "U1".
        if (EmptyUtils.isNotEmptyString(routeId)) {
            return routeId;
        }
        return uuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor exactly; passenger is not
        // written.
        dest.writeString(uuid);
        dest.writeString(routeId);
        dest.writeString(driverServiceId);
        dest.writeParcelable(pollingVO, flags);
        dest.writeParcelable(grabVO, flags);
        dest.writeInt(typeTime);
        dest.writeString(decidedSegmentId);
    }

    public NewGrabOrderEntity(Parcel in) {
        // Reads fields in the order writeToParcel wrote them; passenger is left null.
        uuid = in.readString();
        routeId = in.readString();
        driverServiceId = in.readString();
        pollingVO = in.readParcelable(PollingVOEntity.class.getClassLoader());
        grabVO = in.readParcelable(PollingVOEntity.class.getClassLoader());
        typeTime = in.readInt();
        decidedSegmentId = in.readString();
    }

    /**
     * The static Creator that Android needs to rebuild instances from a Parcel through the Parcel
     * constructor.
     */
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
