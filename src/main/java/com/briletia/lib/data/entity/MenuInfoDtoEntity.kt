/*
 * Groups a menu's name and identifier with its list of MenuAppDtoEntity entries; every field is
 * nullable and starts null.
 */
package com.briletia.lib.data.entity

class MenuInfoDtoEntity {
    /**
     * menuAppList : [{"appName":"","appUuid":"","imageUrl":"","menuName":"","proxyProperty":"","proxyType":1,"proxyUrl":"","version":""}]
     * menuName : 工具
     * menuUuid : b23059a0db5f4db482c7dad66f3e4912
     */
    var menuName: String?=null
    var menuUuid: String?=null
    var menuAppList: List<MenuAppDtoEntity>? = null

}
