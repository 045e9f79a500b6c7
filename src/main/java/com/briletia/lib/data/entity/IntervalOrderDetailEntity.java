/*
 * Carries an order's status snapshot: trip type, process status, departure time, one-touch call
 * data and optional flight details.
 */
package com.briletia.lib.data.entity;

public class IntervalOrderDetailEntity {
    public String uuid;
    public int typeTrip;
    public String processStatus;
    public String deparTime;
    public int routeStatus;

    //1 数据正常  4 需要转单
    public int status;
    public OneKeyCallEntity oneTouchCallBean;
    public AircraftBeanEntity aircraftBean;
    public int canReassign;

    /**
     * A non-static inner class, so each instance needs an enclosing IntervalOrderDetailEntity to
     * be created.
     */
    public class AircraftBeanEntity {
        /**
         * 航班号
         */
        public String flightNo;
        /**
         * 航线名称
         */
        public String airlineName;
        /**
         * 航班状态：0未知航班 1正常航班 2出港延误 3到港延误 4起飞 5到达 6返航 7取消
         */
        public int flightStatus;
    }

}
