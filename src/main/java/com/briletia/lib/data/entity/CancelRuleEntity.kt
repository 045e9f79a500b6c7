/*
 * Kept-from-shrinking holder that pairs an optional rule text with a flag.
 */
package com.briletia.lib.data.entity

import androidx.annotation.Keep

@Keep
data class CancelRuleEntity(
    var content: String?, //规则内容
    var isPass: Boolean,    //当前是否处于惩罚期
)
