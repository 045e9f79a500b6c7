/*
 * Lists six language styles, from AUTO at ordinal 0 to BAHASA at ordinal 5.
 */
package com.tencent.ocr.sdk.common;

/**
 * 语言风格
 */
public enum LanguageStyle {
    AUTO,
     ENGLISH,
     SIMPLIFIED_CHINESE,
     TRADITIONAL_CHINESE,
     CUSTOMIZE_LANGUAGE,
     BAHASA//马来西亚语
}
