/*
 * Holds a study file's URL and type with two second counts, close and skip, and passes them
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order: close, type, URL, skip. @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class StudyEntity extends BaseEntity implements Parcelable{
    private int closeSecond;
    private int fileType;
    private String fileUrl;
    private int skipSecond;

    public int getCloseSecond() {
        return closeSecond;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getSkipSecond() {
        return skipSecond;
    }

    public void setCloseSecond(int closeSecond) {
        this.closeSecond = closeSecond;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setSkipSecond(int skipSecond) {
        this.skipSecond = skipSecond;
    }

    /**
     * The only constructor declared here, so every instance built in code comes from a Parcel;
     * values are read as int, int, String, int.
     */
    public StudyEntity(Parcel in) {
        closeSecond = in.readInt();
        fileType = in.readInt();
        fileUrl = in.readString();
        skipSecond = in.readInt();
    }

    public static final Creator<StudyEntity> CREATOR = new Creator<StudyEntity>() {
        @Override
        public StudyEntity createFromParcel(Parcel in) {
            return new StudyEntity(in);
        }

        @Override
        public StudyEntity[] newArray(int size) {
            return new StudyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the fields declared in this class, not anything inherited.
        dest.writeInt(closeSecond);
        dest.writeInt(fileType);
        dest.writeString(fileUrl);
        dest.writeInt(skipSecond);
    }
}
