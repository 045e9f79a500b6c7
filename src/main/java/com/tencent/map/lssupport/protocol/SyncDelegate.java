/*
 * Declares what a sync implementation draws on: feature flags for all-time location, traffic-light
 * countdown and test environment, the network component and secret key, a listener registry that
 * can be queried by listener type, and an order-change call that reports route selection to a
 * listener.
 */
package com.tencent.map.lssupport.protocol;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.map.lssupport.bean.MessageModel;
import com.tencent.map.lssupport.bean.TLSBOrder;

import java.util.List;

public interface SyncDelegate {
    /**
     * 是否支持全时段数据
     * @return
     */
    boolean isAllTimeLocation();
    SDKNetwork getSDKNetwork();
    String getSecretKey();
    void addListener(final SyncDelegate.Listener listener);
    void addListeners(final List<? extends SyncDelegate.Listener> listeners);
    void removeListener(final SyncDelegate.Listener listener);
    void removeListeners();
    <L extends SyncDelegate.Listener> List<L> getListeners(Class<L> clazz);
    /**
     * 是否支持路口倒计时功能
     * @return
     */
    boolean trafficLightCountDownEnabled();
    /**
     * 是否支持测试环境
     * @return
     */
    boolean isTestEnv();
    void orderChange(final TLSBOrder order, final MessageModel messageModel, final SyncProtocol.OnRouteSelectResultListener listener);

    interface Listener {}
}
