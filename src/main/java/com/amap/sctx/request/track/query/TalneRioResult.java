/*
 * Holds one tracking result: current position and heading, route and history point lists, user
 * states, way points, remaining distance and time, order and traffic status, time strings, segment
 * lists, toll, congestion level and the main order end. writeToParcel and the Parcel constructor
 * move the fields in one fixed sequence. Typed lists are read through each element type's CREATOR,
 * and single objects through readParcelable. The CREATOR rebuilds instances from that constructor,
 * and toString renders a subset of the fields as one string.
 */
package com.amap.sctx.request.track.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.UserInfo;
import com.amap.sctx.core.routeinfo.RouteLinkItem;
import com.amap.sctx.core.routeinfo.RouteTrafficPath;
import com.amap.sctx.core.waypoint.PoiWayPoints;

import java.util.List;

public class TalneRioResult implements Parcelable {

    public LatLng position;

    public String dataVersion;

    /**
     * 车指向角度
     */
    public float direction;

    /**
     * May be null. writeTypedList marks a null list with a -1 length and createTypedArrayList
     * returns null for it, so null and empty lists stay distinct after a round trip.
     */
    public List<LatLng> points;

    public List<LatLng> historyPoints;

    // 角色状态和信息
    public List<UserInfo> userInfos;

    public PoiWayPoints waypoint;

    public int remainingDistance;

    public int estimatedTime;

    public String viaPointsTime;

    /**
     * orderStatus starts at -1 on a new instance, while the other ints start at 0 and the objects
     * at null.
     */
    public int orderStatus = -1;

    public String trafficStatus;

    public String tsTime;

    // 服务器更新时间
    public String uploadTime;

    public String extraInfo;

    public int resultType;

    public List<RouteTrafficPath> segments;

    public String sourceCode;// 起点位置的行政编码
    public String targetCode;// 终点位置的行政编码

    public List<RouteTrafficPath> passedSegments;

    public List<RouteLinkItem> linkItemList;

    public int tollCost;

    /**
     * 路况状态
     */
    public int congestionLevel;

    public LatLng mainOrderEnd;

    public TalneRioResult() {
    }

    public final float getDirection() {
        return direction;
    }

    public final List<LatLng> getPoints() {
        return points;
    }

    public final String getViaPointsTime() {
        return viaPointsTime;
    }

    public final int getOrderStatus() {
        return orderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getTrafficStatus() {
        return trafficStatus;
    }

    public final LatLng getMainOrderEnd() {
        return mainOrderEnd;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so null fields print as "null" and lists print through
        // their own toString.
        return "TalneRioResult{" +
                "position=" + position +
                ", direction=" + direction +
                ", points=" + points +
                ", historyPoints=" + historyPoints +
                ", userInfos=" + userInfos +
                ", remainingDistance=" + remainingDistance +
                ", estimatedTime=" + estimatedTime +
                ", viaPointsTime='" + viaPointsTime + '\'' +
                ", orderStatus=" + orderStatus +
                ", trafficStatus='" + trafficStatus + '\'' +
                ", tsTime='" + tsTime + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", resultType=" + resultType +
                ", dataversion='" + dataVersion + '\'' +
                ", linkItemList=" + linkItemList +
                ", tollCost=" + tollCost +
                ", trafficStatus=" + trafficStatus +
                ", mainOrderEnd=" + mainOrderEnd +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is: position, direction, the three point and user lists, waypoint, the
        // int and string block, segments, toll, congestion, the two codes, mainOrderEnd, then
        // passedSegments. The constructor reads exactly this sequence, so any new field must go at
        // the same position in both.
        dest.writeParcelable(this.position, flags);
        dest.writeFloat(this.direction);
        // Typed lists write no element class names, so the reader must use the matching CREATOR,
        // as the constructor does with LatLng, UserInfo and RouteTrafficPath.
        dest.writeTypedList(this.points);
        dest.writeTypedList(this.historyPoints);
        dest.writeTypedList(this.userInfos);
        // waypoint is written together with its class name and may be null.
        dest.writeParcelable(this.waypoint, flags);
        dest.writeInt(this.remainingDistance);
        dest.writeInt(this.estimatedTime);
        dest.writeString(this.viaPointsTime);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.trafficStatus);
        dest.writeString(this.tsTime);
        dest.writeString(this.uploadTime);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.resultType);
        dest.writeString(this.dataVersion);
        dest.writeTypedList(this.segments);
        dest.writeInt(this.tollCost);
        dest.writeInt(this.congestionLevel);
        dest.writeString(this.sourceCode);
        dest.writeString(this.targetCode);
        dest.writeParcelable(this.mainOrderEnd, flags);
        dest.writeTypedList(this.passedSegments);
    }

    public TalneRioResult(Parcel in) {
        // Each read consumes the value written at the same position. Reading one out of order
        // shifts every field after it.
        this.position = in.readParcelable(LatLng.class.getClassLoader());
        this.direction = in.readFloat();
        this.points = in.createTypedArrayList(LatLng.CREATOR);
        this.historyPoints = in.createTypedArrayList(LatLng.CREATOR);
        // UserInfo elements are rebuilt through UserInfo.CREATOR, matching the writeTypedList call
        // in writeToParcel.
        this.userInfos = in.createTypedArrayList(UserInfo.CREATOR);
        this.waypoint = in.readParcelable(PoiWayPoints.class.getClassLoader());
        this.remainingDistance = in.readInt();
        this.estimatedTime = in.readInt();
        this.viaPointsTime = in.readString();
        this.orderStatus = in.readInt();
        this.trafficStatus = in.readString();
        this.tsTime = in.readString();
        this.uploadTime = in.readString();
        this.extraInfo = in.readString();
        this.resultType = in.readInt();
        this.dataVersion = in.readString();
        this.segments = in.createTypedArrayList(RouteTrafficPath.CREATOR);
        this.tollCost = in.readInt();
        this.congestionLevel = in.readInt();
        this.sourceCode = in.readString();
        this.targetCode = in.readString();
        // Like position, mainOrderEnd reads back as null when it was written as null.
        this.mainOrderEnd = in.readParcelable(LatLng.class.getClassLoader());
        // passedSegments comes last in both methods, after mainOrderEnd, even though it sits next
        // to segments in the field list.
        this.passedSegments = in.createTypedArrayList(RouteTrafficPath.CREATOR);
    }

    public static final Parcelable.Creator<TalneRioResult> CREATOR = new Parcelable.Creator<TalneRioResult>() {
        public TalneRioResult createFromParcel(Parcel source) {
            return new TalneRioResult(source);
        }

        public TalneRioResult[] newArray(int size) {
            return new TalneRioResult[size];
        }
    };
}
