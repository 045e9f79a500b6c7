/*
 * Carries one ride order between the server model and Android components: public fields hold
 * passenger, route, fare and status data, and the object travels between components as a
 * Parcelable. Coordinate getters prefer the optional arrive points and fall back to the plain
 * origin and destination, and the POI-id getters return null whenever that fallback is not used.
 * Boolean helpers classify the order from status codes, product line, labels and dispatch tags,
 * the latter checked against OrderDispatchTag. compareTo orders by carpoolBestDistance so that a
 * sort puts the nearest carpool match first and non-carpool orders last. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.briletia.lib.data.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.briletia.lib.data.entity.AircraftBeanEntity;
import com.briletia.lib.data.entity.GetonEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.PointGuideEntity;
import com.briletia.lib.data.push.OrderDetailLinePushEntity;
import com.briletia.lib.data.push.OrderDispatchTag;
import com.briletia.lib.utils.MathUtil;

import java.util.List;

@Keep
public class OrderBean implements Parcelable, Comparable<OrderBean> {
    public String  orderUuid;
    public String  route;
    public String  actualPasNam;
    public String  actualPasMob;
    public String  actualPasFace;
    public long    departTime;
    public double originLat;
    public double originLng;
    public String originAddress;
    public String originDetailAddress;
    public double  destLat;
    public double  destLng;
    public String  destAddress;
    public String  destDetailAddress;
    public int     orderStatus;
    public int     isWork;
    public String   orderStatusMsg;
    public String   passengerUuid;
    public String   passengerFace;
    public double  brivoLix;
    public String  mobile;
    public int     orderSource;
    public int     mode;
    /**
     * Starts at 1 only for objects built with the no-arg constructor; the Parcel constructor
     * overwrites it, as it does dutyType's default of 3.
     */
    public int orderingDevice = 1;
    public long driArrTime;
    /**
     * 起点poiId
     */
    public String originPoiId;
    /**
     * 终点poiId
     */
    public String destPoiId;
    /**
     * 订单分配状态
     */
    public int processStatus;


    /**
     * 能否改价 1能改价,0 否
     */
    public int canChangePrice;
    /**
     * 飞机归属地
     */
    public AircraftBeanEntity aircraftBean;
    /**
     * 是否实名订单
     */
    public boolean isRealName;
    /**
     * 能否改分配
     */
    public int canReassign;
    /**
     * 车型等级
     */
    public int vehicleLevel;
    public int limitStopFlag;//是否限停
    public int limitStopSecond;//限停剩余时间
    public String   nickName;
    public int sex;
    /**
     * 目的地经纬度，在订单抢单中、订单执行中作为目的地返回。
     */
    public double destArriveLat;
    /**
     * Arrive coordinates count only when both values of a pair are non-zero; otherwise the getters
     * fall back to destLat/destLng, and for originArriveLat/Lng to originLat/originLng.
     */
    public double destArriveLng;
    /**
     * 起点经纬度，在订单抢单中、订单执行中作为起点返回。
     */
    public double originArriveLat;
    public double originArriveLng;
    //订单中，选择的线路
    public int selectRouteId;
    /**
     * Parcelled with writeTypedList; toGetOnEntity hands the same list object to the new entity
     * rather than a copy.
     */
    public List<PassingPointsEntity> passingPoints;//途经点
    public PointGuideEntity pointGuideInfoResDto;//线路指引信息
    //派单标记
    public List<OrderDetailLinePushEntity> acceptBizLineList;
    public long arrTimestamp;//预计到达时间戳
    public long endTimestamp;//结束时间戳
    public int typeSelf;
    public int typeTime; // 1实时单
    public int typeTrip;
    public int typeEnt;
    public int source;
    /**
     * Label codes are tested by substring, e.g. "101,602" makes both isCallCar and isScanCodePay
     * true.
     */
    public String labels; // 订单标签
    public int fareMethod;//计费方式：2按时间
    public String wrapName;//大组名称
    public String actualShowName;//打车人所属企业名称
    public String passengerShowName;//实际派车人所属企业名称
    public String payChannel;//支付方式
    public int productLine;
    //扩展字段
    public int expandBizLine;//扩展业务标识
    public String advanceSerial;//预约单唯一编码
    public int                   carpoolBestDistance; //最优拼车距离 -1表示不拼车
    /**
     * isOnePrice compares the whole string for equality, so a value holding more than one tag
     * matches none of the three.
     */
    public String                dispatchOrderTags;   //订单标签  目前专车  ONE_PRICE_ORDER 表示是异于动态调价 的一口价订单
    public double                totalFare;
    public double                planFare;            //预估费用
    public double                passengerFare;
    public double                festivalServiceFare; //节日护航费
    public String                decidedSegmentId;           // 最近接单的段id
    public int                   dutyType = 3;
    public String                dutyReason;

    /**
     * 行程单号，导航使用这字段即可
     */
    public String                 routeNo;
    /**
     * 鹰眼sctxId(间连)
     */
    public String getSCTXId() {
        // The segment id is used only when it is non-empty and contains the fixed marker
        // substring; otherwise, including when it is null, the order uuid is returned.
        if (!TextUtils.isEmpty(decidedSegmentId) && decidedSegmentId.contains("-dcnrlnjjmhkdie7r")) {
            return decidedSegmentId;
        }
        return orderUuid;
    }

    public double getDestLng() {
        return destLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public double getOriginLat() {
        return originLat;
    }

    public String getDestPoiId() {
        // Null whenever the arrive destination is valid, so the POI id is only handed out together
        // with the plain destLat/destLng that the arrive getters fall back to.
        if (isDestArriveValid()) {
            return null;
        }
        return destPoiId;
    }

    public String getOriginPoiId() {
        if (isOriginArriveValid()) {
            return null;
        }
        return originPoiId;
    }

    /**
     * 获取终点经度
     * @return 终点经度
     */
    public double getDestArriveLng() {
        // Example: destArriveLng 120.1 and destArriveLat 30.2 return 120.1; if destArriveLat is 0
        // the pair is invalid and destLng is returned even though destArriveLng is set.
        return isDestArriveValid() ? destArriveLng : destLng;
    }

    /**
     * 获取终点纬度
     * @return 终点纬度
     */
    public double getDestArriveLat() {
        return isDestArriveValid() ? destArriveLat : destLat;
    }

    /**
     * 获取起点经度
     * @return 起点经度
     */
    public double getOriginArriveLng() {
        return isOriginArriveValid() ? originArriveLng : originLng;
    }

    /**
     * 获取起点纬度
     * @return 起点纬度
     */
    public double getOriginArriveLat() {
        return isOriginArriveValid() ? originArriveLat : originLat;
    }

    public boolean isDestArriveValid() {
        // Exact comparison with 0 on doubles: a pair with either value exactly 0, such as lng
        // 120.5 and lat 0, is treated as missing.
        return destArriveLng != 0 && destArriveLat != 0;
    }

    public boolean isOriginArriveValid() {
        return originArriveLng != 0 && originArriveLat != 0;
    }

    /**
     * Same code as OrderDispatchTag.TAXI_SCAN_ORDER_LABEL.
     */
    public static final String SCAN_CODE_PAY_ORDER = "602";

    /**
     * 是否是行车码订单
     */
    public boolean isScanCodePay(){
        // Null or empty labels give false; otherwise any occurrence of 602 inside the labels text
        // counts.
        return !TextUtils.isEmpty(labels) && labels.contains(SCAN_CODE_PAY_ORDER);
    }
    public boolean isStart() {
        // True only for status 210 or 220; every other code, including 0 on a fresh object, is
        // false.
        return orderStatus == 210
                || orderStatus == 220;
    }

    /**
     * The three appeal fields are not written to the Parcel, so after a round trip they read
     * false, null and 0.
     */
    public boolean enableAppealApply;                //是否有申诉权利
    public String appealApplyNo;                     //申诉单号
    public int appealStatus;                         //申诉状态

    public boolean isMeterMode() {
        return fareMethod == 2;
    }

    public boolean isOnePrice() {
        // Equality is called on the constants, so a null dispatchOrderTags returns false without
        // throwing.
        return OrderDispatchTag.ONE_PRICE_ORDER.equals(dispatchOrderTags) || OrderDispatchTag.TAXI_ADDED_ORDER.equals(dispatchOrderTags) || OrderDispatchTag.TAXI_CARPOOL_ORDER.equals(dispatchOrderTags);
    }


    public boolean isCharterOrder() {
        // Any one condition suffices: productLine 10, 11 or 12, or typeTrip 8 regardless of
        // product line.
        return productLine == 10 ||
                productLine == 11 ||
                productLine == 12 ||
                typeTrip == 8;
    }

    public boolean isCallCar(){
        // Substring match on label 101; the null check guards the contains call.
        return  labels != null && labels.contains(OrderDispatchTag.TAXI_CALL_ORDER_LABEL);
    }
    public boolean isNoDestination() {
        // Checks only the plain dest fields, not the arrive pair; a missing address or either
        // coordinate equal to 0 by MathUtil.isEqual counts as no destination.
        return destAddress == null || MathUtil.isEqual(destLat, 0) || MathUtil.isEqual(destLng, 0);
    }

    /**
     * 是否为无目的地的Yz订单
     */
    public boolean isYzOrderAndNoDest() {
        // Requires source 6 and tests only destLat, unlike isNoDestination, so an order with
        // destLat set and destLng 0 returns false.
        return isYzOrder() && MathUtil.isEqual(destLat, 0);

    }

    public boolean isYzOrder(){
        return source == 6;
    }
    public boolean isOnkeyOrderAndNoDest(){
       // Requires typeTrip 11; either destination coordinate equal to 0 then counts as no
       // destination.
       return typeTrip == 11 && (MathUtil.isEqual(destLat, 0) || MathUtil.isEqual(destLng, 0));
    }

    public boolean isRealOrder(){
        // Only typeTime 1 gives true; other values, including 0 on an unset object, give false.
        return typeTime == 1;
    }

    public GetonEntity toGetOnEntity(){
        // Copies the raw fields, not the resolved getters: arrive coordinates may be 0 and
        // destPoiId is copied even when getDestPoiId would return null; originPoiId and all
        // non-location fields are not copied.
        GetonEntity entity         = new GetonEntity();
        entity.destLat = destLat;
        entity.destLng = destLng;
        entity.destArriveLng = destArriveLng;
        entity.destArriveLat = destArriveLat;
        entity.destAddress = destAddress;
        entity.destDetailAddress = destDetailAddress;
        entity.originLng = originLng;
        entity.originLat = originLat;
        entity.originArriveLng =originArriveLng;
        entity.originArriveLat = originArriveLat;
        entity.originAddress = originAddress;
        entity.originDetailAddress = originDetailAddress;
        entity.passingPoints = passingPoints;
        entity.destPoiId = destPoiId;
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field. canChangePrice and
        // acceptBizLineList are not written either, so a copy read back has 0 and null for them.
        dest.writeInt(this.expandBizLine);
        dest.writeString(this.orderUuid);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.actualPasMob);
        dest.writeString(this.actualPasNam);
        dest.writeString(this.actualPasFace);
        dest.writeString(this.nickName);
        // Stored as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(isRealName ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sex);
        dest.writeString(this.mobile);
        dest.writeLong(this.arrTimestamp);
        dest.writeString(this.route);
        dest.writeString(this.originDetailAddress);
        dest.writeString(this.originAddress);
        dest.writeDouble(this.originLng);
        dest.writeDouble(this.originLat);
        dest.writeDouble(this.originArriveLng);
        dest.writeDouble(this.originArriveLat);
        dest.writeString(this.destDetailAddress);
        dest.writeString(this.destAddress);
        dest.writeDouble(this.destLng);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destArriveLng);
        dest.writeDouble(this.destArriveLat);
        dest.writeString(this.orderStatusMsg);
        dest.writeInt(this.isWork);
        dest.writeLong(this.endTimestamp);
        dest.writeDouble(this.brivoLix);
        dest.writeString(this.passengerUuid);
        dest.writeString(this.passengerFace);
        dest.writeInt(this.selectRouteId);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.passingPoints);
        dest.writeInt(this.orderingDevice);
        dest.writeLong(this.driArrTime);
        dest.writeString(this.originPoiId);
        dest.writeString(this.destPoiId);
        dest.writeLong(this.departTime);
        dest.writeInt(this.source);
        dest.writeInt(this.fareMethod);
        dest.writeInt(this.typeTime);
        dest.writeInt(this.typeTrip);
        dest.writeInt(this.typeEnt);
        dest.writeInt(this.productLine);
        dest.writeString(this.wrapName);
        // Written with Java serialization; the constructor casts the result back to
        // AircraftBeanEntity.
        dest.writeSerializable(this.aircraftBean);
        dest.writeInt(this.canReassign);
        dest.writeInt(this.processStatus);
        dest.writeInt(this.vehicleLevel);
        dest.writeInt(this.limitStopFlag);
        dest.writeInt(this.limitStopSecond);
        // Nested Parcelable; the reader needs PointGuideEntity's class loader to recreate it.
        dest.writeParcelable(this.pointGuideInfoResDto, flags);

        dest.writeInt(this.typeSelf);
        dest.writeString(this.actualShowName);
        dest.writeString(this.passengerShowName);
        dest.writeString(this.payChannel);
        dest.writeInt(this.orderSource);
        dest.writeInt(this.mode);
        dest.writeInt(this.carpoolBestDistance);
        dest.writeDouble(this.totalFare);
        dest.writeDouble(this.planFare);
        dest.writeDouble(this.passengerFare);
        dest.writeDouble(this.festivalServiceFare);
        dest.writeString(this.dispatchOrderTags);

        dest.writeString(this.labels);
        dest.writeInt(this.dutyType);
        dest.writeString(this.dutyReason);
        dest.writeString(this.routeNo);
        dest.writeString(this.decidedSegmentId);
        dest.writeString(this.advanceSerial);
    }

    @Override
    public int compareTo(OrderBean orderBean) {
        int a;
        int b;
        // A null argument compares equal instead of throwing.
        if(orderBean == null){
            return 0;
        }

        // 获取拼车距离
        b = orderBean.carpoolBestDistance;
        // -1 means no carpool. Any order ranks before one whose distance is -1; when both are -1,
        // they compare equal.
        if (b == -1) {
            a = carpoolBestDistance;
            return a == -1 ? 0 : -1;
        } else {
            a = carpoolBestDistance;
            if (a == -1) {
                return 1;
            }
        }

        // Both distances are real values here: e.g. 200 against 500 gives -1, so this order sorts
        // first.
        if (a < b) {
            return -1;
        } else if (a > b) {
            return 1;
        }
        return 0;
    }

    public OrderBean() {
    }

    /**
     * Reads must mirror writeToParcel one for one; an extra or missing read shifts every later
     * field, and swapping two readInt calls silently exchanges their values.
     */
    public OrderBean(Parcel in) {
        this.expandBizLine = in.readInt();
        this.orderUuid = in.readString();
        this.orderStatus = in.readInt();
        this.actualPasMob = in.readString();
        this.actualPasNam = in.readString();
        this.actualPasFace = in.readString();
        this.nickName = in.readString();
        this.isRealName = in.readByte() != 0;
        this.sex = in.readInt();
        this.mobile = in.readString();
        this.arrTimestamp = in.readLong();
        this.route = in.readString();
        this.originDetailAddress = in.readString();
        this.originAddress = in.readString();
        this.originLng = in.readDouble();
        this.originLat = in.readDouble();
        this.originArriveLng = in.readDouble();
        this.originArriveLat = in.readDouble();
        this.destDetailAddress = in.readString();
        this.destAddress = in.readString();
        this.destLng = in.readDouble();
        this.destLat = in.readDouble();
        this.destArriveLng = in.readDouble();
        this.destArriveLat = in.readDouble();
        this.orderStatusMsg = in.readString();
        this.isWork = in.readInt();
        this.endTimestamp = in.readLong();
        this.brivoLix = in.readDouble();
        this.passengerUuid = in.readString();
        this.passengerFace = in.readString();
        this.selectRouteId = in.readInt();
        this.passingPoints = in.createTypedArrayList(PassingPointsEntity.CREATOR);
        this.orderingDevice = in.readInt();
        this.driArrTime = in.readLong();
        this.originPoiId = in.readString();
        this.destPoiId = in.readString();
        this.departTime = in.readLong();
        this.source = in.readInt();
        this.fareMethod = in.readInt();
        this.typeTime = in.readInt();
        this.typeTrip = in.readInt();
        this.typeEnt = in.readInt();
        this.productLine = in.readInt();
        this.wrapName = in.readString();
        this.aircraftBean = (AircraftBeanEntity) in.readSerializable();
        this.canReassign = in.readInt();
        this.processStatus = in.readInt();
        this.vehicleLevel = in.readInt();
        this.limitStopFlag = in.readInt();
        this.limitStopSecond = in.readInt();
        this.pointGuideInfoResDto = in.readParcelable(PointGuideEntity.class.getClassLoader());

        this.typeSelf = in.readInt();
        this.actualShowName = in.readString();
        this.passengerShowName = in.readString();
        this.payChannel = in.readString();
        this.orderSource = in.readInt();
        this.mode = in.readInt();
        this.carpoolBestDistance = in.readInt();
        this.totalFare = in.readDouble();
        this.planFare = in.readDouble();
        this.passengerFare = in.readDouble();
        this.festivalServiceFare = in.readDouble();
        this.dispatchOrderTags = in.readString();
        this.labels = in.readString();
        this.dutyType = in.readInt();
        this.dutyReason = in.readString();
        this.routeNo = in.readString();
        this.decidedSegmentId = in.readString();
        this.advanceSerial = in.readString();
    }

    /**
     * The framework rebuilds objects through the Parcel constructor here; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    /**
     * 是否接单未进行中
     */
    public boolean isNotRouting() {
        // True only for status 400 or 500.
        return orderStatus == 400 || orderStatus == 500;
    }

    /**
     * 能否改价 1能改价,0 否
     */
    public static boolean isCanChangePay(int canChangePrice) {
        // Static and takes the value as an argument, so it checks any int passed in, not this
        // object's canChangePrice field.
        return canChangePrice == 1;
    }

}
