/*
 * Holds the two selectable compression levels: DEFAULT_LEVEL at ordinal 0, MINIMUM_LEVEL at
 * ordinal 1.
 */
package com.tencent.ocr.sdk.common;

/**
 * OCR提供两种压缩级别，可根据各自业务需要进行选择，默认：DEFAULT_LEVEL，最小：MINIMUM_LEVEL
 */
public enum OcrCompressLevel {
    DEFAULT_LEVEL,
    MINIMUM_LEVEL
}
