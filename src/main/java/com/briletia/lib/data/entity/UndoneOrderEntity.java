/*
 * Holds an unfinished order's uuid and status; toString labels the uuid as orderUuid, not
 * orderInfoUuid.
 */
package com.briletia.lib.data.entity;

public class UndoneOrderEntity {

    public String orderInfoUuid;
    public int status;

    @Override
    public String toString() {
        return "UndoneOrderEntity{" +
                "orderUuid='" + orderInfoUuid + '\'' +
                ", status=" + status +
                '}';
    }
}
