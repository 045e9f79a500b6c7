package com.briletia.lib.data.entity;

/**
 * 订单报备状态
 */
public class ReportStatusEntity {
}
