/*
 * Holds one in-use order, a queue of upcoming orders and a set of change listeners for one
 * account. Order edits go through an Editor. Its committing setters compare the order with a
 * baseline snapshot and notify each listener of id, sub-id, status and type differences.
 * runNextOrder promotes the queue head by copying it into the in-use order, then reports the
 * switch through orderChanged. The in-use TLSBOrder object is never replaced, only overwritten by
 * copy.
 */
package com.tencent.map.lssupport.protocol;

import android.text.TextUtils;

import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.protocol.OrderProtocol.OnOrderChangedListener;
import com.tencent.map.lssupport.utils.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * 订单管理类
 * 
 */
public class OrderManager implements Cloneable {

	/**
	 * Writes go straight through to one TLSBOrder. The id, sub-id, status and type captured at
	 * construction, and refreshed after each commit, are the baseline that commit compares
	 * against. Only setters that call commit
	 * notify listeners. setCityCode, setRelay, setTotalDistance and setTotalTime change the order
	 * silently.
	 */
	public class Editor {

		/**
		 * Set only by setOrderStatus and cleared by each commit, so onSetOrderStatus fires even
		 * when the new status equals the old one.
		 */
		private boolean hasSetOrderStatus;
		private final TLSBOrder theOrder;
		/**
		 * Baseline fields: they start as the order's values when the editor is created and are
		 * refreshed after each commit.
		 */
		private String orderId;

		private String subOrderId;
		private int orderStatus;

		private int orderType;

		private Editor(TLSBOrder target) {
			hasSetOrderStatus = false;
			theOrder = target;
			orderId = target.getOrderId();
			subOrderId = target.getSubOrderId();
			orderStatus = target.getOrderStatus();
			orderType = target.getOrderType();
		}

		/**
		 * Checks all differences per listener, then refreshes the baseline once after the loop, so
		 * every listener sees the same changes. Example: with baseline status 2, setOrderStatus(3)
		 * sends statusChanged(id, 2, 3) and then onSetOrderStatus(id, 3). A second
		 * setOrderStatus(3) sends only onSetOrderStatus.
		 */
		private void commit() {
			Logger.devLog(mAccount, "order commit ...." + theOrder);
			synchronized (listeners) {
				Iterator<OnOrderChangedListener> it = listeners.iterator();

				while (it.hasNext()) {
					OnOrderChangedListener listener = it.next();
					// When the live id is null, no idChanged is sent, even if it differs from the
					// baseline.
					if (theOrder.getOrderId() != null && !theOrder.getOrderId().equals(orderId)) {
						listener.idChanged(orderId, orderId, theOrder.getOrderId());
					}
					if (theOrder.getSubOrderId() != null && !theOrder.getSubOrderId().equals(subOrderId))
						listener.idChanged(theOrder.getOrderId(), subOrderId, theOrder.getSubOrderId());

					if (orderStatus != theOrder.getOrderStatus()) {
						listener.statusChanged(theOrder.getOrderId(), orderStatus, theOrder.getOrderStatus());
					}
					if (orderType != theOrder.getOrderType()) {
						listener.typeChanged(theOrder.getOrderId(), orderType, theOrder.getOrderType());
					}
					if (hasSetOrderStatus) {
						listener.onSetOrderStatus(theOrder.getOrderId(), theOrder.getOrderStatus());
					}
				}
				// The baseline advances even with no listeners registered, so those changes are
				// never reported to listeners added later.
				hasSetOrderStatus = false;
				orderId = theOrder.getOrderId();
				subOrderId = theOrder.getSubOrderId();
				orderStatus = theOrder.getOrderStatus();
				orderType = theOrder.getOrderType();
			}
		}

		public void reset() {
			// Clears the live order, then commits, so listeners hear of any id, status or type
			// difference the clear produces.
			theOrder.clear();
			commit();
		}

		public Editor setCityCode(String newCode) {
			theOrder.setCityCode(newCode);
			return this;
		}

		public Editor setDrvierStatus(int newStatus) {
			theOrder.setDriverStatus(newStatus);
			Logger.devLog(mAccount, "set Driver Status: " + newStatus);
			commit();
			return this;
		}

		public Editor setOrderId(String newId) {
			Logger.devLog(mAccount, "set OrderId: " + newId);
			// A null id leaves the order untouched and commits nothing, though the log line is
			// still written.
			if (newId == null) return this;
			theOrder.setOrderId(newId);
			commit();
			return this;
		}

		public Editor setOrderStatus(int newStatus) {
			theOrder.setOrderStatus(newStatus);
			Logger.devLog(mAccount, "set Order Status: " + newStatus);
			hasSetOrderStatus = true;
			commit();
			return this;
		}

		public Editor setOrderType(int newType) {
			theOrder.setOrderType(newType);
			Logger.devLog(mAccount, "set Order Type: " + newType);

			commit();
			return this;
		}

		public Editor setRelay(boolean flag) {
			theOrder.setRelay(flag);
			return this;
		}

		public Editor setSubOrderId(String newSubId) {
			Logger.devLog(mAccount, "set Sub OrderId: " + newSubId);
			if (newSubId == null) return this;
			theOrder.setSubOrderId(newSubId);
			commit();
			return this;
		}

		public Editor setTotalDistance(int newDistance) {
			theOrder.setTotalDistance(newDistance);
			return this;
		}

		public Editor setTotalTime(int newTime) {
			theOrder.setTotalTime(newTime);
			return this;
		}

		public Editor setpOrderId(String newId) {
			Logger.devLog(mAccount, "set pOrderId: " + newId);
			if (newId == null) return this;
			// Writes the sub-order id, the same field that setSubOrderId writes.
			theOrder.setSubOrderId(newId);
			commit();
			return this;
		}

	}

	private final TLSAccount mAccount;
	/**
	 * Upcoming orders: addNewOrder appends to the tail and runNextOrder takes from the head.
	 */
	private final LinkedList<TLSBOrder> nextOrders = new LinkedList<>();
	private final Set<OnOrderChangedListener> listeners = new HashSet<>();

	/**
	 * Final and only ever copied into, so an Editor from editCurrent and the result of
	 * getUsingOrder keep tracking later changes.
	 */
	private final TLSBOrder usingOrder = new TLSBOrder();

	public OrderManager(TLSAccount account) {
		mAccount = account;
	}

	private Editor addNewOrder() {
		TLSBOrder newOrder = new TLSBOrder();
		nextOrders.add(newOrder);
		return new Editor(newOrder);
	}

	private boolean runNextOrder() {
		TLSBOrder newOrder = nextOrders.peek();
		// Returns false when the queue is empty or its head is not available; a later entry is
		// never promoted past an unavailable head.
		if (newOrder == null || !newOrder.available()) return false;

		TLSBOrder oldOrder = new TLSBOrder();
		// Snapshot taken before the overwrite, so listeners still get the previous id.
		oldOrder.copy(usingOrder);

		usingOrder.copy(newOrder);
		nextOrders.remove(newOrder);

		synchronized (listeners) {
			Iterator<OnOrderChangedListener> it = listeners.iterator();
			while (it.hasNext()) {
				it.next().orderChanged(oldOrder.getOrderId(), usingOrder.getOrderId());
			}
		}

		return true;
	}

	public Editor addRelayOrder() {
		// Drops every queued relay order first, so this path leaves exactly one relay order in the
		// queue, and returns the new order's editor.
		removeRelayOrder();
		return addNewOrder().setRelay(true);
	}

	public boolean available() {
		// Only the in-use order counts, not the queue. Example: type 2 with an empty sub-order id
		// returns false, while type 3 with the same returns true.
		if (!usingOrder.available()) return false;

		// 订单类型为 1 或 2 时还需要子订单id
		if (usingOrder.getOrderType() != 1 && usingOrder.getOrderType() != 2) return true;
		return !TextUtils.isEmpty(usingOrder.getSubOrderId());
	}

	@Override
	public Object clone() {
		OrderManager other = null;
		try {
			// super.clone is shallow, so both managers share the queue, the listener set and the
			// in-use order object. The fallback copies only the in-use order.
			other = (OrderManager) super.clone();
		} catch (Exception e) {

			other = new OrderManager(mAccount);
			other.usingOrder.copy(usingOrder);

		}
		return other;
	}

	public void copyFrom(OrderManager other) {
		// The in-use order is value-copied, but the queue receives the same TLSBOrder objects, so
		// queued orders are shared with other.
		usingOrder.copy(other.usingOrder);
		nextOrders.clear();
		nextOrders.addAll(other.nextOrders);
	}

	public Editor editCurrent() {
		return new Editor(usingOrder);
	}

	public String getCityCode() {
		return usingOrder.getCityCode();
	}

	public int getDrvierStatus() {
		return usingOrder.getDriverStatus();
	}

	public List<TLSBOrder> getNextOrders() {
		// Returns the live queue, so callers' changes affect what runNextOrder promotes.
		return nextOrders;
	}

	public TLSBOrder getOrderById(String orderId) {
		// The in-use order is checked before the queue; the first match wins, and null is returned
		// when nothing matches.
		if (usingOrder.getOrderId().equals(orderId)) return usingOrder;

		for (TLSBOrder o : nextOrders) {
			if (o.getOrderId().equals(orderId)) return o;
		}
		return null;
	}

	public String getOrderId() {
		return usingOrder.getOrderId();
	}

	public int getOrderStatus() {
		return usingOrder.getOrderStatus();
	}

	public int getOrderType() {
		return usingOrder.getOrderType();
	}

	/**
	 * 获得当前服务的中继订单
	 * 
	 * @return 服务的中继订单
	 */
	public TLSBOrder getRelayOrder() {
		if (usingOrder.isRelay()) return usingOrder;

		for (TLSBOrder o : nextOrders) {
			if (o.isRelay()) return o;
		}
		return null;
	}

	public String getSubOrderId() {
		return usingOrder.getSubOrderId();
	}

	public int getTotalDistance() {
		return usingOrder.getTotalDistance();
	}

	public int getTotalTime() {
		return usingOrder.getTotalTime();
	}

	public TLSBOrder getUsingOrder() {
		return usingOrder;
	}

	public boolean isRelay() {
		return usingOrder.isRelay();
	}

	public void registerChangedListener(OnOrderChangedListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeRelayOrder() {
		// Removing through the iterator drops every relay entry in one pass without skipping
		// elements.
		ListIterator<TLSBOrder> it = nextOrders.listIterator();
		while (it.hasNext()) {
			if (it.next().isRelay()) {
				it.remove();
			}
		}
	}

	public void reset() {
		// Listeners hear about the in-use reset through the editor's commit, but the queue is
		// emptied silently.
		editCurrent().reset();
		nextOrders.clear();
	}

	public void unregisterChangedListener(OnOrderChangedListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public boolean useOrder(TLSBOrder order) {
		if (order != null) {
			// Copies rather than adopts the order and clears relay on the copy; no listener is
			// notified, and false is returned only for null.
			usingOrder.copy(order);

			if (order.isRelay()) {
				usingOrder.setRelay(false);
			}
			return true;
		}
		return false;
	}
}
