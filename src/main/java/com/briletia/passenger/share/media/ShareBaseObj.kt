package com.briletia.passenger.share.media

/**
 * Title and description common to every payload; both default null.
 */
abstract class ShareBaseObj {
    var title: String? = null
    var description: String? = null
}
