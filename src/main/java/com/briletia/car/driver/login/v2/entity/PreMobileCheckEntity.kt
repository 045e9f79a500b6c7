/*
 * Server reply to the previous-mobile check, holding a token and expiry.
 */
package com.briletia.car.driver.login.v2.entity

import com.briletia.lib.data.entity.BaseEntity

data class PreMobileCheckEntity(var token: String, var expiryInSecond: String) : BaseEntity()
