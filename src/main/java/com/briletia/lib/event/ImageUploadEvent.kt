package com.briletia.lib.event

/**
 * type holds UPLOAD_COMPLETE or UPLOAD_FAILED; it is kept in BaseEvent.type.
 */
class ImageUploadEvent(type: Int) : BaseEvent(type) {

    companion object {
        const val UPLOAD_COMPLETE = 0
        const val UPLOAD_FAILED = 1
    }
}
