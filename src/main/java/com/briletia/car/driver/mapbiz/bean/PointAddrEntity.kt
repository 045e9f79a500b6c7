/*
 * Immutable coordinate pair with an optional POI id and value equality.
 */
package com.briletia.car.driver.mapbiz.bean

data class PointAddrEntity(val lat: Double, val lng: Double, val poiId: String?)
