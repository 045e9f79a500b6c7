/*
 * Work order record with status name, assignee, times and identifiers, all kept as strings;
 * businessKey links it to an order id.
 */
package com.briletia.taxidriver.home.data.entity;

import com.briletia.lib.data.entity.BaseEntity;

public class WorkOrderEntity extends BaseEntity {
    public String name;// 订单状态名称
    public String assignee;
    public String createdTime;// 下单时间
    public String claimedTime;// 接单时间
    public String taskDefinitionKey;
    public String businessKey; // 对应订单id
    public String id;
    public String processDefinitionId;

}
