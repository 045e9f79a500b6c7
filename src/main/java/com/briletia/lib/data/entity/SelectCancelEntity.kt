/*
 * Describes one option with its type, texts, flags and image-upload settings. imgCountMax and
 * imgSourceFrom default to 1 when omitted.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

data class SelectCancelEntity(
        var type: Int,
        var title: String,
        var detailDesc: String,
        var uploadImgFlag: Int,
        var describeFlag: Int,
        var imgCountMax: Int = 1,
        var imgSourceFrom: Int = 1,
        var descPlaceholder: String,
        var warningTips: String,
        var uploadImgTips: String
) : Serializable
