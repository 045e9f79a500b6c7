/*
 * Holds one ride order's details as public fields and derives its states and categories by
 * comparing fixed codes in status, subStatus, typeModule, expandBizLine and the labels string.
 * Pickup and drop-off arrive points fall back to the display coordinates whenever a stored arrive
 * coordinate is 0.0. Push entities replace route fields through changeRouteDest and
 * changeRouteOrigin. Name helpers extract the passenger's phone tail and mask names depending on
 * subStatus. The order is Parcelable, written and read field by field in one fixed sequence, and
 * can be shallow-cloned or partly copied into an OrderBean.
 */
package com.briletia.lib.data.entity;

import app.common.EmptyUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.briletia.lib.data.push.OrderDetailPushEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderDetailEntity implements Parcelable, Cloneable {
    //---订单 id---//
    public String orderUuid;
    public String decidedSegmentId;//分段id
    //---显示状态---//
    public int subStatus;//乘客端和司机端显示分子状态
    /**
     * A status of 1 with any subStatus other than 100 is pending (isPendingOrder), and a status of
     * 3, 4 or 6 is completed (isCompletedOrder).
     */
    public int status;
    //---乘客相关信息---//
    public String passengerUuid;
    public int typeSelf;
    public String actualShowName;//完整订单脱敏显示
    public String passengerShowName;//子单脱敏显示
    //---起点终点---//
    public String originAddress;
    public double originLng;
    public double originLat;
    public String originPoiId;
    /**
     * A 0.0 in either arrive coordinate counts as unset, and getOriginArriveLat/Lng then return
     * originLat/originLng instead.
     */
    public double originArriveLng;//上车点坐标
    public double originArriveLat;
    /**
     * Combined with a non-empty originPoiId in needPickupNaviGuideForStation.
     */
    public boolean originInStationFence;//起点在站点围栏
    public String destAddress;//终点地址
    public double destLng;
    public double destLat;
    public String destPoiId;
    /**
     * The same zero-means-unset rule applies here: getDestArriveLat/Lng fall back to
     * destLat/destLng.
     */
    public double destArriveLng;//下车点坐标
    public double destArriveLat;
    /**
     * A point with status 1 counts as not yet reached in allPassPointsArrived. changeRouteDest
     * replaces this list with the push entity's list by reference.
     */
    public List<PassingPointsEntity> passingPoint;
    //---订单时间---//
    public long driReceiveTime;
    public long arriveTime;
    public long driverArriveTime;
    public long deparTime;
    //---业务类型---//
    public int expandBizLine;//业务线 1-气泡单 2-包车 3-固价单等等
    public int source;//0 智能调度, 1 抢单, 2 指定, 3 D司机邀请帮带
    public int typeTime;// 0 实时；1 特惠；2 预约
    public int typeTrip;//6 特级 7 商务 8 包车 9 拼车 10 代叫 16 帮带出租车 17自营专车 18顺风车代驾 19数据同步单
    public int productLine;// 0 专车特惠；1 专车经济；3 出租车 4 顺风车拼车；5 顺风车合乘 6 代叫 9 顺风车合乘（长）12 短时顺风车 13 准点APP专车经济 14 代驾 15 练车
    public int processStatus;//2051单子发出 2002. 预约单即时发送 2040-点单成功，2010-点单中 2020-点单失败，2051单子发出
    public int vehicleLevel;//1豪华 2公务 3舒适 4约车 12动力 13经济
    /**
     * isAutomaticOrder tests for 7 and isTaxiOrder tests for 1.
     */
    public int typeModule;//业务类型 1:T业务 2:C业务 3:公交 7:自动
    public String wrapName;//通作业类型的标签名称
    public int limitStopFlag;//是否启用免费等待时间 0：关闭 1：启用
    public int limitStopSecond;//免费等待时长，单位秒
    //---导航相关字段---//
    public PointGuideEntity pointGuideInfoResDto;
    //---其它字段---//
    public int imShow = 1;//是否显示通话/导航按钮(0不显示，1至少显示一个)
    public int thirdFrom;//订单第三方来源类型 0：自营  1：合作O2O  2：合作第三方渠道单 3：分钟车
    public double planFare;//预估乘客费用
    public double driverPlanFare;//预估司机费用
    public double planTrip;//预估总里程
    public int planDuration;//预估计费时长
    public boolean callDriverFlag = true;//是否允许隐私通话，false-不支持，true-支持
    public int fareMethod = 1;//计费方式
    /**
     * Holds all label codes in one string. The is...Order helpers test it with String.contains, so
     * a null string means no label matches.
     */
    public String labels;//订单标签编码
    public String dispatchOrderTags;//订单派单标签，如 ONE_PRICE_ORDER
    public String advanceSerial;//预付款流水号，非空表示已预付款
    public double festivalServiceFare;//节日护航费
    public int routeTimeSubtype = 0;
    /**
     * Stored as received; getMapType reports only 3 or 2.
     */
    public int mapType = 2; //默认:2:高德  3:腾讯
    public boolean destInStationFence;//终点在站点围栏
    public double customerOrderPrice = 0.0;//对外显示价格
    public int railOrderTag = 2;//接驳订单 1：是  2：不是
    public int seatNum = 1;//座位数
    public int carpoolVersion;
    /**
     * Only the value 2 matters to formatShowName: it stops masking names in waiting state 220.
     */
    public int needVerifyPsgNum;
    /**
     * A value of 0 makes onlyCash return true; the default 1 does not.
     */
    public int payType = 1; // 0 现金单 1 电子钱包 2扫码支付单 3 免支付单
    public boolean verifyPassengerTails;//是否需要自动验证乘客尾号
    public AircraftBeanEntity aircraftBean;//飞机航次信息
    //虚拟手机号
    public String virtualNumber;
    //订单标题
    public String orderTitle;
    public TaskTargetTimeInfo taskTargetTime;
    /**
     * 司机端状态 0:未评价  1 已评价 2 待评价  9注销
     */
    public int driverEvaluateStatus;
    /**
     * 是否显示确认服务弹窗
     */
    public boolean showConfirmServicePop;
    public double remoteDispatchFare;
    /**
     * Only the value 1 makes isRemoteDispatchOrder true.
     */
    public int useRemoteDispatch; //0不支持远程调度,1支持远程调度

    public int canReassign;//1可以重新调度 0：不可以
    public int dispatchTag;//一口价和竞价订单标识,1=集合段
    public List<String> detailPageLabels;//订单详情页标签信息

    /**
     * 途经点是否都到达
     *
     * @return 所有途经点都到达了返回 true
     */
    /**
     * 转为账单页使用的 OrderBean，复制两者同名字段
     */
    public com.briletia.lib.data.vo.OrderBean toOrderBean() {
        // Builds a new bean and copies only the listed fields. status, subStatus and passingPoint
        // are not carried over. Object fields such as pointGuideInfoResDto and aircraftBean are
        // shared by reference rather than duplicated.
        com.briletia.lib.data.vo.OrderBean bean = new com.briletia.lib.data.vo.OrderBean();
        bean.orderUuid = orderUuid;
        bean.decidedSegmentId = decidedSegmentId;
        bean.passengerUuid = passengerUuid;
        bean.typeSelf = typeSelf;
        bean.actualShowName = actualShowName;
        bean.passengerShowName = passengerShowName;
        bean.originAddress = originAddress;
        bean.originLng = originLng;
        bean.originLat = originLat;
        bean.originPoiId = originPoiId;
        bean.originArriveLng = originArriveLng;
        bean.originArriveLat = originArriveLat;
        bean.destAddress = destAddress;
        bean.destLng = destLng;
        bean.destLat = destLat;
        bean.destPoiId = destPoiId;
        bean.destArriveLng = destArriveLng;
        bean.destArriveLat = destArriveLat;
        bean.expandBizLine = expandBizLine;
        bean.source = source;
        bean.typeTime = typeTime;
        bean.typeTrip = typeTrip;
        bean.productLine = productLine;
        bean.processStatus = processStatus;
        bean.vehicleLevel = vehicleLevel;
        bean.wrapName = wrapName;
        bean.limitStopFlag = limitStopFlag;
        bean.limitStopSecond = limitStopSecond;
        bean.pointGuideInfoResDto = pointGuideInfoResDto;
        bean.planFare = planFare;
        bean.fareMethod = fareMethod;
        bean.labels = labels;
        bean.aircraftBean = aircraftBean;
        bean.canReassign = canReassign;
        bean.dispatchOrderTags = dispatchOrderTags;
        bean.advanceSerial = advanceSerial;
        bean.festivalServiceFare = festivalServiceFare;
        return bean;
    }

    public boolean allPassPointsArrived() {
        // A null or empty list returns true, the same result as a list whose points have all been
        // reached.
        if (passingPoint == null || passingPoint.isEmpty()) {
            return true;
        }

        for (PassingPointsEntity point : passingPoint) {
            // A single point still at status 1 makes the whole answer false. For example, statuses
            // [2, 1] return false when the loop reaches the second point.
            if (point.status == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 订单是否正在重新调度的中
     *
     * @param subStatus     订单进行状态
     * @param processStatus 订单处理中状态
     */
    public static boolean isReassignBeing(int subStatus, int processStatus) {
        // Either condition is enough on its own. subStatus 2010 with processStatus 0 returns true,
        // and so does any subStatus with processStatus 1.
        return subStatus == 2010 || processStatus == 1;
    }

    /**
     * 订单正在重新调度中
     */

    public boolean isReassignBeing() {
        // Passes this order's own subStatus and processStatus to the static form, so both forms
        // apply the same rule.
        return isReassignBeing(subStatus, processStatus);
    }

    /**
     * 是否是自动派单  7
     */
    public boolean isAutomaticOrder() {
        return typeModule == 7;
    }

    /**
     * 是否是出租车订单
     */
    public boolean isTaxiOrder() {
        return typeModule == 1;
    }

    /**
     * 是否是接驳订单
     */
    public boolean isRailOrder() {
        // This is a substring test on the raw label string, and a null labels field gives false.
        // The next three helpers test other codes the same way.
        return labels != null && labels.contains("651");
    }

    /**
     * 是否是高德跳转变价单
     */
    public boolean isGaodeChangePriceOrder() {
        return labels != null && labels.contains("806");
    }

    /**
     * 是否是安心行车宝免安装显示
     */
    public boolean isAnXinOrder() {
        return labels != null && labels.contains("811");
    }

    /**
     * 是否是收银台远程支付扫码单
     */
    public boolean isCashierOrder() {
        return labels != null && labels.contains("601");
    }

    /**
     * 是否是企业预约单
     */
    public boolean isEnterpriseReserveOrder() {
        return expandBizLine == 6 && typeTime == 2;
    }

    /**
     * 是否是包车单
     */
    public boolean isCharterOrder() {
        return expandBizLine == 2 || typeTrip == 8;
    }

    /**
     * 是否是老人订单
     */
    public boolean isElderOrder() {
        return typeTrip == 11;
    }

    public int waypointCount() {
        // A null list counts as zero waypoints.
        return passingPoint == null ? 0 : passingPoint.size();
    }

    public int getSeatNum() {
        return seatNum;
    }

    public boolean isVerifyCode() {
        return subStatus == 5001;
    }

    /**
     * 用车阶段
     */
    public boolean isTransport() {
        // subStatus codes 300, 310 and 320 form the transport stage. changeRouteDest with
        // isClearPass set moves the order to 320.
        return subStatus == 300
                || subStatus == 310
                || subStatus == 320;
    }

    /**
     * 上车阶段
     */
    public boolean isPickupState() {
        return subStatus == 210
                || subStatus == 220;
    }

    /**
     * 等待中
     */
    public boolean isWaitingState() {
        return subStatus == 220;
    }

    /**
     * 确认费用
     */
    public boolean isConfirmFareState() {
        return subStatus == 400;
    }

    /**
     * 行程中
     */
    public boolean isOngoing() {
        // Returns true for any code in the pickup set (210, 220), the transport set (300, 310,
        // 320) or fare confirmation (400).
        return subStatus == 210
                || subStatus == 220
                || subStatus == 300
                || subStatus == 310
                || subStatus == 320
                || subStatus == 400;
    }

    /**
     * @return 顺风车返回true
     */
    public boolean isCarPoolOrder() {
        return expandBizLine == 13 || expandBizLine == 20;
    }

    /**
     * 地图类型，只有 3 时返回 3，其余返回 2
     */
    public int getMapType() {
        // Normalises the stored value: 3 stays 3, and every other value, including 0, becomes 2.
        return mapType != 3 ? 2 : 3;
    }

    public void setDestArriveLat(double destArriveLat) {
        this.destArriveLat = destArriveLat;
    }

    public double getDestArriveLat() {
        // Falls back to the display destination when the arrive point is unset. For example,
        // destArriveLat 0.0 with destLat 30.5 returns 30.5.
        return isDestArriveValid() ? destArriveLat : destLat;
    }

    public void setDestArriveLng(double destArriveLng) {
        this.destArriveLng = destArriveLng;
    }

    public double getDestArriveLng() {
        return isDestArriveValid() ? destArriveLng : destLng;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setDestPoiId(String destPoiId) {
        this.destPoiId = destPoiId;
    }

    public String getDestPoiId() {
        return destPoiId;
    }

    public void setOriginArriveLat(double originArriveLat) {
        this.originArriveLat = originArriveLat;
    }

    public double getOriginArriveLat() {
        // Same fallback for the pickup point. Both pickup getters use the same validity test, so
        // latitude and longitude always come from the same pair.
        return isOriginArriveValid() ? originArriveLat : originLat;
    }

    public void setOriginArriveLng(double originArriveLng) {
        this.originArriveLng = originArriveLng;
    }

    public double getOriginArriveLng() {
        return isOriginArriveValid() ? originArriveLng : originLng;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginPoiId(String originPoiId) {
        this.originPoiId = originPoiId;
    }

    public String getOriginPoiId() {
        return originPoiId;
    }

    public boolean isDestArriveValid() {
        // An exact comparison with 0.0 marks the point as unset, so a point with just one zero
        // coordinate is also treated as unset.
        if (destArriveLng == 0.0 || destArriveLat == 0.0) {
            return false;
        }
        return true;
    }

    public boolean isOriginArriveValid() {
        if (originArriveLng == 0.0 || originArriveLat == 0.0) {
            return false;
        }
        return true;
    }

    public double getShowOutPrice() {
        // Returns customerOrderPrice unchanged; the field defaults to 0.0.
        return customerOrderPrice;
    }

    /**
     * 用推送数据更新终点和途经点
     *
     * @param isClearPass 为 true 时同时将子状态置为 320
     */
    public void changeRouteDest(OrderDetailPushEntity detailPushEntity, boolean isClearPass) {
        // Assigns the push entity's list object itself, so later changes to that list also show up
        // in this order.
        passingPoint = detailPushEntity.passingPoints;
        destLng = detailPushEntity.destLng;
        destLat = detailPushEntity.destLat;
        destAddress = detailPushEntity.destAddress;
        destPoiId = detailPushEntity.destPoiId;
        destArriveLng = detailPushEntity.destArriveLng;
        destArriveLat = detailPushEntity.destArriveLat;
        // Only when isClearPass is true does the order move to subStatus 320, which isTransport
        // and isOngoing count as the transport stage.
        if (isClearPass) {
            subStatus = 320;
        }
    }

    /**
     * 用推送数据修改起点
     */
    public void changeRouteOrigin(OrderDetailPushEntity detailPushEntity) {
        // The setters store the raw values. The arrive-point fallback applies only when the values
        // are read back through the getters.
        setOriginLng(detailPushEntity.originLng);
        setOriginLat(detailPushEntity.originLat);
        originAddress = detailPushEntity.originAddress;
        setOriginPoiId(detailPushEntity.originPoiId);
        setOriginArriveLng(detailPushEntity.originArriveLng);
        setOriginArriveLat(detailPushEntity.originArriveLat);
    }

    /**
     * 拼装订单起点、途经点和终点的信息
     */
    public String buildOrderInfo() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("起点:");
        // Writes the raw fields rather than the fallback getters, so an unset arrive point shows
        // its zero coordinates.
        stringBuilder.append("显示点=(" + originLng + "," + originLat + "),");
        stringBuilder.append("到达点=(" + originArriveLng + "," + originArriveLat + "),");
        stringBuilder.append("地址=" + originAddress + ",poiId=" + originPoiId + ". ");

        // A null or empty waypoint list is skipped entirely.
        if(EmptyUtils.isNotEmptyCollection(passingPoint)){
            for(int i = 0; i < passingPoint.size(); i++){
                PassingPointsEntity pointsEntity = passingPoint.get(i);
                // Null entries are skipped, but numbering uses the list index. With a null first
                // entry, the next point is still labelled 途经点2.
                if(pointsEntity != null){
                    stringBuilder.append("途经点"+(i+1)+":");
                    stringBuilder.append("显示点=(" + pointsEntity.lon + "," + pointsEntity.lat + "),");
                    stringBuilder.append("到达点=(" + pointsEntity.arriveLng + "," + pointsEntity.arriveLat + "),");
                    stringBuilder.append("地址=" + pointsEntity.address + ",poiId=" + pointsEntity.poiId + ". ");
                }


            }
        }


        stringBuilder.append("终点:");
        stringBuilder.append("显示点=(" + destLng + "," + destLat + "),");
        stringBuilder.append("到达点=(" + destArriveLng + "," + destArriveLat + "),");
        stringBuilder.append("地址=" + destAddress + ",poiId=" + destPoiId + ".");

        return stringBuilder.toString();
    }

    /**
     * 从显示名称中获取乘客手机尾号
     */
    public String getPassengerMobileTail() {
        // The name must be longer than four characters, so a name of exactly four digits yields
        // null.
        if (!TextUtils.isEmpty(actualShowName) && actualShowName.length() > 4) {
            //使用正则表达式提取尾号
            Pattern pattern = Pattern.compile("\\d{4}$");
            Matcher matcher = pattern.matcher(actualShowName);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    public void updatePassengerMobile(String mobileTail) {
        // Rebuilds the display name as the prefix 尾号 plus the tail. passengerShowName is updated
        // too only when typeSelf is 1.
        StringBuilder tailStr = new StringBuilder("尾号");
        tailStr.append(mobileTail);
        actualShowName = tailStr.toString();
        if (typeSelf == 1) {
            passengerShowName = tailStr.toString();
        }
    }

    public String formatShowName(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // Any needVerifyPsgNum other than 2 keeps masking on in waiting state 220.
        boolean needVerifyPsg = (needVerifyPsgNum != 2);
        // Masks in states 100, 200 and 210 every time, and in 220 only when verification is
        // needed. All other states return the content unchanged.
        if (subStatus == 100
                || subStatus == 210
                || subStatus == 200
                || (subStatus == 220 && needVerifyPsg)
        ) {
            if (content.length() > 4) {
                StringBuilder sb = new StringBuilder(content);
                // Replaces the third- and fourth-last characters with **; for example, ABCD5678
                // becomes ABCD**78. Content of four characters or fewer is returned unmasked.
                sb.replace(content.length() - 4, content.length() - 2, "**");
                return sb.toString();
            } else {
                return content;
            }
        } else {
            return content;
        }
    }

    public String getSCTXId() {
        // Uses the segment id when it is non-empty, otherwise the order id.
        return !TextUtils.isEmpty(decidedSegmentId) ? decidedSegmentId : orderUuid;
    }

    public boolean isRemoteDispatchOrder() {
        if (useRemoteDispatch == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean onlyCash() {
        if (payType == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean needPickupNaviGuideForStation(){
        // Requires both the station-fence flag and a non-empty pickup POI id.
        return originInStationFence && !TextUtils.isEmpty(originPoiId);
    }

    /**
     * 是否是未结束订单
     */
    public boolean isPendingOrder() {
        return status == 1 && subStatus != 100;
    }

    /**
     * 是否是完成订单
     */
    public boolean isCompletedOrder() {
        return status == 3
                || status == 6
                || status == 4;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy. Lists and nested objects such as passingPoint and
        // pointGuideInfoResDto are shared with the original.
        return super.clone();
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads in exactly this
        // sequence, so adding or moving a field must be mirrored there, or every later value is
        // read into the wrong field.
        dest.writeInt(this.mapType);
        dest.writeString(this.orderUuid);
        dest.writeString(this.decidedSegmentId);
        dest.writeInt(this.subStatus);
        dest.writeInt(this.status);
        dest.writeString(this.passengerUuid);
        dest.writeInt(this.typeSelf);
        dest.writeString(this.actualShowName);
        dest.writeString(this.passengerShowName);
        dest.writeString(this.originAddress);
        dest.writeDouble(this.originLng);
        dest.writeDouble(this.originLat);
        dest.writeString(this.originPoiId);
        dest.writeDouble(this.originArriveLng);
        dest.writeDouble(this.originArriveLat);
        // Booleans are written as one byte, 1 for true and 0 for false, and are read back as byte
        // != 0.
        dest.writeByte(this.originInStationFence ? (byte) 1 : (byte) 0);
        dest.writeString(this.destAddress);
        dest.writeDouble(this.destLng);
        dest.writeDouble(this.destLat);
        dest.writeString(this.destPoiId);
        dest.writeDouble(this.destArriveLng);
        dest.writeDouble(this.destArriveLat);
        // Paired with createTypedArrayList(PassingPointsEntity.CREATOR) on the read side.
        dest.writeTypedList(this.passingPoint);
        dest.writeLong(this.driReceiveTime);
        dest.writeLong(this.arriveTime);
        dest.writeLong(this.driverArriveTime);
        dest.writeLong(this.deparTime);
        dest.writeInt(this.expandBizLine);
        dest.writeInt(this.source);
        dest.writeInt(this.typeTime);
        dest.writeInt(this.typeTrip);
        dest.writeInt(this.productLine);
        dest.writeInt(this.processStatus);
        dest.writeInt(this.vehicleLevel);
        dest.writeInt(this.typeModule);
        dest.writeString(this.wrapName);
        dest.writeInt(this.limitStopFlag);
        dest.writeInt(this.limitStopSecond);
        dest.writeParcelable(this.pointGuideInfoResDto, flags);
        dest.writeInt(this.imShow);
        dest.writeInt(this.thirdFrom);
        dest.writeDouble(this.planFare);
        dest.writeDouble(this.driverPlanFare);
        dest.writeDouble(this.planTrip);
        dest.writeInt(this.planDuration);
        dest.writeByte(this.callDriverFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fareMethod);
        dest.writeString(this.labels);
        dest.writeString(this.dispatchOrderTags);
        dest.writeString(this.advanceSerial);
        dest.writeDouble(this.festivalServiceFare);
        dest.writeInt(this.routeTimeSubtype);
        dest.writeDouble(this.customerOrderPrice);
        dest.writeInt(this.railOrderTag);
        dest.writeByte(this.verifyPassengerTails ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderTitle);
        dest.writeInt(this.driverEvaluateStatus);
        dest.writeString(this.virtualNumber);
        dest.writeInt(this.seatNum);
        dest.writeDouble(this.remoteDispatchFare);
        dest.writeInt(this.useRemoteDispatch);
        dest.writeInt(this.carpoolVersion);
        dest.writeInt(this.canReassign);
        dest.writeInt(this.dispatchTag);
        // Written with writeList and read back into a new ArrayList using the String class loader.
        dest.writeList(this.detailPageLabels);
        dest.writeInt(this.payType);
        dest.writeByte(this.showConfirmServicePop ? (byte) 1 : (byte) 0);
        // The three nested parcelables are written after all plain fields, and the constructor
        // also reads them last, each with its own class loader.
        dest.writeParcelable(this.restitutionInfo, flags);
        dest.writeParcelable(judgementInfo, flags);
        dest.writeParcelable(taskTargetTime, flags);
    }

    /**
     * Field initialisers supply defaults such as mapType 2, seatNum 1 and payType 1.
     */
    public OrderDetailEntity() {
    }

    public OrderDetailEntity(Parcel in) {
        // Reads in the same order as writeToParcel, overwriting the defaults set by field
        // initialisers with the parcelled values.
        this.mapType = in.readInt();
        this.orderUuid = in.readString();
        this.decidedSegmentId = in.readString();
        this.subStatus = in.readInt();
        this.status = in.readInt();
        this.passengerUuid = in.readString();
        this.typeSelf = in.readInt();
        this.actualShowName = in.readString();
        this.passengerShowName = in.readString();
        this.originAddress = in.readString();
        this.originLng = in.readDouble();
        this.originLat = in.readDouble();
        this.originPoiId = in.readString();
        this.originArriveLng = in.readDouble();
        this.originArriveLat = in.readDouble();
        this.originInStationFence = in.readByte() != 0;
        this.destAddress = in.readString();
        this.destLng = in.readDouble();
        this.destLat = in.readDouble();
        this.destPoiId = in.readString();
        this.destArriveLng = in.readDouble();
        this.destArriveLat = in.readDouble();
        this.passingPoint = in.createTypedArrayList(PassingPointsEntity.CREATOR);
        this.driReceiveTime = in.readLong();
        this.arriveTime = in.readLong();
        this.driverArriveTime = in.readLong();
        this.deparTime = in.readLong();
        this.expandBizLine = in.readInt();
        this.source = in.readInt();
        this.typeTime = in.readInt();
        this.typeTrip = in.readInt();
        this.productLine = in.readInt();
        this.processStatus = in.readInt();
        this.vehicleLevel = in.readInt();
        this.typeModule = in.readInt();
        this.wrapName = in.readString();
        this.limitStopFlag = in.readInt();
        this.limitStopSecond = in.readInt();
        this.pointGuideInfoResDto = in.readParcelable(PointGuideEntity.class.getClassLoader());
        this.imShow = in.readInt();
        this.thirdFrom = in.readInt();
        this.planFare = in.readDouble();
        this.driverPlanFare = in.readDouble();
        this.planTrip = in.readDouble();
        this.planDuration = in.readInt();
        this.callDriverFlag = in.readByte() != 0;
        this.fareMethod = in.readInt();
        this.labels = in.readString();
        this.dispatchOrderTags = in.readString();
        this.advanceSerial = in.readString();
        this.festivalServiceFare = in.readDouble();
        this.routeTimeSubtype = in.readInt();
        this.customerOrderPrice = in.readDouble();
        this.railOrderTag = in.readInt();
        this.verifyPassengerTails = in.readByte() != 0;
        this.orderTitle = in.readString();
        this.driverEvaluateStatus = in.readInt();
        this.virtualNumber = in.readString();
        this.seatNum = in.readInt();
        this.remoteDispatchFare = in.readDouble();
        this.useRemoteDispatch = in.readInt();
        this.carpoolVersion = in.readInt();
        this.canReassign = in.readInt();
        this.dispatchTag = in.readInt();
        // A new list is created first because readList fills an existing list rather than
        // returning one.
        this.detailPageLabels = new ArrayList<>();
        in.readList(this.detailPageLabels, String.class.getClassLoader());
        this.payType = in.readInt();
        this.showConfirmServicePop = in.readByte() != 0;
        restitutionInfo = in.readParcelable(RestitutionInfo.class.getClassLoader());
        judgementInfo = in.readParcelable(OrderJudgementEntity.class.getClassLoader());
        taskTargetTime = in.readParcelable(TaskTargetTimeInfo.class.getClassLoader());
    }

    /**
     * 清算信息实体
     */
    public RestitutionInfo restitutionInfo;

    /**
     * 计费判罚信息
     */
    public OrderJudgementEntity judgementInfo;

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<OrderDetailEntity> CREATOR = new Creator<OrderDetailEntity>() {
        @Override
        public OrderDetailEntity createFromParcel(Parcel source) {
            return new OrderDetailEntity(source);
        }

        @Override
        public OrderDetailEntity[] newArray(int size) {
            return new OrderDetailEntity[size];
        }
    };

}
