package com.briletia.lib.data.entity;

public class IsTakePictureEntity {
    /**
     * 0代表下班 1代表上班 * 按规则优先级执行，
     * 即1：上班拍照<br>
     * 2：交班拍照<br>
     * 交班优先级将高于上班<br>
     */
    public int isWork;
    /**
     * 是否开启了上下班 0:没开启 1:代表开启了
     */
    public int appointHomeOn;

    /**
     * Only 1 means enabled; 0 and any other value read as off.
     */
    public boolean isAppointHomeOn() {
        return 1 == this.appointHomeOn;
    }
}
