/*
 * Holds a participation flag, starting at -1 until set, and two date strings.
 */
package com.briletia.lib.data.entity;

public class RecommendActivityEntity {
    public  int isAct=-1;//1:参与过活动，0:没有参与活动
    public  String beginDate;//开始日期
    public  String endDate;
}
