/*
 * Carries a mutable action type code (PHOTOGRAPH or NEXT_ITEM) and an optional photo path, without
 * extending BaseEvent.
 */
package com.briletia.lib.event

class WebEvent(var type: Int) {

    companion object {
        /**
         * 拍照
         */
        const val PHOTOGRAPH = 0

        /**
         * 下一题
         */
        const val NEXT_ITEM = 1
    }

    /**
     * Starts null, and nothing in this class sets it.
     */
    var uploadPhotoPath: String? = null
}
