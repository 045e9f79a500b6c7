package com.briletia.lib.data.entity

/**
 * Pairs an icon resource id, which defaults to 0, with an optional name.
 */
data class RecruitMineFuncEntity(
    var iconRes: Int = 0,
    var name: String?,
    
)
