package com.briletia.lib.data.entity

/**
 * 附近修理厂信息
 */
class NearbyGarageEntity {
    var defaultMaintenanceGarageDto: GarageEntity? = null
        /**
         * The private setter lets outside code only read this field, and it may be null.
         */
        private set

    /**
     * garageDto : {"address":"","garageCode":"","garageId":0,"garageName":"","latitude":0,"longitude":0}
     * garageMembers : []
     * garageServiceItemDto : [{"id":0,"itemId":"","serviceCategory":"","serviceItemName":"","serviceItemLogo":""}]
     * id : 0
     * invoicingMethod : 0
     * refuelAmountLowerCap : 0
     * refuelAmountUpperCap : 0
     * relationId : 0
     * shuttleDistance : 0
     */
    var maintenanceGarageDtoList: List<GarageEntity>? = null
        /**
         * Read-only from outside, like the default garage, and may be null or empty.
         */
        private set
}
