/*
 * Carries an upload source, an upload path and a type code.
 */
package com.briletia.lib.data.entity;

public class CommonUploadImageEntity {
    public static final int INTENT_CAMERA_AND_PHOTO = 0;
    public static final int INTENT_CAMERA = 1;
    public static final int INTENT_PHOTO = 2;


    public int sourceType;
    public String uploadOssPath;
    /**
     * 0:相机和相册 1：相机  2：相册
     */
    public int uploadType;


    /**
     * Derives the result from sourceType, not from the uploadType field. A sourceType of 1 gives
     * INTENT_CAMERA, 2 gives INTENT_PHOTO, and any other value, such as 0 or 5, gives
     * INTENT_CAMERA_AND_PHOTO.
     */
    public int getUploadType() {
        int intentTop;
        switch (sourceType) {
            case 1:
                intentTop = CommonUploadImageEntity.INTENT_CAMERA;
                break;
            case 2:
                intentTop = CommonUploadImageEntity.INTENT_PHOTO;
                break;
            default:
                intentTop = CommonUploadImageEntity.INTENT_CAMERA_AND_PHOTO;
        }
        return intentTop;
    }
}
