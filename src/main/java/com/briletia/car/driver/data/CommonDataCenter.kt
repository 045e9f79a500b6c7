/*
 * Supplies one shared current location: the last value set, or else a fallback taken from the GPS
 * provider's last fix or from fixed coordinates. Callers write lastLocation and read it through
 * the property or getLastLocation(), and the permission is checked at runtime before
 * getLastKnownLocation is called.
 */
package com.briletia.car.driver.data

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.melberen.common.context

@SuppressLint("MissingPermission")
object CommonDataCenter {

    /**
     * Computed only once, on first read, so a permission granted later never refreshes it; 0 is
     * the value of PackageManager.PERMISSION_GRANTED.
     */
    val defaultLocation by lazy {
        var lastKnownLocation =
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            } else null

        if (lastKnownLocation == null) {
            lastKnownLocation = Location("None").apply {
                latitude = 39.909187
                longitude = 116.397455
            }
        }
        lastKnownLocation!!
    }

    private var storedLocation: Location? = null
        set(value) {
            field = value
        }

    /**
     * Reads fall back to defaultLocation until a location has been set. Java and Kotlin callers
     * read it through getLastLocation() as well.
     */
    var lastLocation: Location
        /**
         * Renames the JVM getter so that it does not clash with the explicit getLastLocation()
         * function.
         */
        @JvmName("lastLocationOrDefault")
        get() = if (storedLocation != null) storedLocation!! else defaultLocation
        set(value) {
            storedLocation = value
        }

    fun getLastLocation(): Location = lastLocation

    @JvmStatic
    fun getInstance(): CommonDataCenter = this


}
