/*
 * Mutable holder for mini-program share fields, all nullable and initially null.
 */
package com.briletia.lib.data.entity

class ShareMiniProgramEntity {
    var userName: String? = null
    var path: String? = null
    var webpageUrl: String? = null
    var hdImageData: ByteArray? = null
}
