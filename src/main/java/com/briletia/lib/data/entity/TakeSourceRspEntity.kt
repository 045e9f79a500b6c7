/*
 * Holds a uuid, url and MIME type, all nullable and defaulting to null.
 */
package com.briletia.lib.data.entity

class TakeSourceRspEntity {
    var uuid: String? = null
    var url: String? = null
    var mimeType: String? = null
}
