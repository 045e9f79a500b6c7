package com.tencent.map.lssupport.protocol;

import java.util.Map;

/**
 * 执行订单协议
 * 
 */
public interface OrderProtocol {
	/**
	 * 获得订单管理类
	 * 
	 * @return 订单管理
	 */
	public OrderManager getOrderManager();

	/**
	 * 上报订单现状（司机实时订单）
	 * 
	 * @param orderId 订单id
	 * @param orderMap 订单字段的key和value
	 * @param listener 回调类
	 */
	public void orderStatusSync(String orderId, Map<String, Object> orderMap, SyncProtocol.OrderResultListener listener);

	/**
	 * 重置订单
	 */
	public void resetOrder();

	/**
	 * Called from OrderManager while its listener set is locked. One commit may raise, in this
	 * order: idChanged for the order id, idChanged for the sub-id, statusChanged, typeChanged and
	 * onSetOrderStatus.
	 */
	public interface OnOrderChangedListener {
		/**
		 * 此次状态更新导致订单id有变化
		 * 
		 * @param id
		 *            订单id
		 * @param subId
		 *            变化前的id
		 * @param newId
		 *            更新后的id
		 */
		public void idChanged(String id, String subId, String newId);

		/**
		 * Follows a setOrderStatus call even when the new status equals the old one; in that case
		 * statusChanged stays silent.
		 */
		public void onSetOrderStatus(String id, int status);

		/**
		 * 此次状态更新导致订单被切换
		 * 
		 * @param oldId
		 *            切换前的订单id
		 * @param newId
		 *            切换后的订单id
		 */
		public void orderChanged(String oldId, String newId);

		/**
		 * 此次状态更新导致订单状态发生变化
		 * 
		 * @param id
		 *            订单id
		 * @param oldStatus
		 *            状态变化前的值
		 * @param newStatus
		 *            状态变化后的值
		 */
		public void statusChanged(String id, int oldStatus, int newStatus);

		/**
		 * 此次状态更新导致订单类型发生变化
		 * 
		 * @param parentId
		 *            订单id
		 * @param OldType
		 *            类型变化前的值
		 * @param newType
		 *            类型变化后的值
		 */
		public void typeChanged(String parentId, int OldType, int newType);
	};

}
