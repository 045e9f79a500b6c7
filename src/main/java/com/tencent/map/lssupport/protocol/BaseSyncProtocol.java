/*
 * Adapts an LsSyncManager to the SyncProtocol contract, so a subclass only overrides lifecycle and
 * order hooks. The constructor creates the single manager and hands it a bridge delegate: each
 * callback logs an event name for the account, then calls the matching hook on this object, and
 * every hook is empty by default. Most public methods forward straight to the manager. The
 * order-upload, route-change and waypoint-sort calls instead build a fresh request helper per call
 * and pass it the manager's lsManager field as delegate. The upload overloads without a position
 * forward with a null position.
 */
package com.tencent.map.lssupport.protocol;

import android.content.Context;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSConfigPreference;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.internal.LsSyncManager;
import com.tencent.map.lssupport.internal.OrderRequests;
import com.tencent.map.lssupport.internal.SyncDelegateImpl;
import com.tencent.map.lssupport.internal.SyncDelegateImpl.RouteSelectResultAdapter;
import com.tencent.map.lssupport.internal.WayPointSorter;
import com.tencent.map.lssupport.utils.Logger;

import java.util.List;
import java.util.Map;

/**
 * 需要实现同步功能的类，继承BaseSyncProtocol。
 * 
 */
public abstract class BaseSyncProtocol implements SyncProtocol {

	/**
	 * The only state in this class; every public method reads or writes through it, so subclasses
	 * reach the sync engine only via these methods.
	 */
	final private LsSyncManager mSyncManager;

	public BaseSyncProtocol(final TLSAccount account) {
		// The manager calls these bridge methods; none of them does work of its own beyond logging
		// and calling the outer hook.
		LsSyncManager.LsDelegate mLsDelegate = new LsSyncManager.LsDelegate() {

			@Override
			public final void onInit(Context context, SyncDelegate delegate) {
				Logger.usrLog(account, "notifyCreate");
				// onInit is mapped to onCreate, so onCreate is where a subclass first receives the
				// context and the SyncDelegate.
				BaseSyncProtocol.this.onCreate(context, delegate);
			}

			@Override
			public final void onStart() {
				Logger.usrLog(account, "notifyStart");
				BaseSyncProtocol.this.onStart();
			}

			@Override
			public final void onStop() {
				Logger.usrLog(account, "notifyStop");
				BaseSyncProtocol.this.onStop();
			}

			@Override
			public final void onDestroy() {
				Logger.usrLog(account, "notifyDestroy");
				BaseSyncProtocol.this.onDestroy();
			}

			@Override
			public final void onOrderIdChanged(TLSBOrder order) {
				Logger.usrLog(account, "notifyOrderNew");
				// An order id change is reported to subclasses as onOrderNew, not onOrderChanged.
				BaseSyncProtocol.this.onOrderNew(order);
			}

			@Override
			public final void onOrderChanged(TLSBOrder order) {
				Logger.usrLog(account, "notifyOrderChanged");
				BaseSyncProtocol.this.onOrderChanged(order);
			}

			@Override
			public final void onConfigChanged(TLSConfigPreference prevConfig, TLSConfigPreference currentConfig) {
				Logger.usrLog(account, "notifyConfigChanged");
				BaseSyncProtocol.this.onConfigChanged(prevConfig, currentConfig);
			}

		};

		// Built once per instance from the constructor's account and the bridge; the field is
		// final, so the same manager is used until this object is dropped.
		mSyncManager = new LsSyncManager(account, mLsDelegate);
	}

	@Override
	public void changeDestination(TLSLatlng to) {
		mSyncManager.changeDestination(to);
	}

	@Override
	public void destroy() {
		mSyncManager.destroy();
	}

	/**
	 * 主动拉取的接口开关
	 * 
	 * @param enable
	 *            是否打开
	 */
	public void enablePullPosition(boolean enable) {
		mSyncManager.setPullEnabled(enable);
	}

	/**
	 * 主动上传的接口开关
	 * 
	 * @param enable
	 *            是否打开
	 */
	public void enablePushPosition(boolean enable) {
		mSyncManager.setPushEnabled(enable);
	}

	public long getLastPositionTime() {
		// Reads the manager's nextPullTime field directly, the same field setLastPositionTime
		// writes.
		return mSyncManager.nextPullTime;
	}

	@Override
	public OrderManager getOrderManager() {
		return mSyncManager.getOrderManager();
	}

	public long getPullTimeInterval() {
		// Reads pullIntervalMs directly, while setPullTimeInterval goes through the manager's
		// setter method.
		return mSyncManager.pullIntervalMs;
	}

	@Override
	public RouteManager getRouteManager() {
		return mSyncManager.getRouteManager();
	}

	/**
	 * 获得当前执行中（using）的路线编辑器
	 * 
	 * @return 执行中的路线编辑器
	 */
	@Override
	public RouteManager.Editor getTLSBRoute() {
		// Calls editCurrent on the route manager at each call, so the editor targets whichever
		// route is in use at that moment.
		return mSyncManager.getRouteManager().editCurrent();
	}

	public TencentSearch getTencentSearch() {
		// Returns the manager's search field as it stands, with no call on the manager.
		return mSyncManager.search;
	}

	@Override
	public void init(Context context, TLSConfigPreference config) {
		mSyncManager.init(context, config);
	}

	@Override
	public boolean isRuning() {
		return mSyncManager.isRuning();
	}

	/**
	 * Empty hook reached after the bridge logs notifyConfigChanged; it gets both the previous and
	 * the current config, so a subclass can compare them.
	 */
	public void onConfigChanged(TLSConfigPreference previous, TLSConfigPreference current) {

	}

	public void onCreate(Context context, SyncDelegate delegate) {

	}

	public void onDestroy() {

	}

	public void onOrderChanged(TLSBOrder next) {

	}

	/**
	 * Empty hook, fired whenever the manager reports an order id change.
	 */
	public void onOrderNew(TLSBOrder order) {

	}

	public void onStart() {

	}

	public void onStop() {

	}

	/**
	 * 将订单上传，订单id同时作为子订单id
	 * 
	 * @param orderId
	 *            需要上传的订单id
	 * @param cityCode
	 *            订单开始的城市code
	 * @param from
	 *            起点经纬度 {@link TLSLatlng}
	 * @param fromName
	 *            起点名字
	 * @param to
	 *            终点经纬度 {@link TLSLatlng}
	 * @param via1
	 *            途经点1
	 * @param via2
	 *            途经点2
	 * @param status
	 *            订单状态
	 * @param orderType
	 *            订单类型
	 * @param vehicleType
	 *            车辆类型
	 * @param listener
	 *            上传结果回调 {@link OrderResultListener}
	 */
	public void orderStatusSync(String orderId, String cityCode, TLSLatlng from, String fromName, TLSLatlng to,
			TLSLatlng via1, TLSLatlng via2, int status, int orderType, int vehicleType, OrderResultListener listener) {
		// A throwaway OrderRequests gets the manager's lsManager, so the upload goes through the
		// running sync's delegate; the result arrives only through listener.
		OrderRequests orderRequests = new OrderRequests();
		SyncDelegateImpl delegate = mSyncManager.lsManager;
		orderRequests.syncOrder(delegate, orderId, orderId, cityCode, from, fromName, to, via1, via2, status, orderType,
				vehicleType, listener);
	}

	/**
	 * 将拼车订单上传
	 * 
	 * @param orderId
	 *            需要上传的订单id
	 * @param subOrderId
	 *            需要上传的子订单id
	 * @param cityCode
	 *            订单开始的城市code
	 * @param from
	 *            起点经纬度 {@link TLSLatlng}
	 * @param fromName
	 *            起点名字
	 * @param to
	 *            终点经纬度 {@link TLSLatlng}
	 * @param via1
	 *            途经点1
	 * @param via2
	 *            途经点2
	 * @param status
	 *            订单状态
	 * @param orderType
	 *            订单类型
	 * @param vehicleType
	 *            车辆类型
	 * @param listener
	 *            上传结果回调 {@link OrderResultListener}
	 */
	public void carpoolOrderStatusSync(String orderId, String subOrderId, String cityCode, TLSLatlng from,
			String fromName, TLSLatlng to, TLSLatlng via1, TLSLatlng via2, int status, int orderType, int vehicleType,
			OrderResultListener listener) {
		OrderRequests orderRequests = new OrderRequests();
		SyncDelegateImpl delegate = mSyncManager.lsManager;
		// Same path as the single-order upload, except that subOrderId is passed on its own rather
		// than repeating orderId.
		orderRequests.syncOrder(delegate, orderId, subOrderId, cityCode, from, fromName, to, via1, via2, status,
				orderType, vehicleType, listener);

	}

	@Override
	public void orderStatusSync(String orderId, Map<String, Object> params, OrderResultListener listener) {
		// The map-based variant goes through the manager itself rather than through a new
		// OrderRequests.
		mSyncManager.orderStatusSync(orderId, params, listener);

	}

	/**
	 * 请求改线路
	 * 
	 * @param route
	 *            即将更换的路线
	 * @param listener
	 *            请求改线结果回调{@link OnRouteSelectResultListener}
	 */
	public void requestChangeRoute(TLSBRoute route, OnRouteSelectResultListener listener) {
		OrderRequests orderRequests = new OrderRequests();
		// The in-use order is read at call time, and the change is sent for that order. The
		// listener is wrapped in a RouteSelectResultAdapter built with the same delegate that
		// sends the request.
		TLSBOrder mTLSBOrder = mSyncManager.getOrderManager().getUsingOrder();
		SyncDelegateImpl delegate = mSyncManager.lsManager;
		orderRequests.changeRoute(delegate, mTLSBOrder, route, new RouteSelectResultAdapter(delegate, listener));
	}

	/**
	 * 拉取一次位置信息
	 * 
	 * @param direct
	 * @param async
	 * @param listener 结果回调
	 */
	public void requestPositionInfo(boolean direct, boolean async, IPullLsInfoListener listener) {
		// direct and async are passed to the manager unchanged.
		mSyncManager.requestLsInfo(direct, async, listener);
	}

	public void requestSortedWay(TLSAccount user, TLSLatlng from, TLSLatlng to, List<TLSDWayPointInfo> wayPoints,
			ISortedWayPointsListener listener) {
		// The account comes from the user argument, not from the constructor's account, and the
		// sorter runs on the manager's lsManager delegate.
		WayPointSorter sorter = new WayPointSorter();
		SyncDelegateImpl delegate = mSyncManager.lsManager;
		sorter.requestSortedWays(delegate, user, from, to, wayPoints, listener);
	}

	@Override
	public void resetOrder() {
		mSyncManager.resetOrder();
	}

	/**
	 * 设置接下来的拉取时间
	 * 
	 * @param nextTime
	 *            接下来的拉取时间 (ms)
	 */
	public void setLastPositionTime(long nextTime) {
		// Writes the manager field directly, so the next pull time is replaced without going
		// through any manager method.
		mSyncManager.nextPullTime = nextTime;
	}

	/**
	 * 设置拉取的时间间隔
	 * 
	 * @param milliseconds
	 *            拉取间隔 (ms)
	 */
	@Override
	public void setPullTimeInterval(int milliseconds) {
		mSyncManager.setPullTimeInterval(milliseconds);
	}

	/**
	 * 设置上传的时间间隔
	 * 
	 * @param milliseconds
	 *            上传间隔 (ms)
	 */
	@Override
	public void setPushTimeInterval(int milliseconds) {
		mSyncManager.setPushTimeInterval(milliseconds);
	}

	@Override
	public void start() {
		mSyncManager.start();
	}

	@Override
	public void stop() {
		mSyncManager.stop();
	}

	/**
	 * @param open
	 *            是否打开
	 */
	@Override
	public void switchToNetConfig(boolean open) {
		mSyncManager.switchToNetConfig(open);
	}

	/**
	 * 供外部强制需要立即上传数据的情况下调用
	 */
	@Override
	public void uploadImmediately() {
		mSyncManager.uploadImmediately();
	}

	/**
	 * 上传位置信息
	 * 
	 * @param position
	 *            位置信息
	 */
	@Override
	public void uploadPosition(TLSBPosition position) {
		mSyncManager.uploadPosition(position);
	}

	/**
	 * 上传路线数据，数据内容参考{@link TLSBRoute}
	 * 
	 * @param route
	 *            路线结构体
	 */
	@Override
	public void uploadRoute(TLSBRoute route) {
		// Equivalent to calling the two-argument form with a null position.
		uploadRoute(route, null);
	}

	/**
	 * 上传路线数据，数据内容参考{@link TLSBRoute}
	 * 
	 * @param route
	 *            路线结构体
	 * @param position
	 *            此条线路对应的点
	 */
	@Override
	public void uploadRoute(TLSBRoute route, TLSBPosition position) {
		mSyncManager.uploadRoute(route, position);
	}

	/**
	 * 上送当前索引指向的线路信息
	 * 
	 * @param index
	 *            线路索引
	 */
	@Override
	public void uploadRouteWithIndex(int index) {
		// Equivalent to calling the two-argument form with a null position.
		uploadRouteWithIndex(index, null);
	}

	/**
	 * 上送当前索引指向的线路信息
	 * 
	 * @param index
	 *            线路索引
	 * @param position
	 *            此条线路对应的点
	 */
	@Override
	public void uploadRouteWithIndex(int index, TLSBPosition position) {
		mSyncManager.uploadRouteWithIndex(index, position);
	}

	/**
	 * 上传路线数据，数据内容参考{@link TLSBRoute}
	 */
	@Override
	public void uploadRoutes() {
		// Equivalent to uploadRoutes(null).
		uploadRoutes(null);
	}

	/**
	 * 上传路线数据，数据内容参考{@link TLSBRoute}
	 * 
	 * @param position
	 *            线路对应的点
	 */
	@Override
	public void uploadRoutes(TLSBPosition position) {
		mSyncManager.uploadRoutes(position);
	}

	/**
	 * 上送当前使用的线路信息
	 * */
	@Override
	public void uploadUsingRoute() {
		// Equivalent to uploadUsingRoute(null).
		uploadUsingRoute(null);
	}

	/**
	 * 上送当前使用的线路信息
	 * 
	 * @param position
	 *            此条线路对应的点
	 * */
	@Override
	public void uploadUsingRoute(TLSBPosition position) {
		mSyncManager.uploadUsingRoute(position);
	}

	/**
	 * 上传位置信息
	 * 用于关联指定订单上传
	 * @param order 关联的订单信息
	 * @param position 位置信息
	 */
	@Override
	public void uploadPosition(TLSBOrder order, TLSBPosition position)
	{
		// The order-linked variant; the order and the position are passed to the manager together.
		mSyncManager.uploadPosition(order, position);
	}

	
}
