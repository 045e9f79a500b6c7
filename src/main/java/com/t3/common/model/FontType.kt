/*
 * Font size options, each carrying a float value: 1.0, 1.1 or 1.3, rising with size.
 */
package com.t3.common.model

enum class FontType(val value: Float) {

    SMALL(1.0F),
    STANDARD(1.1F),
    LARGE(1.3F)

}
