/*
 * Wraps the rule list; content stays null when not given.
 */
package com.briletia.lib.data.entity

data class BywayBrivoLixRuleResp(
        val content: List<BywayBrivoLixRule>? = null
)
