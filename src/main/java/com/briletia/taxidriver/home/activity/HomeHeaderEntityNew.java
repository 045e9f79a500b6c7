/*
 * Holds one header cell: its type picks the title, and value holds display text that the caller
 * has already formatted.
 */
package com.briletia.taxidriver.home.activity;

public class HomeHeaderEntityNew {

    /**
     * The type constants run from 0 to 4 and double as list positions, because the header view
     * builds its cells with type equal to the loop index.
     */
    public static final int TYPE_TAXI_SCORE = 0;  // 新享值
    public static final int TYPE_INCOME = 1;        // 今日收入
    public static final int TYPE_COMPLETED_ORDERS = 2;
    public static final int TYPE_CANCEL_RATE = 3;
    public static final int TYPE_ONLINE_DURATION = 4;

    public int type;
    public String value;

    public String getTitle(boolean isTaxiOperateAMode){
        String title;
        switch (type){
            case TYPE_TAXI_SCORE:
                title = "新享值";
                break;
            case TYPE_INCOME:
                title = isTaxiOperateAMode ? "今日流水" : "今日收入";
                break;
            case TYPE_COMPLETED_ORDERS:
                title = "今日完单";
                break;
            case TYPE_CANCEL_RATE:
                title = "取消率";
                break;
            case TYPE_ONLINE_DURATION:
                title = "在线时长";
                break;
            // An unknown type gets an empty title rather than an error.
            default:
                title = "";
                break;
        }
        return title;
    }

}
