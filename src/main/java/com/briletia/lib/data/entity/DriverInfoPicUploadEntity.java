/*
 * Groups the data for a driver's identity and licence image upload as public fields, with most
 * images held as a pair of a plain field and a matching Url field. The class implements
 * Serializable without declaring a serialVersionUID.
 */
package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID, Java computes one from the class shape, so adding or removing a field
 * makes previously serialized instances fail to deserialize.
 */
public class DriverInfoPicUploadEntity implements Serializable {
    public int backOrFont;
    public int faceOrientation;
    public int realNameStatus;
    public int imageType;
    public String driverLicenseName;
    public String dirverLicenseIdCard;
    /**
     * 身份证正面
     */
    public String cardFront;
    public String cardFrontUrl;

    /**
     * 身份证反面
     */
    public String cardBack;
    public String cardBackUrl;

    /**
     * 正面照
     */
    public String face;
    public String faceUrl;
    public String leftFace;
    public String leftFaceUrl;
    public String rightFace;
    public String rightFaceUrl;

    /**
     * 银行卡号
     */
    public String bankCardNumber;

    public String netLicense;
    public String netLicenseUrl;

    /**
     * 驾驶证正页
     */
    public String licenseFront;
    public String licenseFrontUrl;
    /**
     * 驾驶证副页
     */
    public String licenseBack;
    public String licenseBackUrl;
    public String publicUrl;
    public String privateUrl;
    public String privateUrlSSL;
    public String token;
    public String uuid;
}
