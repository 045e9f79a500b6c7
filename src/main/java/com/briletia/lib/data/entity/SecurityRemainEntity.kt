/*
 * Pairs a needTalk flag with a remindText that may be null.
 */
package com.briletia.lib.data.entity

data class SecurityRemainEntity(
        var needTalk: Boolean,
        var remindText: String?
)
