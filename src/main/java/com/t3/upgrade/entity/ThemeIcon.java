/*
 * Serializable theme-icon record of five string fields, with a toString that lists every field.
 * AllDicEntity declares a nested class with the same name and fields. The two are distinct types,
 * and an instance of one cannot be cast to the other.
 */
package com.t3.upgrade.entity;

import java.io.Serializable;

/**
 * 主题图标(内部配置页图标)
 */
public class ThemeIcon implements Serializable {
    private String previewUrl;   //主题预览图原尺寸原始图
    private String previewUrlUuid;
    private String themeKey;
    private String themeName;
    /**
     * The status is held as text, so compare it with equals against "1", "2" or "3".
     */
    private String themeStatus;   //动态主题状态, 1: 未购买, 2：可使用， 3 ：使用中

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPreviewUrlUuid() {
        return previewUrlUuid;
    }

    public void setPreviewUrlUuid(String previewUrlUuid) {
        this.previewUrlUuid = previewUrlUuid;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeStatus() {
        return themeStatus;
    }

    public void setThemeStatus(String themeStatus) {
        this.themeStatus = themeStatus;
    }

    @Override
    public String toString() {
        // Each string field is quoted, so a null field prints as 'null'.
        return "ThemeIcon{" +
                "previewUrl='" + previewUrl + '\'' +
                ", previewUrlUuid='" + previewUrlUuid + '\'' +
                ", themeKey='" + themeKey + '\'' +
                ", themeName='" + themeName + '\'' +
                ", themeStatus='" + themeStatus + '\'' +
                '}';
    }
}
