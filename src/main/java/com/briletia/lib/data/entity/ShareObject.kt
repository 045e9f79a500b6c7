/*
 * Groups optional webpage, mini-program and image payloads with shared title, description and
 * thumbnail.
 */
package com.briletia.lib.data.entity

class ShareObject {
    var shareWebpage: ShareWebEntity? = null
    var shareMiniProgram: ShareMiniProgramEntity? = null
    var shareImage: ShareImageEntity? = null
    var title: String? = null
    var descr: String? = null
    /**
     * Typed as Any, so any kind of object can be stored.
     */
    var thumbImage:Any? = null
}
