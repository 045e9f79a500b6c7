/*
 * Carries one public field, the settlement uuid, null until assigned.
 */
package com.briletia.lib.data.entity;

public class RechargeEntity {
    public String settlementUuid;
}
