/*
 * Declares what the order detail screen can ask for and what it shows. The actions load track
 * points, the detail and the report status for an order id. The view callbacks display each result
 * or hide the report section.
 */
package com.briletia.car.driver.order.detail;

import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.RouteLatLng;

import java.util.List;

public interface OrderDetailContract {
    /**
     * The replaceAll flag on loadOrderDetail lets the implementation choose how the view applies
     * the loaded detail.
     */
    interface OrderDetailActions {


        /**
         * 加载轨迹点
         */
        void loadLocusPoints(String orderId);

        /**
         * 获取订单详情
         */
        void loadOrderDetail(String orderId, boolean replaceAll);

        /**
         * 获取订单申诉状态
         */
        void loadOrderReportStatus(String orderId);
    }


    interface OrderDetailView {

        /**
         * 展示路线点信息
         */
        void showRoutePoints(List<RouteLatLng> points);

        /**
         * 显示订单详情
         *
         * @param orderDetail 订单详情
         */
        void showOrderDetail(OrderDetailEntity orderDetail);

        /**
         * 显示订单申诉信息
         */
        void showOrderReport(OrderReportEntity report);

        void hideOrderReport();
    }
}
