/*
 * Describes one photo-taking session: capture style, watermark flag, title, a shot limit and how
 * many shots are taken so far. The flags are kept as strings or ints and turned into booleans by
 * the is methods. The whole state moves through Parcel.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拍照实体类
 */
public class PhotoConfigInfo implements Parcelable {

    /**
     * 图片拍摄样式 1 连续拍摄
     */
    public String photoStyle = "1";
    /**
     * 1 拍摄的时候加水印
     */
    public String isNeedWatermark = "1";
    /**
     * 头部title
     */
    public String titleName;
    /**
     * 最大值
     */
    public int maxNumber = 1;
    /**
     * 已拍几张
     */
    public int alreadyTaken;

    /**
     *  图片审核是否是最后一个 1表示是 否则不是
     */
    public int isLastFlag;


    /**
     *  是否是拍照的最后一个界面
     */
    public boolean isLastItem(){
        // True only when isLastFlag is exactly 1; the default 0 and any other value mean not last.
        return 1 == isLastFlag;
    }


    /**
     * The only constructor shown, so reads must follow the writeToParcel order field by field.
     */
    public PhotoConfigInfo(Parcel in) {
        photoStyle = in.readString();
        isNeedWatermark = in.readString();
        titleName = in.readString();
        maxNumber = in.readInt();
        alreadyTaken = in.readInt();
        isLastFlag = in.readInt();
    }

    /**
     * 是否是连续拍照
     */
    public boolean isFullScreenContinueTaken() {
        return "1".equals(photoStyle);
    }

    /**
     * 是否需要加水印
     */
    public boolean isNeedAddWatermark() {
        return "1".equals(isNeedWatermark);
    }

    /**
     * 拍照是否结束
     */
    public boolean isPhotoFull() {
        // Uses equality, so alreadyTaken 3 with maxNumber 3 is full, but alreadyTaken 4 with
        // maxNumber 3 is not.
        return alreadyTaken == maxNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor, strings first and then the three ints.
        dest.writeString(photoStyle);
        dest.writeString(isNeedWatermark);
        dest.writeString(titleName);
        dest.writeInt(maxNumber);
        dest.writeInt(alreadyTaken);
        dest.writeInt(isLastFlag);
    }

    public static final Parcelable.Creator<PhotoConfigInfo> CREATOR = new Parcelable.Creator<PhotoConfigInfo>() {
        @Override
        public PhotoConfigInfo createFromParcel(Parcel in) {
            return new PhotoConfigInfo(in);
        }

        @Override
        public PhotoConfigInfo[] newArray(int size) {
            return new PhotoConfigInfo[size];
        }
    };
}
