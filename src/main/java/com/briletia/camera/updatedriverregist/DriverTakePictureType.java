/*
 * Integer codes for the kinds of document photo being taken. The values are not contiguous, so
 * callers should compare against these constants rather than assume a range.
 * DriverMaskLayerLandPreView draws icons only for 0, 1, 2 and 4.
 */
package com.briletia.camera.updatedriverregist;

public class DriverTakePictureType {

    public static final int PICTURE_TYPE_0 = 0;// 身份证头像面
    public static final int PICTURE_TYPE_1 = 1;// 身份证国徽面
    public static final int PICTURE_TYPE_18 = 18;// 手持身份证头像面
    public static final int PICTURE_TYPE_3 = 3;// 手持身份证国徽面
    public static final int PICTURE_TYPE_4 = 4;// 驾驶证
    public static final int PICTURE_TYPE_6 = 6;// 行驶证
    public static final int PICTURE_TYPE_13 = 13;//驾驶证副页
    public static final int PICTURE_TYPE_14 = 14;//行驶证副面

    public static final int PICTURE_TYPE_19 = 19;//电子驾驶证页
    public static final int PICTURE_TYPE_2 = 2;//电子身份证页
}
