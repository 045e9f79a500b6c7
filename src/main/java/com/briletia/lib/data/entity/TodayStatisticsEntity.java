/*
 * Groups daily statistics into two IndicateData blocks, one under taxi and one under onlineCar,
 * each a flat set of public fields with no logic. Java serialization needs every object it writes
 * to be Serializable, so adding a non-serializable field type to either class would make writing
 * fail with NotSerializableException.
 */
package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * 今日流水数据
 */
public class TodayStatisticsEntity implements Serializable {


    /**
     * 具体的指标数据
     */
    public IndicateData taxi;

    /**
     * 网约车指标数据
     */
    public IndicateData onlineCar;

    /**
     * Static nested, so it holds no outer reference and one type serves both fields. Counts are
     * ints; durations, mileages and amounts are doubles; isIncomeFlow is an int code rather than a
     * boolean.
     */
    public static class IndicateData implements Serializable {
        /**
         * 统计得开始时间
         */
        public long statisticStartTime;

        /**
         * 流水收益
         */
        public double cashFlow;

        /**
         * 上线时长
         */
        public double onlineDuration;

        /**
         * 接驾时长
         */
        public double serviceDuration;

        /**
         * 接驾里程
         */
        public double serviceMileage;


        /**
         * 充电里程
         */
        public double chargingMileage;

        /**
         * 充电用时
         */
        public double chargingDuration;


        /**
         * 调度派单的单量
         */
        public int orderCount;


        /**
         * 调度派单的完成单量
         */
        public int finishedCount;

        /**
         * 预约订单可接单
         */
        public int appointmentCount;

        /**
         * 预约已完成订单
         */
        public int appointmentFinishedCount;

        /**
         * 网约车流水
         */
        public double onlineCarRevenue;

        /**
         * 巡游车流水
         */
        public double taxiRevenue;

        /**
         * 收益部分描述
         */
        public String revenueDesc;

        /**
         * 标题栏
         */
        public String title;

        /**
         * 收入的流水
         */
        public double incomeFlow;

        /**
         * 峰约时长
         */
        public double peakDuration;

        /**
         * 1:收入流水；2:支出流水
         */
        public int isIncomeFlow;
    }
}
