/*
 * Holds the title, content, image and URL of a shared link and moves them through an Android
 * Parcel in a fixed order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareEntity implements Parcelable {

    public String linkTitle;
    public String linkContent;
    public String linkImg;
    public String linkUrl;

    public ShareEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the four strings in the order the Parcel constructor reads them; changing one
        // order without the other swaps fields.
        dest.writeString(linkTitle);
        dest.writeString(linkContent);
        dest.writeString(linkImg);
        dest.writeString(linkUrl);
    }

    public ShareEntity(Parcel in) {
        linkTitle = in.readString();
        linkContent = in.readString();
        linkImg = in.readString();
        linkUrl = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel; the field must be public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ShareEntity> CREATOR = new Parcelable.Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel source) {return new ShareEntity(source);}

        @Override
        public ShareEntity[] newArray(int size) {return new ShareEntity[size];}
    };
}
