/*
 * Pairs one order with the set of positions waiting to be uploaded for it. OrderJsonBuilder reads
 * both public fields directly and rejects any instance whose order is null or whose set is null or
 * empty, the same test isValid applies.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;

import java.io.Serializable;
import java.util.Set;

/**
 * 一个订单及其待上报的位置集合
 */
public final class OrderPositions implements Serializable {
    private static final long SERIAL_ID = -5158602047301551949L;

    /**
     * 订单信息
     */
    public TLSBOrder order;

    /**
     * 订单位置信息
     */
    public final Set<TLSBPosition> positions;

    public OrderPositions(TLSBOrder order, Set<TLSBPosition> positions) {
        this.order = order;
        this.positions = positions;
    }

    private TLSBOrder getOrder() {
        return order;
    }

    private Set<TLSBPosition> getPositions() {
        return positions;
    }

    private int getPositionCount() {
        return positions.size();
    }

    private boolean isValid() {
        return order != null && positions != null && positions.size() > 0;
    }

    /**
     * Because positions is final, the existing set is cleared and refilled with clones rather than
     * replaced. The order is also cloned, so later changes to op do not reach this copy.
     */
    public final void copyFrom(OrderPositions op) {
        this.order = op.order.clone();
        this.positions.clear();
        for (TLSBPosition p : op.positions) {
            this.positions.add(p.clone());
        }
    }

    private void clearPositions() {
        if (positions != null) {
            positions.clear();
        }
    }

    private void addPosition(TLSBPosition position) {
        if (positions != null) {
            positions.add(position);
        }
    }
}
