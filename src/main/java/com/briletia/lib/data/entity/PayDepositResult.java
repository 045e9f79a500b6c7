/*
 * Carries a single status flag, which reads false when never set.
 */
package com.briletia.lib.data.entity;

public class PayDepositResult {

    public boolean status;
}
