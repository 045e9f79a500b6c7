/*
 * Open so subclasses can extend it; every field starts null.
 */
package com.briletia.lib.data.entity

open class AdvertiseInfoEntity {
    var adName: String? = null //广告名称
    var adUrl: String? = null //跳转地址
    var imageUrl: String? = null //banner图片
}
