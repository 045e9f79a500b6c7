/*
 * Three callbacks a payment dialog uses to report how payment ended.
 */
package com.briletia.driver.pay

interface PayResultListener {
    fun onSuccess()
    fun onCancel()
    fun onError()
}
