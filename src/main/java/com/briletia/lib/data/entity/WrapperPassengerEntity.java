/*
 * Wraps a single passenger object, null until assigned.
 */
package com.briletia.lib.data.entity;

public class WrapperPassengerEntity {

    public PassengerEntity passenger;
}
