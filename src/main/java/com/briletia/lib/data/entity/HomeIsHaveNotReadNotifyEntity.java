package com.briletia.lib.data.entity;

/**
 * 首页气泡分钟数实体类;
 */
public class HomeIsHaveNotReadNotifyEntity {
    /**
     * 司机未读气泡分钟数
     */
    public int unReadNum;
}
