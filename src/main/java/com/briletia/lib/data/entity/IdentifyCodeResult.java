package com.briletia.lib.data.entity;

/**
 * 身份证比较验证 实体类
 */
public class IdentifyCodeResult {

    /**
     * 被驳回的uuid  getDriverInfoDetail 接口返回 uuid 字段; 用于 identityCheckCode 需要的 systemId;
     */
    public String systemId;
}
