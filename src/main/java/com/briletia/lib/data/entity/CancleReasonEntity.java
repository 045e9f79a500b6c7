package com.briletia.lib.data.entity;

/**
 * 城市取消规则
 */
public class CancleReasonEntity {
    // 司机未响应可免责取消的分钟数
    public int noResponseCancelMinute;
}
