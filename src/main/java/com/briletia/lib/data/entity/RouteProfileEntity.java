/*
 * Describes one route option with a title, preformatted time and distance text and a numeric id,
 * and moves it through Android Parcels.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteProfileEntity implements Parcelable{

    public String title;
    public String timeStr;
    public String distanceStr;
    public int routeId;

    /**
     * The empty constructor leaves every String null and routeId at 0.
     */
    public RouteProfileEntity() {
    }

    //普通类实现Parcelable接口
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is title, timeStr, distanceStr, then the int routeId, and it must match
     * the Parcel constructor exactly; swapping two writes would put the wrong text in each field
     * on the reading side.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(timeStr);
        out.writeString(distanceStr);
        out.writeInt(routeId);
    }

    public static final Creator<RouteProfileEntity> CREATOR = new Creator<RouteProfileEntity>() {
        @Override
        public RouteProfileEntity createFromParcel(Parcel in) {
            return new RouteProfileEntity(in);
        }

        @Override
        public RouteProfileEntity[] newArray(int size) {
            return new RouteProfileEntity[size];
        }
    };

    public RouteProfileEntity(String title,String timeStr,String distanceStr,int routeId){
        this.title = title;
        this.timeStr = timeStr;
        this.distanceStr = distanceStr;
        this.routeId = routeId;
    }

    public RouteProfileEntity(Parcel in){
        title  = in.readString();
        timeStr = in.readString();
        distanceStr = in.readString();
        routeId = in.readInt();
    }

}
