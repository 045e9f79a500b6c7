/*
 * Holds guide page links for one site: an id, the site id and three URL strings for different
 * screens. It has no logic beyond Parcel support, and writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PointGuideEntity implements Parcelable {

    /**
     * id
     */
    public int id;
    /**
     * 站点 id
     */
    public int pointId;
    /**
     * 乘客行程确认页
     */
    public String guideMainUrl;
    /**
     * 推荐页
     */
    public String guidePageUrl;
    /**
     * 司机摇一摇
     */
    public String guideDriverUrl;

    public PointGuideEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints go first, then the three strings; the Parcel constructor reads them back in
        // exactly this order.
        dest.writeInt(this.id);
        dest.writeInt(this.pointId);
        dest.writeString(this.guideMainUrl);
        dest.writeString(this.guidePageUrl);
        dest.writeString(this.guideDriverUrl);
    }

    /**
     * Reads in writeToParcel order; any other order would shift values between fields.
     */
    public PointGuideEntity(Parcel in) {
        this.id = in.readInt();
        this.pointId = in.readInt();
        this.guideMainUrl = in.readString();
        this.guidePageUrl = in.readString();
        this.guideDriverUrl = in.readString();
    }

    public static final Creator<PointGuideEntity> CREATOR = new Creator<PointGuideEntity>() {
        @Override
        public PointGuideEntity createFromParcel(Parcel source) {
            return new PointGuideEntity(source);
        }

        @Override
        public PointGuideEntity[] newArray(int size) {
            return new PointGuideEntity[size];
        }
    };
}
