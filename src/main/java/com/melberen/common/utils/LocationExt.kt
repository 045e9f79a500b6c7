/*
 * Provides one-shot location lookups and resolves each fix to province, city and district names
 * and codes. requestLocation queues a callback and posts a start message to a main-looper Handler,
 * which throttles, registers GPS or else network updates, and schedules a stop. Each fix from
 * LocationUpdateListener goes through an RxJava emitter to an io-thread subscriber. The subscriber
 * reverse-geocodes the fix, matches it against the area table parsed from location.xml, stores it
 * in lastResult and answers the queued callbacks. The stop message answers remaining callbacks
 * with null and unregisters, and getCachedLocation reads lastResult, triggering a refresh when it
 * is missing or older than CACHE_VALID_MS.
 */
package com.melberen.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Xml
import androidx.core.content.ContextCompat
import callback.ResultCallback
import com.melberen.common.context
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import location.AddressModel as AreaInfo
import location.GpsInfo as GeoPoint
import location.LocationInfo as LocationResult
import org.xmlpull.v1.XmlPullParser

class LocationExt {
    @SuppressLint("CheckResult")
    companion object {
        private const val PROVINCE_KEY = "province"
        private const val CITY_KEY = "city"
        private const val DISTRICT_KEY = "district"
        /**
         * Throttle window and update interval: a start message arriving under 2000 ms after the
         * last stop is re-posted 2000 ms later, and updates are requested with this minTime.
         */
        private const val MIN_UPDATE_INTERVAL = 2000L
        /**
         * A stop is scheduled this long after each start and each delivered fix, and
         * getCachedLocation refreshes results older than this.
         */
        private const val CACHE_VALID_MS = 5000L

        private val locationListener = LocationUpdateListener()
        /**
         * Latest resolved result, written by the Rx subscriber on an io thread and read by
         * getCachedLocation on the caller's thread; a session that ends without a fix leaves it
         * unchanged.
         */
        private var lastResult: LocationResult? = null
        /**
         * Set only after location.xml has been parsed in the init block; until then
         * onLocationChanged has no emitter and its fixes are dropped.
         */
        private var locationEmitter: ObservableEmitter<Location>? = null
        private var locationManager: LocationManager? = null

        // lastupdate update time in mills
        private var lastUpdateTime: Long = 0L
        /**
         * True once a fix has arrived in the current session; while set, further start messages
         * skip re-registering the listener, and every stop path resets it.
         */
        private var gotFix: Boolean = false

        /**
         * Callbacks waiting for the next result; each is answered with the resolved result or with
         * null and then removed, while the main thread, the io thread and callers all touch the
         * set.
         */
        private val pendingCallbacks = CopyOnWriteArraySet<ResultCallback<LocationResult>>()

        @SuppressLint("ConstantLocale")
        private val geocoder = Geocoder(context, Locale.getDefault())
        /**
         * City name to a map of place name to area record, built from location.xml; each inner map
         * holds the city under its own name plus one entry per district.
         */
        private val areaMap = HashMap<String, HashMap<String, AreaInfo>>()

        @SuppressLint("MissingPermission")
        private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // 0: start location updates, 1: stop location updates
                when(msg.what) {
                    0 -> {
                        // Example: a session stopped at t=10000 and a start handled at t=11000
                        // gives 1000 < 2000, so the start is re-posted and runs at t=13000;
                        // meanwhile hasMessages(0) stays true, so requestLocation posts no second
                        // start.
                        if((System.currentTimeMillis() - lastUpdateTime) < MIN_UPDATE_INTERVAL) {
                            sendEmptyMessageDelayed(0, MIN_UPDATE_INTERVAL)
                            return
                        }
                        // Moves a pending stop to CACHE_VALID_MS from now, so the running session
                        // keeps serving newly queued callbacks and one that gets no fix still stops.
                        removeMessages(1)
                        sendEmptyMessageDelayed(1, CACHE_VALID_MS)
                        if(locationManager == null) {
                            pendingCallbacks.forEach { cb -> cb.onResult(null) }
                            pendingCallbacks.clear()
                            locationManager?.removeUpdates(locationListener)
                            lastUpdateTime = System.currentTimeMillis()
                            gotFix = false
                        } else {
                            if(locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                // A fix already arrived, so the listener is still registered and
                                // its next fix answers the queued callbacks without a new request.
                                if(!gotFix) {
                                    // Any exception from registering, such as a revoked
                                    // permission, answers queued callbacks with null.
                                    runCatching {
                                        locationManager!!.requestLocationUpdates(
                                            LocationManager.GPS_PROVIDER,
                                            MIN_UPDATE_INTERVAL,            // minTime
                                            0.0f,              // minDistance
                                            locationListener,
                                            Looper.getMainLooper()
                                        )
                                    }.onFailure {
                                        pendingCallbacks.forEach { cb -> cb.onResult(null) }
                                        pendingCallbacks.clear()
                                    }
                                }
                            } else if(locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                if(!gotFix) {
                                    runCatching {
                                        locationManager!!.requestLocationUpdates(
                                            LocationManager.NETWORK_PROVIDER,
                                            MIN_UPDATE_INTERVAL,            // minTime
                                            0.0f,              // minDistance
                                            locationListener,
                                            Looper.getMainLooper()
                                        )
                                    }.onFailure {
                                        pendingCallbacks.forEach { cb -> cb.onResult(null) }
                                        pendingCallbacks.clear()
                                    }
                                }
                            } else {
                                // Neither provider is enabled at message time, so the session ends
                                // at once, as message 1 would end it.
                                pendingCallbacks.forEach { cb -> cb.onResult(null) }
                                pendingCallbacks.clear()
                                locationManager?.removeUpdates(locationListener)
                                lastUpdateTime = System.currentTimeMillis()
                                gotFix = false
                            }
                        }
                    }
                    else -> {
                        // Message 1 stops the session; callers still waiting get null. It stamps
                        // lastUpdateTime, which the throttle in message 0 measures against.
                        pendingCallbacks.forEach { cb -> cb.onResult(null) }
                        pendingCallbacks.clear()
                        locationManager?.removeUpdates(locationListener)
                        lastUpdateTime = System.currentTimeMillis()
                        gotFix = false
                    }
                }
            }
        }

        /**
         * Builds the area table and wires the fix pipeline once, when the companion is first used.
         * The create block runs on an io thread and publishes the emitter only after parsing, so
         * the subscriber sees fixes only once the table is built.
         */
        init {
            Observable.create(ObservableOnSubscribe<Location> { emitter ->
                //Parse location.xml at background
                runCatching {
                    val inputStream: InputStream = context.assets.open("location.xml")
                    val parser: XmlPullParser = Xml.newPullParser()
                    parser.setInput(inputStream, Xml.Encoding.UTF_8.name)
                    var eventType: Int = parser.eventType
                    var hashMap = HashMap<String, AreaInfo>()
                    var cityName = ""
                    var areaInfo: AreaInfo? = null
                    var provinceName = ""
                    var provinceCode = ""
                    // Province and city values are carried in locals so each district inherits its
                    // enclosing city record; attributes are read by position, so location.xml must
                    // keep the name first and the codes in the indexed order.
                    while ((eventType != XmlPullParser.END_DOCUMENT)) {
                        when (eventType) {
                            XmlPullParser.START_DOCUMENT -> {
                                areaMap.clear()
                            }
                            XmlPullParser.START_TAG -> {
                                when(parser.name) {
                                    PROVINCE_KEY -> {
                                        provinceName = parser.getAttributeValue(0)
                                        provinceCode = parser.getAttributeValue(1)
                                    }
                                    CITY_KEY -> {
                                        cityName = parser.getAttributeValue(0)
                                        val areaCode = parser.getAttributeValue(1)
                                        val cityCode = parser.getAttributeValue(2)
                                        // A city record uses the city name as its area name,
                                        // attribute 1 as its area code and attribute 2 as its city
                                        // code.
                                        areaInfo = AreaInfo(provinceName, provinceCode, cityName, cityCode, cityName, areaCode)
                                        hashMap[cityName] = areaInfo
                                    }
                                    DISTRICT_KEY -> {
                                        // district inherits province and city fields from the enclosing city
                                        if(areaInfo != null) {
                                            val areaName = parser.getAttributeValue(0)
                                            val areaCode = parser.getAttributeValue(1)
                                            hashMap[areaName] = areaInfo.copy(areaName = areaName, areaCode = areaCode)
                                        }
                                    }
                                }
                            }
                            XmlPullParser.END_TAG -> {
                                if (CITY_KEY == parser.name) {
                                    // The inner map is stored under the city name only at the
                                    // closing city tag, so districts must be nested inside their
                                    // city element.
                                    areaMap[cityName] = hashMap
                                    hashMap = HashMap()
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                }.onFailure {
                    // A parse failure is logged and leaves areaMap partly or wholly empty; the
                    // emitter is still published, so fixes fall back to Geocoder names with empty
                    // codes.
                    logException("default", it)
                }
                locationEmitter = emitter
            }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    val location = GeoPoint(it.longitude, it.latitude, it.altitude, it.speed, it.bearing)
                    val list = try {
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    } catch (e: Exception) {
                        null
                    }

                    lastResult = if (list.isNullOrEmpty()) {
                        // Without an address the result still carries the coordinates, with an
                        // empty area record, address line and country.
                        LocationResult(AreaInfo(), location, "", "", System.currentTimeMillis())
                    } else {
                        list[0]?.run {
                            val areaList = if (locality.isNullOrEmpty()) null else areaMap[locality]
                            var provinceCode = ""
                            var cityCode = ""
                            var areaCode = ""
                            var provinceName = ""
                            var cityName = ""
                            var areaName = ""

                            // Lookup order is exact district name, then the first key containing
                            // subLocality, then the city's own entry. A subLocality Y matches a
                            // key Y District by containment; among several matching keys, HashMap
                            // iteration order decides.
                            if (areaList?.isNotEmpty() == true && !subLocality.isNullOrEmpty()) {
                                val infoFirst = (areaList[subLocality] ?: run {
                                    areaList.entries.firstOrNull { entry ->
                                        entry.key.contains(subLocality)
                                    }?.value }
                                        )
                                if (infoFirst != null) {
                                    provinceName = infoFirst.provinceName
                                    provinceCode = infoFirst.provinceCode
                                    cityName = infoFirst.cityName
                                    cityCode = infoFirst.cityCode
                                    areaName = infoFirst.areaName
                                    areaCode = infoFirst.areaCode
                                }
                            }
                            // Falls back to the city record when no district matched or the match
                            // lacked a code.
                            if (cityCode.isEmpty() || areaCode.isEmpty()) {
                                areaList?.get(locality)?.run {
                                    provinceName = this.provinceName
                                    provinceCode = this.provinceCode
                                    cityName = this.cityName
                                    cityCode = this.cityCode
                                    areaName = this.areaName
                                    areaCode = this.areaCode
                                }
                            }
                            // Names the table could not supply come from the Geocoder address,
                            // while codes stay empty.
                            if (provinceName.isEmpty()) {
                                provinceName = adminArea.orEmpty()
                            }
                            if (cityName.isEmpty()) {
                                cityName = locality.orEmpty()
                            }
                            if (areaName.isEmpty()) {
                                areaName = subLocality.orEmpty()
                            }
                            val address = AreaInfo(
                                provinceName,
                                provinceCode,
                                cityName,
                                cityCode,
                                areaName,
                                areaCode
                            )
                            val addressLine = getAddressLine(0).orEmpty()
                            LocationResult(address, location, addressLine, countryName.orEmpty(), System.currentTimeMillis())
                        }
                    }
                    // Every queued callback gets the same result, including callbacks queued
                    // before this session's fix arrived.
                    pendingCallbacks.forEach { cb -> cb.onResult(lastResult) }
                    pendingCallbacks.clear()

                    // Updates stop 5000 ms after each delivered result, unless a new start message
                    // moves the stop first.
                    timeoutHandler.sendEmptyMessageDelayed(1, CACHE_VALID_MS)
                }
        }

        /**
         * Reads only fixes the system already holds, starting no updates and leaving the session
         * state and lastResult untouched; the returned fix may be of any age.
         */
        @SuppressLint("MissingPermission")
        fun getLastLocation(): GeoPoint? {
            // 2. 获取系统 LocationManager 服务
            val manager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (manager == null) {
                return null
            }

            // 3. 检查定位权限，若无权限则直接返回 null
            val hasFinePermission = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val hasCoarsePermission = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            if (!hasFinePermission && !hasCoarsePermission) {
                return null
            }

            // 4. 首先尝试 GPS_PROVIDER（精度最高）
            var bestLocation: Location? = null
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                bestLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }

            // 5. 如果 GPS 没有或不可用，再尝试 NETWORK_PROVIDER
            if (bestLocation == null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                bestLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }

            // 6. 如果两者都不可用或皆返回 null，则直接返回 null
            if (bestLocation == null) {
                return null
            } else {
                // Maps the platform Location into the point type in longitude, latitude order, the
                // same mapping the Rx subscriber uses.
                return bestLocation.run { GeoPoint(longitude, latitude, altitude, speed, bearing) }
            }
        }
        /**
         * Never blocks: it returns null on first use, otherwise the stored result even when stale,
         * and a stale result starts a callback-less refresh. Example: updateTime 1000 and now 7000
         * give 6000 > 5000, so a refresh starts but the old result is still returned.
         */
        fun getCachedLocation(): LocationResult? {
            if(lastResult == null) {
                requestLocation(null)
                return null
            }
            val now = System.currentTimeMillis()
            if ((now - lastResult!!.updateTime) > CACHE_VALID_MS) {
                requestLocation(null)
            }
            return lastResult
        }

        /**
         * Answers null at once when no permission, service or enabled provider is available;
         * otherwise it queues the callback and ensures a start message is pending. A null callback
         * only refreshes lastResult.
         */
        fun requestLocation(callback: ResultCallback<LocationResult>?) {
            // 1. 首先检查 ACCESS_FINE_LOCATION 或 ACCESS_COARSE_LOCATION 是否已经授予
            val hasFine = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            val hasCoarse = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED

            if (!hasFine && !hasCoarse) {
                // 没有任何定位权限，直接调用 onResult(null)
                callback?.onResult(null)
                return
            }

            if (locationManager == null) {
                locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            }
            if (locationManager == null) {
                callback?.onResult(null)
                return
            }
            if(!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                callback?.onResult(null)
                return
            }
            if(callback != null && !pendingCallbacks.contains(callback)) {
                pendingCallbacks.add(callback)
            }

            // 设置超时 Handler
            if (!timeoutHandler.hasMessages(0)) {
                timeoutHandler.sendEmptyMessage(0) // 无缓存时正常请求一次定位更新
            }

        }
    }

    /**
     * Registered on the main looper, so these methods run on the main thread; only location
     * changes are acted on.
     */
    class LocationUpdateListener : LocationListener {

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        /**
         * Marks the session as having a fix before emitting, so a start message handled later does
         * not register again.
         */
        override fun onLocationChanged(loc: Location) {
            gotFix = true
            locationEmitter?.onNext(loc)
        }
    }
}
