package com.briletia.lib.data.entity

/**
 * 预估价格变更entity
 */
data class BrivoLixChangeEntity(var brivoLix: String, var serviceFare: String) : BaseEntity()
