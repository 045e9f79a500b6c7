/*
 * Carries the outcome of a face detection as a Parcelable value: either success with an image
 * identifier, or failure with an error code and message, plus optional extra text. FaceDetector
 * only nests this result type and has a private constructor. Results are built through the
 * constructors or setters and passed between components with writeToParcel and CREATOR.
 */
package com.briletia.idl.face.platform.ui.bafacedetector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸检测相关
 */

public class FaceDetector {

    private FaceDetector() {
    }

    public static class FaceDetectResult implements Parcelable {
        private boolean success;
        private String imgUuid;
        private int errorType;
        private String errorMsg;
        private String extraData;

        /**
         * Leaves imgUuid, errorMsg and extraData null and errorType 0 until setters fill them.
         */
        public FaceDetectResult(boolean success) {
            this.success = success;
        }

        /**
         * Failure result; imgUuid and extraData stay null.
         */
        public FaceDetectResult(int errorType, String errorMsg) {
            this.success = false;
            this.errorType = errorType;
            this.errorMsg = errorMsg;
        }

        /**
         * Success result; errorType stays 0 and errorMsg null, so getErrorType reports 0 on
         * success.
         */
        public FaceDetectResult(String imgUuid) {
            this.success = true;
            this.imgUuid = imgUuid;
        }

        /**
         * Reads fields in the sequence writeToParcel writes them (success, imgUuid, errorType,
         * errorMsg, extraData); adding or reordering a field means changing both methods together.
         */
        public FaceDetectResult(Parcel in) {
            success = in.readByte() != 0;
            imgUuid = in.readString();
            errorType = in.readInt();
            errorMsg = in.readString();
            extraData = in.readString();
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getErrorType() {
            return errorType;
        }

        public String getExtraData() {
            return extraData;
        }

        public String getImgUuid() {
            return imgUuid;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setErrorType(int errorType) {
            this.errorType = errorType;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setImgUuid(String imgUuid) {
            this.imgUuid = imgUuid;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(success ? 1 : 0);
            dest.writeString(imgUuid);
            dest.writeInt(errorType);
            dest.writeString(errorMsg);
            dest.writeString(extraData);
        }

        /**
         * Used by Parcel readers to rebuild instances; newArray returns an array of nulls of the
         * requested size.
         */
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
    }
}
