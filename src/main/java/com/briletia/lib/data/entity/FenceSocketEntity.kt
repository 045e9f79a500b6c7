/*
 * Carries an operation code, report text and fence uuid, each with a default.
 */
package com.briletia.lib.data.entity

data class FenceSocketEntity(
    var opCode: Int = 0,
    var report: String? = null,
    var fenceUuid: String? = null)
