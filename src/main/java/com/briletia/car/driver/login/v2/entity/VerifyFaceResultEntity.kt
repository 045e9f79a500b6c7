/*
 * Server reply to the face verification step, carrying the driver's uuid.
 */
package com.briletia.car.driver.login.v2.entity

import com.briletia.lib.data.entity.BaseEntity

data class VerifyFaceResultEntity(var driverUuid: String) : BaseEntity()
