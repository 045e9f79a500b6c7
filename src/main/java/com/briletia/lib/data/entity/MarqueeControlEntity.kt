/*
 * Describes a marquee item whose type says whether content, link or both are present.
 */
package com.briletia.lib.data.entity

data class MarqueeControlEntity(
    var content: String?,
    var link: String?,
    var type: Int // 1有链接与内容，2只有链接 3只有内容
)
