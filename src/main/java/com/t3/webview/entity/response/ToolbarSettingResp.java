/*
 * Describes toolbar settings: title text, bold and hidden flags, animation, status-bar lightness,
 * and a nested Style carrying background colours, content inset mode and title text attributes.
 * Style sits inside this class and TitleAttribute inside Style, both as inner classes, so each
 * level needs an instance of the one enclosing it. Values are stored as given; the only logic is
 * the case-insensitive inset checks in Style.
 */
package com.t3.webview.entity.response;

public class ToolbarSettingResp {
    private String title;
    private boolean animated;
    private Style style;
    private boolean hidden;
    private boolean lightStatus;
    /**
     * titleBold has a getter and setter but is not printed by toString.
     */
    private boolean titleBold;

    public Style getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLightStatus() {
        return lightStatus;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLightStatus(boolean lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }

    @Override
    public String toString() {
        // style is null-checked before its toString is called; the nested Style output lists only
        // translucent, backgroundColor and contentInset.
        return "ToolbarSettingResp{" +
                "title='" + title + '\'' +
                ", animated=" + animated +
                ", hidden=" + hidden +
                ", lightStatus=" + lightStatus +
                ", style=" + (style == null ? null : style.toString()) +
                '}';
    }

    /**
     * 标题栏样式，包含状态栏和底部导航栏的背景色
     */
    public class Style {
        //是否透明混合(毛玻璃效果)
        private boolean translucent;

        //十六进制颜色值。 比如：0xff+16进制颜色
        private String backgroundColor;
        //十六进制颜色值。 比如：0xff+16进制颜色
        private String statusBarBackgroundColor;
        //十六进制颜色值。 比如：0xff+16进制颜色
        private String navigationBarBackgroundColor;

        /**
         * 用于描述是否自动适配安全距离
         */
        public static final String CONTENTINSET_TOP = "top";
        /**
         * Compile-time String constants, which Java allows as static members even in an inner
         * class; together with CONTENTINSET_TOP they are the only inset values the checks below
         * recognise.
         */
        public static final String CONTENTINSET_SAFE = "safe";
        /**
         * Free text; null, or any value other than top or safe in any letter case, makes both
         * checks false.
         */
        private String contentInset;

        /**
         * Null unless set, so callers reading colour or font must check it first.
         */
        private TitleAttribute titleAttribute;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getContentInset() {
            return contentInset;
        }

        /**
         * 获取底部导航栏颜色
         */
        public String getNavigationBarBackgroundColor() {
            // Returned as the raw string; the colour is not parsed here.
            return navigationBarBackgroundColor;
        }

        /**
         * 获取状态栏颜色
         */
        public String getStatusBarBackgroundColor() {
            return statusBarBackgroundColor;
        }

        public TitleAttribute getTitleAttribute() {
            return titleAttribute;
        }

        public boolean isContentInsetSafe() {
            // The constant is the receiver, so a null contentInset returns false instead of
            // throwing; "SAFE" and "Safe" both match.
            return CONTENTINSET_SAFE.equalsIgnoreCase(getContentInset());
        }

        public boolean isContentInsetTop() {
            // Same pattern: "Top" returns true, while null or "safe" returns false.
            return CONTENTINSET_TOP.equalsIgnoreCase(getContentInset());
        }

        public boolean isTranslucent() {
            return translucent;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setContentInset(String contentInset) {
            this.contentInset = contentInset;
        }

        /**
         * 设置底部导航栏颜色
         */
        public void setNavigationBarBackgroundColor(String navigationBarBackgroundColor) {
            this.navigationBarBackgroundColor = navigationBarBackgroundColor;
        }

        /**
         * 设置状态栏颜色
         */
        public void setStatusBarBackgroundColor(String statusBarBackgroundColor) {
            this.statusBarBackgroundColor = statusBarBackgroundColor;
        }

        public void setTitleAttribute(TitleAttribute titleAttribute) {
            this.titleAttribute = titleAttribute;
        }

        public void setTranslucent(boolean translucent) {
            this.translucent = translucent;
        }

        @Override
        public String toString() {
            return "Style{" +
                    "translucent=" + translucent +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", contentInset='" + contentInset + '\'' +
                    '}';
        }


        public class TitleAttribute {
            //十六进制颜色值。 比如：0xff+16进制颜色
            private String color;
            /**
             * Kept as a string, with no check against any set of weights.
             */
            private String fontWeight;

            /**
             * fontSize is an int, 0 when never set; no unit is applied here.
             */
            private int fontSize;

            public String getColor() {
                return color;
            }

            public int getFontSize() {
                return fontSize;
            }

            public String getFontWeight() {
                return fontWeight;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public void setFontWeight(String fontWeight) {
                this.fontWeight = fontWeight;
            }
        }
    }
}
