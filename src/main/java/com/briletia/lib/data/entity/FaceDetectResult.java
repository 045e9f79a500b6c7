/*
 * Reports the outcome of a face detection step: a success flag, an image id on success, or an
 * error type and message on failure, plus optional extra data. Three constructors set these
 * combinations, and all fields stay reachable through getters and setters. It is passed between
 * components as a Parcelable, with the Parcel constructor reading the five fields in the order
 * writeToParcel writes them.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class FaceDetectResult implements Parcelable {

    private boolean success;

    private String imgUuid;

    private int errorType;

    private String errorMsg;

    private String extraData;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getImgUuid() {
        return imgUuid;
    }

    public void setImgUuid(String imgUuid) {
        this.imgUuid = imgUuid;
    }


    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }


    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }


    /**
     * Sets only the flag; imgUuid, errorMsg and extraData stay null and errorType stays 0.
     */
    public FaceDetectResult(boolean success) {
        this.success = success;
    }

    /**
     * An image id alone always means success.
     */
    public FaceDetectResult(String imgUuid) {
        this.success = true;
        this.imgUuid = imgUuid;
    }

    /**
     * Always a failure; imgUuid and extraData stay null.
     */
    public FaceDetectResult(int errorType, String errorMsg) {
        this.success = false;
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }




    public FaceDetectResult(Parcel in) {
        success = in.readByte() != 0;
        imgUuid = in.readString();
        errorType = in.readInt();
        errorMsg = in.readString();
        extraData = in.readString();
    }

    public static final Creator<FaceDetectResult> CREATOR = new Creator<FaceDetectResult>() {
        @Override
        public FaceDetectResult createFromParcel(Parcel in) {
            return new FaceDetectResult(in);
        }

        @Override
        public FaceDetectResult[] newArray(int size) {
            return new FaceDetectResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as 1 or 0, and the Parcel constructor treats any non-zero value as
        // true.
        dest.writeInt(success ? 1 : 0);
        dest.writeString(imgUuid);
        dest.writeInt(errorType);
        dest.writeString(errorMsg);
        dest.writeString(extraData);
    }

}
