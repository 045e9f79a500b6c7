package com.tencent.map.lssupport.protocol;

import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;

/**
 * Intervals are int milliseconds, so the longest settable interval is Integer.MAX_VALUE ms, about
 * 24.8 days.
 */
public interface LocationProtocol {
	/**
	 * 设置拉取的时间间隔
	 * 
	 * @param milliseconds
	 *            拉取间隔 (ms)
	 */

	public void setPullTimeInterval(int milliseconds);

	/**
	 * 设置上传的时间间隔
	 * 
	 * @param milliseconds
	 *            上传间隔 (ms)
	 */
	public void setPushTimeInterval(int milliseconds);

	/**
	 * 供外部强制需要立即上传数据的情况下调用
	 */
	public void uploadImmediately();

	/**
	 * 上传位置信息
	 * 
	 * @param position
	 *            上传的位置信息
	 */
	public void uploadPosition(TLSBPosition position);

	/**
	 * 上传位置信息 用于关联指定订单上传
	 * 
	 * @param order
	 *            关联的订单信息
	 * @param position
	 *            位置信息
	 */
	public void uploadPosition(TLSBOrder order, TLSBPosition position);
}
