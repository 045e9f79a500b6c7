/*
 * Wraps the list of available payment ways, each a PayWayVoEntity.
 */
package com.briletia.lib.data.entity

data class PayWayEntity(
    val payWayVoList:List<PayWayVoEntity>)
