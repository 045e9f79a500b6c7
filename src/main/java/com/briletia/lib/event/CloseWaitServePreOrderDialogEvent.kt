/*
 * Event that carries a single pushed order detail to whoever handles it.
 */
package com.briletia.lib.event

import com.briletia.lib.data.push.OrderDetailPushEntity

class CloseWaitServePreOrderDialogEvent(val order: OrderDetailPushEntity)
