/*
 * Plain holder for an advance flag, a message and a start second.
 */
package com.briletia.lib.data.entity;

public class AllowTransportEntity {
    public boolean advanceFlag;
    public String msg;
    public long  startSecond;
}
