/*
 * Holds one pending task record as eight public string fields, timestamps included as plain text,
 * with no behavior.
 */
package com.briletia.lib.data.entity;

/*
 * describe: 判断是否有待接单
 */
public class WorkOrderEntity {
    public String businessKey;
    public String assignee;
    public String id;
    public String name;
    public String processDefinitionId;
    public String createdTime;
    public String claimedTime;
    public String taskDefinitionKey;
}
