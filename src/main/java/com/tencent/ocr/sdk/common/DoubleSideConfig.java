/*
 * Describes a two-sided scan with an OCR type and a detect config per side, both types defaulting
 * to COMMON_OCR. startDoubleSideOcr launches with the first type.
 */
package com.tencent.ocr.sdk.common;

public class DoubleSideConfig {
    public OcrType firstType=OcrType.COMMON_OCR;
    public OcrType secondType = OcrType.COMMON_OCR;
    public DetectConfig firstConfig;
    public DetectConfig secondConfig;

    public OcrType getFirstType() {
        return firstType;
    }

    public OcrType getSecondType() {
        return secondType;
    }

    public void setFirstType(OcrType firstType) {
        this.firstType = firstType;
    }

    public void setSecondType(OcrType secondType) {
        this.secondType = secondType;
    }
}
