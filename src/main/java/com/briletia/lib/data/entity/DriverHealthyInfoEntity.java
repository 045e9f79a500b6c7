/*
 * Carries a driver's health check record, made up of a temperature, three integer statuses, a
 * rejection reason and twelve string lists, and moves it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two sequences must stay
 * identical.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DriverHealthyInfoEntity implements Parcelable {

    public float temperature;

    public int status;

    public int healthCodeStatus;

    public int vaccineStatus;

    public String rejectReason;

    public List<String> thermometerImage;

    public List<String> disinfectionImage;

    public List<String> selfieImage;

    public List<String> thermometerImageId;

    public List<String> disinfectionImageId;

    public List<String> selfieImageId;

    public List<String> covidReportImgId;

    public List<String> healthImgId;

    public List<String> vaccineImagesId;

    public List<String> covidReportImage;

    public List<String> healthImage;

    public List<String> vaccineImages;


    /**
     * A field added, removed or moved here must change at the same position in writeToParcel, or
     * every later value is read from the wrong slot.
     */
    public DriverHealthyInfoEntity(Parcel in) {
        temperature = in.readFloat();
        status = in.readInt();
        healthCodeStatus = in.readInt();
        vaccineStatus = in.readInt();
        rejectReason = in.readString();
        // createStringArrayList gives back null for a list written as null and otherwise a new
        // ArrayList, so a null list survives the round trip as null.
        thermometerImage = in.createStringArrayList();
        disinfectionImage = in.createStringArrayList();
        selfieImage = in.createStringArrayList();
        thermometerImageId = in.createStringArrayList();
        disinfectionImageId = in.createStringArrayList();
        selfieImageId = in.createStringArrayList();
        covidReportImgId = in.createStringArrayList();
        healthImgId = in.createStringArrayList();
        vaccineImagesId = in.createStringArrayList();
        covidReportImage = in.createStringArrayList();
        healthImage = in.createStringArrayList();
        vaccineImages = in.createStringArrayList();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel;
     * Parcelable requires exactly this field name.
     */
    public static final Creator<DriverHealthyInfoEntity> CREATOR = new Creator<DriverHealthyInfoEntity>() {
        @Override
        public DriverHealthyInfoEntity createFromParcel(Parcel in) {
            return new DriverHealthyInfoEntity(in);
        }

        @Override
        public DriverHealthyInfoEntity[] newArray(int size) {
            return new DriverHealthyInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(temperature);
        dest.writeInt(status);
        dest.writeInt(healthCodeStatus);
        dest.writeInt(vaccineStatus);
        dest.writeString(rejectReason);
        dest.writeStringList(thermometerImage);
        dest.writeStringList(disinfectionImage);
        dest.writeStringList(selfieImage);
        dest.writeStringList(thermometerImageId);
        dest.writeStringList(disinfectionImageId);
        dest.writeStringList(selfieImageId);
        dest.writeStringList(covidReportImgId);
        dest.writeStringList(healthImgId);
        dest.writeStringList(vaccineImagesId);
        dest.writeStringList(covidReportImage);
        dest.writeStringList(healthImage);
        dest.writeStringList(vaccineImages);
    }

    /**
     * Leaves every field at its Java default: 0 for the numbers and null for the string and the
     * lists.
     */
    public DriverHealthyInfoEntity() {
    }
}
