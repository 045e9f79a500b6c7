// Stand-in for the Tencent Cloud OCR SDK's OcrType (local AAR, not served): the document kinds the
// scanner knows. Only the kinds the callers name; their order (ordinal) is this stand-in's own.
package com.tencent.ocr.sdk.common;

public enum OcrType {
    COMMON_OCR,
    IDCardOCR_FRONT,
    IDCardOCR_BACK,
    BankCardOCR,
    BusinessCardOCR,
    VinOCR,
    GENERAL_VIN,
    LicensePlateOCR,
    DriverLicenseOCR_BACK,
    HMT_RESIDENT_PERMIT_OCR,
    Exit_Entry_HK_Macao_Card,
    IDCardOCR_HK03,
    IDCardOCR_HK18,
    IDCardOCR_MACAU,
    MLID_PASSPORT,
    IDCardOCR_ML,
    DriverLicenseOCR_ML,
    IDCardOCR_INDONESIA,
    DriverLicenseOCR_INDONESIA,
    IDCardOCR_TH,
    DriverLicenseOCR_THAI,
    IDCardOCR_SINGAPORE,
    DriverLicenseOCR_SINGAPORE,
    IDCardOCR_JAPAN,
    DriverLicenseOCR_JAPAN,
    IDCardOCR_KOREA,
    DriverLicenseOCR_KOREA,
    DriverLicenseOCR_PHI,
    SSSID_PHI,
    UMID_PHI,
    TinID_PHI,
    VoteID_PHI
}
