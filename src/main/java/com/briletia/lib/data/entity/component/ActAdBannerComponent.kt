/*
 * Wraps one banner component whose module data is an ad resource.
 */
package com.briletia.lib.data.entity.component

import com.briletia.lib.data.adresource.AdResourceEntity

data class ActAdBannerComponent constructor(
    val actAdBannerComponent: BaseComponentEntity<AdResourceEntity>?
)
