/*
 * Holds shareImage and shareImageArray, both typed as Any and null until set.
 */
package com.briletia.lib.data.entity

class ShareImageEntity {
    var shareImage: Any? = null
    var shareImageArray: Any? = null
}
