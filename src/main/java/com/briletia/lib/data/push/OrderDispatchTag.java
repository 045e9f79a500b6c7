/*
 * Shared string constants for order classification: OrderBean matches label codes such as
 * TAXI_CALL_ORDER_LABEL as substrings of its labels, and tag names such as ONE_PRICE_ORDER by
 * exact equality with dispatchOrderTags.
 */
package com.briletia.lib.data.push;

public class OrderDispatchTag {
    public static final String TAXI_CALL_ORDER_LABEL = "101";
    /**
     * 异于动态调价的一口价订单
     */
    public static final String ONE_PRICE_ORDER = "ONE_PRICE_ORDER";

    /**
     * 加单
     */
    public static final String TAXI_ADDED_ORDER = "TAXI_ADDED_ORDER";

    public static final String TAXI_CARPOOL_ORDER = "TAXI_CARPOOL_ORDER";

    /**
     * 间连单=行车码订单
     */
    public static final String TAXI_SCAN_ORDER_LABEL = "602";

    /**
     * 行车码订单
     */
    public static final String TAXI_SCAN_ORDER = "TAXI_SCAN_ORDER";
}
