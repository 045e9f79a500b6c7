/*
 * Serializable launch-image record: the size, URL, id and default-flag fields, plus a decoded
 * Bitmap and a saved file path. Only the getters of those last two carry @Nullable, so Kotlin
 * callers see them as nullable while the other getters stay platform types.
 */
package com.t3.upgrade.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 开机启动图的类对象
 */
public class LaunchImg implements Serializable {
    private int imgSizeHeight;
    private int imgSizeWidth;
    private String imgUrl;
    private String imgUrlUuid;
    private String isDefault;   //是否默认
    /**
     * android.graphics.Bitmap does not implement Serializable, so Java serialization of this
     * object throws NotSerializableException unless this field is null.
     */
    private Bitmap imgBitmap; //原生的图片
    private String imgPath;   //图片保存的地址

    @Nullable
    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    @Nullable
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getImgSizeHeight() {
        return imgSizeHeight;
    }

    public void setImgSizeHeight(int imgSizeHeight) {
        this.imgSizeHeight = imgSizeHeight;
    }

    public int getImgSizeWidth() {
        return imgSizeWidth;
    }

    public void setImgSizeWidth(int imgSizeWidth) {
        this.imgSizeWidth = imgSizeWidth;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlUuid() {
        return imgUrlUuid;
    }

    public void setImgUrlUuid(String imgUrlUuid) {
        this.imgUrlUuid = imgUrlUuid;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, and imgBitmap is printed through its
        // own toString.
        return "LaunchImg{" +
                "imgSizeHeight=" + imgSizeHeight +
                ", imgSizeWidth=" + imgSizeWidth +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgUrlUuid='" + imgUrlUuid + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", imgBitmap=" + imgBitmap +
                ", imgPath='" + imgPath + '\'' +
                '}';
    }
}
