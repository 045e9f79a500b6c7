/*
 * Holds one app entry of a menu: display names, image and version text, and proxy settings, all
 * nullable except proxyType.
 */
package com.briletia.lib.data.entity

class MenuAppDtoEntity {
    /**
     * appName
     * appUuid
     * imageUrl
     * menuName
     * proxyProperty
     * proxyType
     * proxyUrl
     * version
     */
    var appName: String ?= null

    var appUuid: String?=null

    var imageUrl: String?=null

    var menuName: String?=null

    var proxyProperty: String?=null

    var proxyType = 0

    var proxyUrl: String?=null

    var version: String?=null
}
