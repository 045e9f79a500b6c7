/*
 * Carries one evaluation or complaint for an order: the driver id, the order id, the kind (1
 * evaluation, 2 complaint, per the field comment) and a tag. The fields are exposed through plain
 * getters and setters and printed by toString.
 */
package com.briletia.lib.data.entity;

/**
 * 订单评价实体类
 * */
public class OrderEvaluateEntity {
    private String driverUuid;                          // 司机id
    private String orderUuid;                           // 订单id
    private int property;                                // 1：评价 2，投诉
    private String tag;                                 // 评价标签

    public OrderEvaluateEntity() {

    }

    /**
     * Sets all four fields at once; the no-argument constructor leaves the strings null and
     * property at 0.
     */
    public OrderEvaluateEntity(String driverUuid, String orderUuid, int property, String tag) {
        this.driverUuid = driverUuid;
        this.orderUuid = orderUuid;
        this.property = property;
        this.tag = tag;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // property is printed inside quotes like the string fields, even though it is an int.
        return "OrderEvaluateEntity{" +
                "driverUuid='" + driverUuid + '\'' +
                ", orderUuid='" + orderUuid + '\'' +
                ", property='" + property + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
