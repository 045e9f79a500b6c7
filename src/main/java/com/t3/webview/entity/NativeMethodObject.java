/*
 * Carries the display and loading settings for one web page: toolbar, title, back and right-hand
 * menu, progress bar, watermark, request method, URLs, cache flag and status-bar state. Instances
 * are made only through the nested Builder, whose chained calls fill fields that bulid then copies
 * one-to-one into a new object through the private constructor. After building, most fields can
 * still be changed through setters. Any field never set on the Builder keeps the Java default of
 * false, 0 or null.
 */
package com.t3.webview.entity;

import com.t3.webview.ViewManager;

import java.io.Serializable;

/**
 * H5通过JS注入到 native 的方法
 */
public class NativeMethodObject implements Serializable {
    //toolbar相关
    private boolean toolbarHide;//是否需要隐藏标题栏
    /**
     * Stored as given, with no range or unit check in this class; an unset value is 0.
     */
    private int toolbarColor;//标题栏背景色
    private int toolbarHeight;//标题栏高度

    //标题相关
    private String titleText;//标题文字
    /**
     * titleBold has a getter but no setter on this class, so it can only be fixed when the object
     * is built.
     */
    private boolean titleBold;//标题是否需要加粗
    /**
     * Only a flag: no setter here checks it, so setTitleText still changes the title when it is
     * true.
     */
    private boolean titleOnlyRead;//标题是否只读，不允许设置
    private int titleColor;//标题文字颜色
    private int titleSize;//标题文字大小

    //ToolbarSetting 功能顶部左侧返回 icon 资源文件
    private int backDrawable;
    //右边图标
    private boolean rightIvMenuShow;
    /**
     * rightMenuDrawable is kept even when rightIvMenuShow is false; the two are read separately
     * through their own getters.
     */
    private int rightMenuDrawable;
    //右边文字
    private boolean rightTvMenuShow;
    private String rightMenuText;

    private int progressColor;
    private int progressHeight;
    private boolean waterMarkerShow;
   private String waterMarkerText;
    /**
     * Kept as free text; nothing here restricts it to any set of HTTP verbs or to one letter case.
     */
    private String requestMethod;
    /**
     * baseUrl and webUrl are stored separately and are never combined or validated in this class.
     */
    private String baseUrl;
    private String webUrl;
    private boolean useCache;
    /**
     * Holds the same ViewManager reference the Builder held when bulid ran.
     */
    private ViewManager.StatusBarStatus statusBarStatus;

    public int getBackDrawable() {
        return backDrawable;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getProgressHeight() {
        return progressHeight;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public int getRightMenuDrawable() {
        return rightMenuDrawable;
    }

    public String getRightMenuText() {
        return rightMenuText;
    }

    public ViewManager.StatusBarStatus getStatusBarStatus() {
        return statusBarStatus;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getToolbarHeight() {
        return toolbarHeight;
    }

    public String getWaterMarkerText() {
        return waterMarkerText;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isRightIvMenuShow() {
        return rightIvMenuShow;
    }

    public boolean isRightTvMenuShow() {
        return rightTvMenuShow;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public boolean isTitleOnlyRead() {
        return titleOnlyRead;
    }

    public boolean isToolbarHide() {
        return toolbarHide;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isWaterMarkerShow() {
        return waterMarkerShow;
    }

    /**
     * Setters change a built object in place and check nothing, so the same instance can be
     * adjusted after bulid.
     */
    public void setBackDrawable(int backDrawable) {
        this.backDrawable = backDrawable;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressHeight(int progressHeight) {
        this.progressHeight = progressHeight;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRightIvMenuShow(boolean rightIvMenuShow) {
        this.rightIvMenuShow = rightIvMenuShow;
    }

    public void setRightMenuDrawable(int rightMenuDrawable) {
        this.rightMenuDrawable = rightMenuDrawable;
    }

    public void setRightMenuText(String rightMenuText) {
        this.rightMenuText = rightMenuText;
    }

    public void setRightTvMenuShow(boolean rightTvMenuShow) {
        this.rightTvMenuShow = rightTvMenuShow;
    }

    public void setStatusBarStatus(ViewManager.StatusBarStatus statusBarStatus) {
        this.statusBarStatus = statusBarStatus;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleOnlyRead(boolean titleOnlyRead) {
        this.titleOnlyRead = titleOnlyRead;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }

    public void setToolbarHide(boolean toolbarHide) {
        this.toolbarHide = toolbarHide;
    }

    public void setWaterMarkerShow(boolean waterMarkerShow) {
        this.waterMarkerShow = waterMarkerShow;
    }

    public void setWaterMarkerText(String waterMarkerText) {
        this.waterMarkerText = waterMarkerText;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        // Lists most fields; titleBold, titleOnlyRead, useCache and statusBarStatus are left out,
        // so their values do not appear in this text. A null string prints as 'null' inside the
        // quotes.
        return "NativeMethodObject{" +
                "toolbarHide=" + toolbarHide +
                ", toolbarColor=" + toolbarColor +
                ", toolbarHeight=" + toolbarHeight +
                ", titleText='" + titleText + '\'' +
                ", titleColor=" + titleColor +
                ", titleSize=" + titleSize +
                ", backDrawable=" + backDrawable +
                ", rightIvMenuShow=" + rightIvMenuShow +
                ", rightMenuDrawable=" + rightMenuDrawable +
                ", rightTvMenuShow=" + rightTvMenuShow +
                ", rightMenuText='" + rightMenuText + '\'' +
                ", progressColor=" + progressColor +
                ", progressHeight=" + progressHeight +
                ", waterMarkerShow=" + waterMarkerShow +
                ", waterMarkerText='" + waterMarkerText + '\'' +
                ", requestMethod='" + requestMethod + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", webUrl='" + webUrl + '\'' +
                '}';
    }

    /**
     * Private, so Builder.bulid is the only way this class creates instances. Each field is copied
     * from the builder by plain assignment, so later Builder calls do not change an object already
     * built.
     */
    private NativeMethodObject(Builder builder) {
        toolbarHide = builder.toolbarHide;
        toolbarColor = builder.toolbarColor;
        toolbarHeight = builder.toolbarHeight;
        titleText = builder.titleText;
        titleColor = builder.titleColor;
        titleSize = builder.titleSize;
        titleBold = builder.titleBold;
        backDrawable = builder.backDrawable;
        rightIvMenuShow = builder.rightIvMenuShow;
        rightMenuDrawable = builder.rightMenuDrawable;
        rightTvMenuShow = builder.rightTvMenuShow;
        rightMenuText = builder.rightMenuText;
        progressColor = builder.progressColor;
        progressHeight = builder.progressHeight;
        waterMarkerShow = builder.waterMarkerShow;
        waterMarkerText = builder.waterMarkerText;
        requestMethod = builder.requestMethod;
        webUrl = builder.webUrl;
        baseUrl = builder.baseUrl;
        titleOnlyRead = builder.titleOnlyRead;
        // statusBarStatus is the same reference the Builder holds.
        statusBarStatus = builder.statusBarStatus;
        useCache = builder.useCache;
    }

    /**
     * Collects values through chained calls, each of which stores its argument and returns this
     * same Builder. Call order does not matter, a later call for the same field overwrites the
     * earlier one, and nothing is required before bulid.
     */
    public static class Builder {
        /**
         * These fields mirror the outer fields one-to-one; a field added on one side needs a
         * matching entry on the other side and in the private constructor, or its value is
         * dropped.
         */
        private boolean toolbarHide;//是否需要隐藏标题栏
        private int toolbarColor;//标题栏背景色
        private int toolbarHeight;//标题栏高度
        private String titleText;//标题文字
        private boolean titleBold;//标题是否需要加粗
        private int titleColor;//标题文字颜色
        private boolean titleOnlyRead;//标题是否只读
        private int titleSize;//标题文字大小

        //ToolbarSetting 功能顶部左侧返回 icon 资源文件
        private int backDrawable;
        //右边 资源文件
        private boolean rightIvMenuShow;
        private int rightMenuDrawable;

        private boolean rightTvMenuShow;
        private String rightMenuText;

        private int progressColor;
        private int progressHeight;
        private boolean waterMarkerShow;
        private String waterMarkerText;
        private boolean useCache;
        private String baseUrl;
        private String webUrl;
        private String requestMethod;
        private ViewManager.StatusBarStatus statusBarStatus;

        /**
         * Starts with every field at its Java default: false for flags, 0 for ints, null for
         * strings and statusBarStatus.
         */
        public Builder() {

        }

        public Builder backDrawable(int backDrawable) {
            this.backDrawable = backDrawable;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new, independent object holding the
         * Builder's current values. Example: new Builder().titleText("A").titleSize(16).bulid()
         * gives titleText A, titleSize 16, toolbarHide false, webUrl null.
         */
        public NativeMethodObject bulid() {
            return new NativeMethodObject(this);
        }

        public Builder progressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public Builder progressHeight(int progressHeight) {
            this.progressHeight = progressHeight;
            return this;
        }

        public Builder requestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        public Builder rightIvMenuShow(boolean rightIvMenuShow) {
            this.rightIvMenuShow = rightIvMenuShow;
            return this;
        }

        public Builder rightMenuDrawable(int rightMenuDrawable) {
            this.rightMenuDrawable = rightMenuDrawable;
            return this;
        }

        public Builder rightMenuText(String rightMenuText) {
            this.rightMenuText = rightMenuText;
            return this;
        }

        public Builder rightTvMenuShow(boolean rightTvMenuShow) {
            this.rightTvMenuShow = rightTvMenuShow;
            return this;
        }

        public Builder statusBarStatus(ViewManager.StatusBarStatus statusBarStatus) {
            this.statusBarStatus = statusBarStatus;
            return this;
        }

        /**
         * The only way to set titleBold, since the built object has no setter for it.
         */
        public Builder titleBold(boolean titleBold) {
            this.titleBold = titleBold;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleOnlyRead(boolean titleOnlyRead) {
            this.titleOnlyRead = titleOnlyRead;
            return this;
        }

        public Builder titleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder titleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder toolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        public Builder toolbarHeight(int toolbarHeight) {
            this.toolbarHeight = toolbarHeight;
            return this;
        }

        public Builder toolbarHide(boolean toolbarHide) {
            this.toolbarHide = toolbarHide;
            return this;
        }

        /**
         * useCache stays false when this is never called.
         */
        public Builder useCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder waterMarkerShow(boolean waterMarkerShow) {
            this.waterMarkerShow = waterMarkerShow;
            return this;
        }

        public Builder waterMarkerText(String waterMarkerText) {
            this.waterMarkerText = waterMarkerText;
            return this;
        }

        /**
         * Stored as given, with no check that it is absolute or non-empty; baseUrl is set
         * independently of it.
         */
        public Builder webUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }
    }
}
