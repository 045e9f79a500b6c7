/*
 * Serializable bundle of three configuration parts: a key/value pair, a launch image and a theme
 * icon, each a non-static inner class. Because the inner classes are not static, each instance
 * keeps a hidden reference to an enclosing AllDicEntity, can be created with new only through one,
 * and serializes that enclosing object along with itself. No class here declares serialVersionUID,
 * so the JVM derives one from the class shape. Adding or removing a member changes it, and bytes
 * written before the change no longer deserialize.
 */
package com.t3.upgrade.entity;

import java.io.Serializable;

public class AllDicEntity implements Serializable {
    private DictionaryList dictionaryList;  //排序字典
    private LaunchImg launchImg;    //开机配置
    private ThemeIcon themeIcon;  //主题配置

    public DictionaryList getDictionaryList() {
        return dictionaryList;
    }

    public void setDictionaryList(DictionaryList dictionaryList) {
        this.dictionaryList = dictionaryList;
    }

    public LaunchImg getLaunchImg() {
        return launchImg;
    }

    public void setLaunchImg(LaunchImg launchImg) {
        this.launchImg = launchImg;
    }

    public ThemeIcon getThemeIcon() {
        return themeIcon;
    }

    public void setThemeIcon(ThemeIcon themeIcon) {
        this.themeIcon = themeIcon;
    }

    /**
     * Holds one k1/k2 pair, and the field in AllDicEntity is a single instance, not a collection.
     */
    public class DictionaryList implements Serializable {
        private String k1;    //key
        private String k2;   //values

        public String getK1() {
            return k1;
        }

        public void setK1(String k1) {
            this.k1 = k1;
        }

        public String getK2() {
            return k2;
        }

        public void setK2(String k2) {
            this.k2 = k2;
        }
    }

    /**
     * Inside this file the simple name LaunchImg means this nested type, not the top-level
     * entity.LaunchImg, which adds imgBitmap and imgPath. The two types are not interchangeable.
     */
    public class LaunchImg implements Serializable {
        private int imgSizeHeight;
        private int imgSizeWidth;
        private String imgUrl;
        private String imgUrlUuid;
        private String isDefault;   //是否默认


        public int getImgSizeHeight() {
            return imgSizeHeight;
        }

        public void setImgSizeHeight(int imgSizeHeight) {
            this.imgSizeHeight = imgSizeHeight;
        }

        public int getImgSizeWidth() {
            return imgSizeWidth;
        }

        public void setImgSizeWidth(int imgSizeWidth) {
            this.imgSizeWidth = imgSizeWidth;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrlUuid() {
            return imgUrlUuid;
        }

        public void setImgUrlUuid(String imgUrlUuid) {
            this.imgUrlUuid = imgUrlUuid;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }

    /**
     * Has the same fields as the top-level ThemeIcon but is a separate type, so converting between
     * them takes a field-by-field copy.
     */
    public class ThemeIcon implements Serializable {
        private String previewUrl;   //主题预览图原尺寸原始图
        private String previewUrlUuid;
        private String themeKey;
        private String themeName;
        /**
         * The status is held as text, so compare it with equals against "3", not against the int
         * 3.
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
    }


}
