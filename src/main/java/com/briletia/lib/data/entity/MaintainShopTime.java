package com.briletia.lib.data.entity;

/**
 * Slot times are text such as 08:00 to 09:00; they compare as strings unless parsed.
 */
public class MaintainShopTime {

	/**
	 * 字段 门店ID 字段 字段含义 短路类型 是否必填 否
	 */

	public int garageId;

	/**
	 * 字段 日期 字段 字段含义 短路类型 是否必填 否
	 */

	public String timeType;

	/**
	 * 字段 开始时间 字段 字段含义 短路类型 是否必填 否 格式 如“08:00”
	 */
	public String beginTime;

	/**
	 * 字段 结束时间 字段 字段含义 短路类型 是否必填 否 格式 如“09:00”
	 */
	public String endTime;

}
