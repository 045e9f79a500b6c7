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
     * upgradeStatus：已升级为新版司机但未登录新版，弹出升级提示
     */
    public static final int HAS_UPDATED_NOT_LOGIN = 1;
    /**
     * 升级状态，见 HAS_UPDATED_NOT_LOGIN
     */
    public int upgradeStatus;
    /**
     * 0 代表需要拍照
     */
    public int result;
    /**
     * 接单设备，0 代表车机接单
     */
    public int orderingDevice;
    /**
     * 业务（运营来源）类型
     */
    public int businessType;
    public boolean cardFlag;//是否展示司机垫资入口
    public boolean teamFlag;//是否展示车队入口
    public boolean upgradeXwDriverFlag;//是否展示车机升级入口

    /**
     * Only 1 means enabled; 0 and any other value read as off.
     */
    public boolean isAppointHomeOn() {
        return 1 == this.appointHomeOn;
    }
}
