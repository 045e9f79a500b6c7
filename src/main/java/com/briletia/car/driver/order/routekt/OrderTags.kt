/*
 * Holds a log-tag prefix shared by order screens.
 */
package com.briletia.car.driver.order.routekt

class OrderTags {
    companion object {
        /**
         * 订单相关页面使用的tag
         */
         const val ORDER_TAG = "<ORDER>"
    }
}
