/*
 * Holds one order with its main route and optional alternative routes. buildRouteParams sends
 * mainRoute as the main route and every route in others as a backup, or mainRoute alone for relay
 * models.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBRoute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RouteModel {
    /**
     * 订单
     */
    public final TLSBOrder order;

    /**
     * 该路径的主要信息
     */
    public final TLSBRoute mainRoute;

    /**
     * 该路径之外的可选路径
     */
    public List<TLSBRoute> others;

    public RouteModel(TLSBOrder order, TLSBRoute mainRoute) {
        this.order = order;
        this.mainRoute = mainRoute;
    }

    /**
     * Copies the given list into others, reusing the existing list when there is one. It then
     * removes any route whose id equals the main route's, so the main route never appears among
     * the backups. For example, ids A, B, C with main B leave A and C. A null argument keeps the
     * current list and still filters it.
     */
    private void updateOthers(List<TLSBRoute> others) {
        if (others != null) {
            if (this.others == null) {
                this.others = new ArrayList<TLSBRoute>(others);
            } else {
                this.others.clear();
                this.others.addAll(others);
            }
        }

        Iterator<TLSBRoute> iterator = this.others.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getRouteId().equals(mainRoute.getRouteId())) {
                iterator.remove();
            }
        }
    }

    private TLSBOrder getOrder() {
        return order;
    }

    private TLSBRoute getMainRoute() {
        return mainRoute;
    }

    private List<TLSBRoute> getOthers() {
        return others;
    }

    @Override
    public final String toString() {
        // The order is not included in the text.
        final StringBuffer sb = new StringBuffer("RouteModel{");
        sb.append("mainRoute=").append(mainRoute);
        sb.append(", others=").append(others);
        sb.append('}');
        return sb.toString();
    }
}
