/*
 * Wraps one floating-ball component whose module data is an ad resource.
 */
package com.briletia.lib.data.entity.component

import com.briletia.lib.data.adresource.AdResourceEntity

data class ActAdFloatBallComponent(
    val actAdFloatBallComponent: BaseComponentEntity<AdResourceEntity>?
)
