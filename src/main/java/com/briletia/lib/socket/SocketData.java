/*
 * Carries one pushed order or notice message, with top-level dispatch fields plus an optional
 * nested OrderDetailPushEntity. assemble copies top-level values into that nested order, the
 * getters fall back to defaults when it is absent, and isDefaultGrab merges dispatchTag with
 * defaultAcceptTag. Screens exchange it as a Parcelable whose parcel holds one Gson JSON string,
 * so every public field, including those declared after the methods, travels with it.
 */
package com.briletia.lib.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.briletia.lib.data.PopUpPromptEntity;
import com.briletia.lib.data.config.SocketTTSConfig;
import com.briletia.lib.data.entity.StudyTaskEntity;
import com.briletia.lib.data.push.OrderDetailPushEntity;

public class SocketData implements Parcelable {

    public int opCode;
    public long eta; // 预计到达时间 s

    public int defaultAcceptTag;//用此字段判断「当前订单」是否要「默认抢」,1：默认抢
    public int defaultOption = 0;//默认选择：-1：无；1:立即抢、2:抢听、3:抢拒

    public float distance;          // 乘客距离
    public float originDist;          // 出发点距离
    public int dispatchTag;     // 1 指派   2  抢单    3 服务分单 完成指派 4服务分单完成抢单  5. 热力榜
    public int countdownSeconds = 10;  // 倒计时 s
    public String popupParm;    // 	热力榜传递，用来打点的
    public int way;             // 0 没传 ，1 热力榜

    public int typeSelf = 1;        //服务分单跳转类型  1-订单派单 2-订单详情

    // 新热力榜
    public String orderLabel;   // 引导标签
    public String content;      // 之前的推送消息

    public String report;       // 背单举报
    public String addFeeNotice; // 所有订单都会加强提醒
    public SocketTTSConfig voiceConfig;


    public PopUpPromptEntity popupPromptExtend;

    public String messageId; //jpush消息id

    public int grabOrderCountdownTime = -1;  // 抢单倒计时时间s

    // 跨城单标识
    public int isRailOrder;
    //围栏内跨城短单,1代表是
    public int railFenceShortOrder;
    // 未班车提前N小时提示周边起点订单vo
    public OrderDetailPushEntity order;

    /*直播匹配投放 配置项*/
    public String mainOrderUuid;//乘客端标识
    public String orderUuid;//门店端标识
    public String fenceUuid;//直播时站点配置标识

    // 同城预约 0非同城 1同城
    public int isAppointRelay;

    //乘客展示广播新增 (音乐配置)
    public String action;
    public String title;
    public int type;
    public String url;
    // 乘客uuid
    public String passengerId;
    public String passengerUuid;
    // 乘客昵称
    public String passengerShowName;

    /*学员相关*/
    public StudyTaskEntity schoolTask;

    /*乘客尾号*/
    public String passengerLastFourNumber;
    /*服务模式 0-半托管 1-自营*/
    public int serviceModel;
    public String remark;

    public int broadcastType;
    public String extendDetail;
    public int mode;

    public int seq;

    /**
     * Gson creates instances through this no-argument constructor, so initializers such as
     * countdownSeconds 10, typeSelf 1 and grabOrderCountdownTime -1 stay in effect when the JSON
     * omits those keys.
     */
    public SocketData() {
    }

    /**
     * Overwrites the nested order's dispatchTag, pickupDistance, addFeeNotice, remark and
     * orderLabel with this message's values, even null or zero; e.g. distance 3.5 becomes
     * order.pickupDistance 3.5. Does nothing without an order, and until it runs those order
     * fields hold only what the order JSON carried.
     */
    public void assemble() {
        if (order != null) {
            order.dispatchTag = this.dispatchTag;
            order.pickupDistance = this.distance;
            order.addFeeNotice = this.addFeeNotice;
            order.remark = this.remark;
            order.orderLabel = this.orderLabel;
        }
    }

    /**
     * Both this and getTypeTime return 1 when no nested order is present.
     */
    public int getServiceFlowType() {
        return order != null ? order.serviceFlowType : 1;
    }

    public int getTypeTime() {
        return order != null ? order.typeTimeNew : 1;
    }


    /**
     * Example: dispatchTag 5 with defaultAcceptTag 0 gives true; dispatchTag 2 with
     * defaultAcceptTag 0 gives false; defaultAcceptTag 1 gives true and any other value such as 2
     * gives false, whatever dispatchTag is.
     */
    public boolean isDefaultGrab() {
        boolean isDefaultG;
        switch (dispatchTag) {
            case 1:
            case 5:
                isDefaultG = true;
                break;
            case 0:
            default:
                isDefaultG = false;
                break;
        }
        // 0 时按 dispatchTag 判断，1 为默认抢，其余不抢
        switch (defaultAcceptTag) {
            case 0:
                return isDefaultG;
            case 1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Puts the field back to its initial -1.
     */
    public void remakeGrabOrderCountdownTime() {
        grabOrderCountdownTime = -1;
    }


    // 推送里另带的字段
    public int isReturnHomeOrder;
    public String orderDetail;      // 订单详情（JSON，其 data 字段为订单 JSON 串）
    public boolean onePriceFlag;    // 是否一口价
    public String onePriceFare;     // 一口价金额
    public String dispatchOrderTags;
    public String totalFare;
    public int modeDesign;

    /**
     * Returns the live nested object, so changes made through it alter this message.
     */
    public OrderDetailPushEntity getOrder() {
        return order;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getMainOrderUuid() {
        return mainOrderUuid;
    }

    public int getIsAppointRelay() {
        return isAppointRelay;
    }

    public int getIsReturnHomeOrder() {
        return isReturnHomeOrder;
    }

    public String getTitle() {
        return title;
    }

    public float getDistance() {
        return distance;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public boolean getOnePriceFlag() {
        return onePriceFlag;
    }

    public String getOnePriceFare() {
        return onePriceFare;
    }

    public String getDispatchOrderTags() {
        return dispatchOrderTags;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public int getMode() {
        return mode;
    }

    public int getModeDesign() {
        return modeDesign;
    }

    public int getOpCode() {
        return opCode;
    }

    /**
     * Passed between screens as the JSON it arrived in, so every field, nested ones included,
     * comes back as sent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson instance serializes the whole object, nested objects included, into the
        // single string that CREATOR reads back.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocketData> CREATOR = new Creator<SocketData>() {
        @Override
        public SocketData createFromParcel(Parcel in) {
            // Reads exactly the one string written in writeToParcel; writing anything more there
            // would need a matching read here.
            return new Gson().fromJson(in.readString(), SocketData.class);
        }

        @Override
        public SocketData[] newArray(int size) {
            return new SocketData[size];
        }
    };
}
