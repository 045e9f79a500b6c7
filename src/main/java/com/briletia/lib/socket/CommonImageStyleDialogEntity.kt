/*
 * Serializable data for an image-style dialog, with an optional report string, image content and
 * countdown. Whether the dialog is usable depends only on its content.
 */
package com.briletia.lib.socket

import android.text.TextUtils
import java.io.Serializable

/**
 * 样式：图片样式
 */
data class CommonImageStyleDialogEntity(var report: String? = null,
        var content:ImageContentStyle? = null,
        var countdown: CountDown? = null): Serializable {

    /**
     * Null content makes the whole entity invalid.
     */
    fun isValid() : Boolean{
        return content?.isValid() ?: false
    }

    data class CountDown(var effectType : String? = null, var timeInterval : Int = 0) : Serializable
    data class FilterRule(var textRule : Map<String,String>? = null): Serializable
    data class ImageContentStyle(
        var imageType : Int = 1,
        var widgetID : String? = null,
        var width : Int = 0 ,
        var height : Int = 0,
        var posterImgUrl: String?= null,
        var deepLink: String? = null,
        var filterRule: FilterRule? = null): Serializable {

        fun isValid() : Boolean{
            // Only image types 1 and 2 are accepted, and they need a non-empty poster URL. For
            // example, type 3 with a URL fails, and type 2 with a null or "" URL fails.
            if ((imageType == 1 || imageType ==2) && !TextUtils.isEmpty(posterImgUrl)) {
                return true
            }
            return false

        }
    }
}
