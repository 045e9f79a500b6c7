package com.briletia.lib.data.entity;

/**
 * 是否充值里程实体类
 */
public class RechargeMileageEntity {

    /** 文案提示信息 */
    public String tips;
    /** button文字 */
    public String operateText;
    /** 是否可以跳转充值里程页面 0-不可以 1-可以 备注：拼车业务会用到，接口就2--可以充值；(待付款页面也会用到)
     * */
    public int status;
}
