/*
 * Bean for a captcha's timestamp, two image strings and a vertical percentage. Its plain getters
 * and setters store and return the values unchanged.
 */
package com.briletia.lib.data.entity;

public class CaptchaEntity {
    /**
     * 图片时间戳
     */
    private long timeStamp;

    /**
     * 抠图base图
     */
    private String cutoutImage;

    /**
     * 阴影图
     */
    private String shadeImage;

    /**
     * 抠图y方向的百分比
     */
    private float percentY;

    public String getCutoutImage() {
        return cutoutImage;
    }

    /**
     * No range is enforced, so any float, including NaN, comes back exactly as it was set.
     */
    public float getPercentY() {
        return percentY;
    }

    public String getShadeImage() {
        return shadeImage;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setCutoutImage(String cutoutImage) {
        this.cutoutImage = cutoutImage;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
    }

    public void setShadeImage(String shadeImage) {
        this.shadeImage = shadeImage;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
