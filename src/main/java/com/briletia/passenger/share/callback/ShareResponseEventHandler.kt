/*
 * Callbacks a share flow uses to report failure, cancellation or success.
 */
package com.briletia.passenger.share.callback

interface ShareResponseEventHandler {

    fun onFailure()

    fun onCancel()

    fun onSuccess()
}
