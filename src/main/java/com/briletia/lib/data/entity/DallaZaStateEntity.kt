package com.briletia.lib.data.entity

class DallaZaStateEntity{
    /**
     * Starts at 0 until assigned, unlike auditStatus, which starts at -1.
     */
    var driverNextStep = 0
    // -1 means not yet initialized
    var auditStatus: Int = -1
}
