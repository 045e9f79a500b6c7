/*
 * Holds settings for picking and uploading photos or video: request and upload paths, size and
 * duration limits, and source and take types. getAlbumType turns sourceType into a MIME pattern
 * for the picker.
 */
package com.briletia.lib.data.entity

class TakeSourceApiEntity {

    /**
     * 请求的地方
     */
    var requestPath: String? = null
    var getTokenRequestPath: String? = null

    /**
     * 图片最大限制,单位byte
     */
    var maxImageSize : Long = 0

    /**
     * 视频最大限制,单位byte
     */
    var maxVideoSize : Long = 0

    /**
     * 材料来源,0全部,1拍摄,2图库
     */
    var sourceType : Int = ALBUM_AND_SHOOT

    /**
     * 取片类型,0视频和图片,1视频,2图片
     */
    var takeType : Int = VIDEO_AND_IMAGE

    /**
     * 视频的最大秒数
     */
    var maxDuration : Int = 0

    /**
     * 上传到oss时的路径
     */
    var uploadOssPath : String? = null

    /**
     * 获取选择类型
     */
    fun getAlbumType() : String = when(sourceType){
        VIDEO -> VIDEO_TYPE
        IMAGE -> IMAGE_TYPE
        else -> VIDEO_IMAGE_TYPE
    }


    companion object {
        // 取片来源
        const val ALBUM_AND_SHOOT = 0
        const val SHOOT = 1
        const val ALBUM = 2

        // 取片类型
        const val VIDEO_AND_IMAGE = 0//视频和图片
        const val VIDEO = 1
        const val IMAGE = 2

        //取片类型
        const val IMAGE_TYPE = "image/*"
        const val VIDEO_TYPE = "video/*"
        /**
         * Two MIME patterns joined by a semicolon in one string.
         */
        const val VIDEO_IMAGE_TYPE = "video/*;image/*"
    }
}
