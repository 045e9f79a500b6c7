/*
 * Wraps either a carpool service detail or a plain order detail in the matching BaseOrderHandler
 * subtype, so callers handle both order kinds through one generic handler type.
 */
package com.briletia.car.driver.order.order;

import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;

import app.order.normal.BaseOrderHandler;
import app.order.normal.CarPoolOrderHandler;
import app.order.normal.NormalOrderHandler;

public class OrderEntityWrapper {
    /**
     * Each call builds a new handler around the given entity.
     */
    public static BaseOrderHandler<CarPoolServiceDetailEntity> wrapCarPoolDetail(CarPoolServiceDetailEntity carPoolServiceDetailEntity) {
        return new CarPoolOrderHandler(carPoolServiceDetailEntity);
    }


    public static BaseOrderHandler<OrderDetailEntity> wrapOrderDetail(OrderDetailEntity orderDetailEntity) {
        return new NormalOrderHandler(orderDetailEntity);
    }
}
