/*
 * Holds a nullable file URL and file uuid, both null until set.
 */
package com.briletia.lib.data.entity

class VoiceEntity {

    var fileUrl: String? = null
    var fileUuid: String? = null
}
