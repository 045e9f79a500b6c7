/*
 * Integer codes for the kinds of document or photo being captured, with two lookups that map a
 * code to its guide drawable and to its tip string resource. Both lookups use the same switch
 * layout. Both fall back to the front identity card resources for any code without a case, such as
 * 7, 20, 21 or a negative number. A new code needs a case in each method, or it quietly gets that
 * fallback.
 */
package com.briletia.camera.take;

import com.briletia.camera.R;

/**
 * Holds only static constants and methods. The codes skip 7, so they are not a contiguous range
 * and cannot be used directly as array indexes.
 */
public class TakePictureType {

    //**********------------------照片类型值 START-------------------**********//
    /** 身份证正面 */
    public static final int PICTURE_TYPE_0 = 0;

    /** 身份证反面 */
    public static final int PICTURE_TYPE_1 = 1;

    /** 从业资格证正面 */
    public static final int PICTURE_TYPE_2 = 2;

    /** 从业资格证反面 */
    public static final int PICTURE_TYPE_3 = 3;

    /** 驾驶证A */
    public static final int PICTURE_TYPE_4 = 4;

    /** 驾驶证B */
    public static final int PICTURE_TYPE_5 = 5;

    /** 驾驶证C */
    public static final int PICTURE_TYPE_6 = 6;

    /** 司机注册--个人照 */
    public static final int PICTURE_TYPE_8 = 8;

    /** 司机注册--身份证 */
    public static final int PICTURE_TYPE_9 = 9;

    /** 司机注册--驾驶证 */
    public static final int PICTURE_TYPE_10 = 10;

    /** 网约人--专车证 */
    public static final int PICTURE_TYPE_11 = 11;

    /** 网约人--收款证明 */
    public static final int PICTURE_TYPE_12 = 12;

    /** 网约人--车辆照片 */
    public static final int PICTURE_TYPE_13 = 13;

    /** 网约人--车辆VIN */
    public static final int PICTURE_TYPE_14 = 14;

    /** 网约人--我的证照 */
    public static final int PICTURE_TYPE_15 = 15;

    /** 网约人--网约车车牌 */
    public static final int PICTURE_TYPE_16 = 16;

    /** 网约人--网约车保单证明 */
    public static final int PICTURE_TYPE_17 = 17;

    /** 出租车监督卡 */
    public static final int PICTURE_TYPE_18 = 18;

    /** 出租车资格证 */
    public static final int PICTURE_TYPE_19 = 19;

    /** 车管证 */
    public static final int PICTURE_TYPE_20 = 20;

    /** 行驶证 */
    public static final int PICTURE_TYPE_21 = 21;

    //**********------------------照片类型值 END-------------------**********//

    public static int getImageResource(int type) {
        // Starts at the front identity card icon. Every branch below, including default, assigns
        // it again, so an unmatched code ends up with this same icon.
        int res = R.drawable.icon_camera_id;
        // Example: code 13 returns icon_driver_car_pic, while code 20 has no case and returns
        // icon_camera_id, the same as code 0.
        switch (type) {
            case PICTURE_TYPE_0:
                res = R.drawable.icon_camera_id;//身份证正面
                break;
            case PICTURE_TYPE_1:
                res = R.drawable.icon_camera_id_back;//身份证反面
                break;
            case PICTURE_TYPE_2:
                res = R.drawable.icon_camera_driver_card;//从业
                break;
            case PICTURE_TYPE_3:
                res = R.drawable.icon_camera_driver_card_back;//从业
                break;
            // Codes 4, 5 and 6 each pick their own drawable, and their tips in getTitleResource
            // are the driverlicense a, b and c strings. Keep the two methods paired case for case
            // when either one changes.
            case PICTURE_TYPE_4:
                res = R.drawable.icon_driving_license;//驾驶证A
                break;
            case PICTURE_TYPE_5:
                res = R.drawable.icon_car_license;//驾驶证B
                break;
            case PICTURE_TYPE_6:
                res = R.drawable.icon_driving_license_back;//驾驶证C
                break;
            // From code 8 on come the registration and ride-hailing photos; there is no code 7.
            case PICTURE_TYPE_8:
                res = R.drawable.icon_driver_car;//个人照
                break;
            case PICTURE_TYPE_9:
                res = R.drawable.icon_driver_idcard;//身份证
                break;
            case PICTURE_TYPE_10:
                res = R.drawable.icon_driver_photo;//驾驶证
                break;
            case PICTURE_TYPE_11:
                res = R.drawable.icon_net_car;//专车证
                break;
            case PICTURE_TYPE_12:
                res = R.drawable.icon_driver_payment;//收款证明
                break;
            case PICTURE_TYPE_13:
                res = R.drawable.icon_driver_car_pic;//车辆照片
                break;
            case PICTURE_TYPE_14:
                res = R.drawable.icon_driver_car_vin;//车辆VIN
                break;
            case PICTURE_TYPE_15:
                res = R.drawable.icon_driver_driverlicense_d;//我的证照
                break;
            case PICTURE_TYPE_16:
                res = R.drawable.icon_driver_car_id;//网约车车牌
                break;
            case PICTURE_TYPE_17:
                res = R.drawable.icon_driver_car_policy;//网约车保单证明
                break;
            // Codes 18 and 19 are the last codes with their own drawable; codes 20 and 21 reach
            // the default.
            case PICTURE_TYPE_18:
                res = R.drawable.icon_driver_taxi_supervision;//出租车监督卡
                break;
            case PICTURE_TYPE_19:
                res = R.drawable.icon_driver_taxi_license;//出租车资格证
                break;
            // This fallback matches the one in getTitleResource, so an unknown code shows the
            // front identity card icon together with its tip.
            default:
                res = R.drawable.icon_camera_id;
                break;
        }

        // The result is an Android drawable resource id, not the capture code.
        return res;
    }

    /**
     * Maps a capture code to the string resource id of its tip, using the same cases as
     * getImageResource. For example, code 15 gives str_tip_driverlicense_d and code 1 gives
     * str_tip_idcard_b.
     */
    public static int getTitleResource(int type) {
        // As in the image lookup, every branch assigns this again, so the starting value only sets
        // the type.
        int res = R.string.str_tip_idcard_a;
        switch (type) {
            case PICTURE_TYPE_0:
                res = R.string.str_tip_idcard_a;//身份证正面
                break;
            case PICTURE_TYPE_1:
                res = R.string.str_tip_idcard_b;//身份证反面
                break;
            case PICTURE_TYPE_2:
                res = R.string.str_tip_drivercard_a;//从业
                break;
            case PICTURE_TYPE_3:
                res = R.string.str_tip_drivercard_b;//从业
                break;
            case PICTURE_TYPE_4:
                res = R.string.str_tip_driverlicense_a;//驾驶证A
                break;
            case PICTURE_TYPE_5:
                res = R.string.str_tip_driverlicense_b;//驾驶证B
                break;
            case PICTURE_TYPE_6:
                res = R.string.str_tip_driverlicense_c;//驾驶证C
                break;
            // Codes 8 to 10 are the driver registration shots, and codes 11 to 17 are the
            // ride-hailing documents, each with its own tip.
            case PICTURE_TYPE_8:
                res = R.string.str_tip_driver_car;//个人照
                break;
            case PICTURE_TYPE_9:
                res = R.string.str_tip_driver_idcard;//身份证
                break;
            case PICTURE_TYPE_10:
                res = R.string.str_tip_driver_photo;//驾驶证
                break;
            case PICTURE_TYPE_11:
                res = R.string.str_tip_driver_net_car; //专车证
                break;
            case PICTURE_TYPE_12:
                res = R.string.str_tip_driver_payment; //收款证明
                break;
            case PICTURE_TYPE_13:
                res = R.string.str_tip_driver_pic; //车辆照片
                break;
            case PICTURE_TYPE_14:
                res = R.string.str_tip_driver_vin; //车辆VIN
                break;
            case PICTURE_TYPE_15:
                res = R.string.str_tip_driverlicense_d; //我的证照
                break;
            case PICTURE_TYPE_16:
                res = R.string.str_tip_driver_net_car_id;//网约车车牌
                break;
            case PICTURE_TYPE_17:
                res = R.string.str_tip_driver_net_car_policy;//网约车保单证明
                break;
            case PICTURE_TYPE_18:
                res = R.string.str_tip_driver_taxi_supervision;//出租车监督卡
                break;
            case PICTURE_TYPE_19:
                res = R.string.str_tip_driver_taxi_license;//出租车资格证
                break;
            // Codes 7, 20, 21 and any other unlisted value get the front identity card tip, which
            // pairs with the icon from the image fallback.
            default:
                res = R.string.str_tip_idcard_a;
                break;
        }

        // The result is an R.string id, not text; the caller must resolve it through resources
        // before showing it.
        return res;
    }
}
