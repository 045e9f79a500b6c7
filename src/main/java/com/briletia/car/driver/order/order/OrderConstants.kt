/*
 * Groups carriage error codes and request paths as compile-time constants for the order module.
 */
package com.briletia.car.driver.order.order

/**
 * 公共常量
 */
object OrderConstants {
    object CarriageCodes {
        const val errorCode1014 = 1014;
        const val errorCode1015 = 1015;
        const val errorCode1050 = 1050;
    }

    /**
     * These paths are relative, with no host or leading slash.
     */
    object CarriageUrls {
        const val stopReassignUrl = "trip/api/solution/carriage/reassign/stopReassign";
        const val pollingOrderUrl = "trip/api/solution/carriage/match/pollingOrder";
        const val confirmMatchUrl = "trip/api/solution/carriage/match/confirm";
        const val refuseMatchUrl = "trip/api/solution/carriage/match/refuse";
        const val editSeatInitUrl = "trip/solution/carriage/pickup/carpool/editSeatInit";
    }
}
