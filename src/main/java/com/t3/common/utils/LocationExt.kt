/*
 * Turns platform location fixes into address records and hands them to waiting callbacks.
 * LocationMonitor pushes each fix into an RxJava stream. That stream's emitter is set on an io
 * thread only after location.xml has been parsed into mCities. The subscriber reverse-geocodes
 * each fix, matches the names against mCities to fill in codes, caches the result in
 * lastLocationInfo and answers the queued callbacks. A main-looper handler runs each session:
 * message 0 starts updates from GPS or network and schedules a stop, and message 1 stops them and
 * answers leftovers with null. getLocationOnce queues a callback and posts message 0,
 * getLocationAddress reads the cache and refreshes it when stale, and getLocation reads last-known
 * positions without touching this state.
 */
package com.t3.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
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
import com.t3.common.contextGlobal
import com.t3.common.listener.Callback
import com.t3.common.model.AddressModel
import com.t3.common.model.GpsInfo
import com.t3.common.model.LocationInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import org.xmlpull.v1.XmlPullParser
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class LocationExt {
    /**
     * Listener registered with LocationManager; only onLocationChanged does anything, and it is
     * the only place serviceRunning turns true, so a session counts as running only once a real
     * fix has arrived.
     */
    class LocationMonitor : LocationListener {
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        override fun onLocationChanged(location: Location) {
            serviceRunning = true // 标记服务启动
            // The safe call drops fixes that arrive before the init block has finished parsing and
            // assigned the emitter.
            emitter?.onNext(location)
        }
    }

    companion object {
        // 持续监听，时间间隔
        private const val LOCATION_INTERVAL = 2 * 1000L

        // 定位开始或成功后，延时停止监听
        private const val LOCATION_DELAY = 5 * 1000L
        private const val PARSE_PROVINCE = "province"
        private const val PARSE_CITY = "city"
        private const val PARSE_AREA = "district"

        /**
         * Set once, on an io thread, at the end of the init block's Observable.create; null until
         * then.
         */
        private var emitter: ObservableEmitter<Location>? = null
        private val locationMonitor: LocationMonitor = LocationMonitor()
        private var locationManager: LocationManager? = null
        /**
         * Newest geocoded result, written by the io subscriber and read by getLocationAddress; it
         * keeps its last value across stops.
         */
        private var lastLocationInfo: LocationInfo? = null
        /**
         * Cleared on every stop. While false, each start message asks LocationManager for updates
         * again.
         */
        private var serviceRunning: Boolean = false
        /**
         * Time of the last stop in milliseconds; starts at 0, so the first start message is never
         * deferred.
         */
        private var removeTime: Long = 0
        /**
         * Callbacks waiting for the next result. They are read and cleared from both the
         * main-looper handler and the io subscriber, hence a copy-on-write set; adding the same
         * callback twice keeps one entry.
         */
        private val locationOnce: CopyOnWriteArraySet<Callback<LocationInfo?>> = CopyOnWriteArraySet()
        /**
         * Created on first use of the companion, with the locale current at that moment.
         */
        @SuppressLint("ConstantLocale")
        private val geoCoder: Geocoder = Geocoder(contextGlobal, Locale.getDefault())
        /**
         * Keyed by city name; each inner map holds that city's own entry under its name plus one
         * entry per district under the district name.
         */
        private val mCities: HashMap<String, HashMap<String, AddressModel>> = HashMap()

        /**
         * Message 0 starts or extends a session and message 1 ends it; both run on the main
         * looper, so LocationManager calls happen there.
         */
        private val handler: Handler = @SuppressLint("MissingPermission")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 0) { // 定位开始
                    // Back-off after a stop: with a stop at t=10000 and a start at t=11000 the gap
                    // is 1000 < 2000, so the start is re-posted for t=13000, when the gap is 3000
                    // and it proceeds.
                    if (System.currentTimeMillis() - removeTime < LOCATION_INTERVAL) {
                        // 如果已经结束了定位超过2秒，就可以开始下次定位
                        sendEmptyMessageDelayed(0, LOCATION_INTERVAL)
                        return
                    }
                    // Moves any pending delayed stop to LOCATION_DELAY from now, so the session that
                    // is about to start or continue is not torn down and one that gets no fix still
                    // stops.
                    removeMessages(1)
                    sendEmptyMessageDelayed(1, LOCATION_DELAY)
                    // Unreachable through getLocationOnce, which never posts message 0 without a
                    // manager, but it handles a null manager the same way a stop does.
                    if (locationManager == null) {
                        // 无定位服务
                        locationOnce.forEach { it.call(null) }
                        locationOnce.clear()
                        locationManager?.removeUpdates(locationMonitor)
                        removeTime = System.currentTimeMillis()
                        serviceRunning = false
                        return
                    }
                    // GPS is preferred; network is used only when GPS is off, and neither is tried
                    // if serviceRunning is already true.
                    if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // GPS定位打开的情况
                        if (!serviceRunning) {
                            try {
                                // If this request throws, nothing is delivered, and the waiting
                                // callbacks get null when the stop posted above runs five seconds
                                // later.
                                locationManager!!.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    LOCATION_INTERVAL,
                                    0F,
                                    locationMonitor,
                                    Looper.getMainLooper()
                                )
                            } catch (e: Exception) {

                            }
                        }
                    } else if (locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // 移动网络定位
                        if (!serviceRunning) {
                            try {
                                locationManager!!.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER,
                                    LOCATION_INTERVAL,
                                    0F,
                                    locationMonitor,
                                    Looper.getMainLooper()
                                )
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // 无定位服务
                        locationOnce.forEach { it.call(null) }
                        locationOnce.clear()
                        locationManager?.removeUpdates(locationMonitor)
                        removeTime = System.currentTimeMillis()
                        serviceRunning = false
                    }
                } else {
                    // Message 1 stops updates; callers still waiting get null. removeTime feeds
                    // the back-off check at the top of the start branch.
                    locationOnce.forEach { it.call(null) }
                    locationOnce.clear()
                    locationManager?.removeUpdates(locationMonitor)
                    removeTime = System.currentTimeMillis()
                    serviceRunning = false
                }
            }
        }

        /**
         * Runs on first use of the companion. Parsing happens on an io thread, and geocoding runs
         * on io threads as well, never on the main looper.
         */
        init {
            Observable.create<Location> { emitters ->
                try {
                    // 解析地址数据
                    val input = contextGlobal.assets.open("location.xml")
                    val parser = Xml.newPullParser()
                    parser.setInput(input, Xml.Encoding.UTF_8.name)
                    var event = parser.eventType
                    var provinceCode = ""
                    var provinceName = ""
                    var cityCode = ""
                    var cityCode2 = ""
                    var cityName = ""
                    var areaCode = ""
                    var areaName = ""
                    var cityAddresses = HashMap<String, AddressModel>()
                    var addressModel: AddressModel? = null
                    while (event != XmlPullParser.END_DOCUMENT) {
                        when (event) {
                            XmlPullParser.START_DOCUMENT -> {
                                // Resets the city table, so a repeated parse does not mix with
                                // earlier data.
                                mCities.clear()
                            }
                            XmlPullParser.END_TAG -> {
                                if (PARSE_CITY == parser.name) {
                                    // Each city's map is stored when its closing tag is reached; a
                                    // later city with the same name replaces the earlier one.
                                    mCities[cityName] = cityAddresses
                                    cityAddresses = HashMap()
                                }
                            }
                            XmlPullParser.START_TAG -> {
                                when (parser.name) {
                                    PARSE_PROVINCE -> {
                                        // Attribute order is positional: a province gives name, code
                                        // (provinceCode holds the name and provinceName the code, the
                                        // order AddressModel takes them in), a city name, second code, code.
                                        provinceCode = parser.getAttributeValue(0)
                                        provinceName = parser.getAttributeValue(1)
                                    }
                                    PARSE_CITY -> {
                                        cityName = parser.getAttributeValue(0)
                                        cityCode2 = parser.getAttributeValue(1)
                                        cityCode = parser.getAttributeValue(2)

                                        // The city's own entry puts its name in the fifth slot and
                                        // its second code in the sixth. These are the same slots
                                        // that districts fill through copy as areaName and
                                        // areaCode, so a city-level match still yields a non-empty
                                        // area.
                                        addressModel = AddressModel(
                                            provinceCode,
                                            provinceName,
                                            cityName,
                                            cityCode,
                                            cityName,
                                            cityCode2
                                        )
                                        cityAddresses[cityName] = addressModel
                                    }
                                    PARSE_AREA -> {
                                        // A district is added only after some city has been seen.
                                        // It is stored as a copy of that city's model with only
                                        // the area fields replaced.
                                        if (addressModel != null) {
                                            areaName = parser.getAttributeValue(0)
                                            areaCode = parser.getAttributeValue(1)
                                            cityAddresses[areaName] = addressModel.copy(
                                                areaName = areaName,
                                                areaCode = areaCode
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        event = parser.next()
                    }
                } catch (e: Exception) {
                    // After a failed parse the stream still starts below, so geocoding keeps
                    // working with a partial or empty mCities, and the codes then stay empty.
                    logStackTrace("zdd", e)
                }
                // Only from this point on can LocationMonitor feed fixes into the subscriber.
                emitter = emitters
            }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe { location ->
                    val gps = GpsInfo(
                        location.longitude, location.latitude,
                        location.altitude, location.speed, location.bearing
                    )
                    var addressInfo: LocationInfo? = null
                    var list: MutableList<Address>? = null
                    try {
                        // One result at most. A thrown exception or an empty answer both lead to a
                        // LocationInfo with an empty AddressModel and blank text, but with real
                        // coordinates.
                        list = geoCoder.getFromLocation(gps.latitude, gps.longitude, 1)
                    } catch (e: Exception) {
                    }
                    if (list == null || list.isEmpty()) {
                        addressInfo = LocationInfo(
                            AddressModel(),
                            gps, "", "", System.currentTimeMillis()
                        )
                    } else {
                        val address: Address? = list[0]

                        // If the first element is null, addressInfo stays null, and the callbacks
                        // below receive null.
                        if (address != null) {
                            var province = ""
                            var pCode = ""
                            var city = ""
                            var cCode = ""
                            var area = ""
                            var aCode = ""
                            if (!address.locality.isNullOrEmpty()) {
                                // Lookup order: the city map is found by locality. The district is
                                // matched by exact subLocality key first, then by the first key
                                // that contains subLocality. For example, subLocality "Ab" can
                                // match the key "Abc".
                                val cities = mCities[address.locality]
                                if (!cities.isNullOrEmpty()) {
                                    var am: AddressModel? = null
                                    val subLocality = address.subLocality
                                    if (!subLocality.isNullOrEmpty()) {
                                        am = cities[subLocality]
                                        if (am == null) {
                                            for (entry in cities.entries) {
                                                if (entry.key.contains(subLocality)) {
                                                    am = entry.value
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    if (am != null) {
                                        province = am.provinceName
                                        pCode = am.provinceCode
                                        city = am.cityName
                                        cCode = am.cityCode
                                        area = am.areaName
                                        aCode = am.areaCode
                                    }
                                    // If the district match lacks a city or area code, the city's
                                    // own entry is used instead, and it overwrites every field
                                    // taken from the district.
                                    if (cCode.isEmpty() || aCode.isEmpty()) {
                                        am = cities[address.locality]
                                        if (am != null) {
                                            province = am.provinceName
                                            pCode = am.provinceCode
                                            city = am.cityName
                                            cCode = am.cityCode
                                            area = am.areaName
                                            aCode = am.areaCode
                                        }
                                    }
                                }
                            }
                            // Names missing from the table come from the Geocoder, and their codes
                            // stay empty.
                            if (province.isEmpty()) {
                                province = address.adminArea ?: ""
                            }
                            if (city.isEmpty()) {
                                city = address.locality ?: ""
                            }
                            if (area.isEmpty()) {
                                area = address.subLocality ?: ""
                            }
                            addressInfo = LocationInfo(
                                AddressModel(
                                    province,
                                    pCode,
                                    city,
                                    cCode,
                                    area,
                                    aCode
                                ),
                                gps, address.getAddressLine(0) ?: "",
                                address.countryName ?: "",
                                System.currentTimeMillis()
                            )
                        }
                    }
                    lastLocationInfo = addressInfo
                    // Callbacks run here on an io thread; the stop path and the no-provider path
                    // call them on the main looper instead.
                    locationOnce.forEach { it.call(lastLocationInfo) }
                    locationOnce.clear()
                    // 延时停止定位
                    handler.sendEmptyMessageDelayed(1, LOCATION_DELAY)
                }
        }

        // 供外部调用获取位置的方法
        @SuppressLint("MissingPermission", "CheckResult")
        fun getLocation(): GpsInfo? {
            // Reads the platform's cached positions synchronously. It starts no updates and never
            // writes lastLocationInfo.
            val nlm = contextGlobal.getSystemService(Context.LOCATION_SERVICE)
            val nLocationManager: LocationManager? = if (nlm is LocationManager) nlm else null
            nLocationManager ?: return null
            // Either fine or coarse permission is enough; with neither, or with no
            // LocationManager, the result is null.
            if (ContextCompat.checkSelfPermission(
                    contextGlobal,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    contextGlobal,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            } else {
                var gpsInfo: GpsInfo? = null
                if (nLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val locationNow =
                        nLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (locationNow != null) {
                        gpsInfo = GpsInfo(
                            locationNow.longitude, locationNow.latitude,
                            locationNow.altitude, locationNow.speed, locationNow.bearing
                        )
                    }
                }
                // Network is consulted only when GPS is off or has no cached fix. The result stays
                // null if neither provider has one.
                if (gpsInfo == null && nLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    val locationNow =
                        nLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (locationNow != null) {
                        gpsInfo = GpsInfo(
                            locationNow.longitude, locationNow.latitude,
                            locationNow.altitude, locationNow.speed, locationNow.bearing
                        )
                    }
                }
                return gpsInfo
            }
        }

        fun getLocationAddress(): LocationInfo? {
            // With nothing cached, a refresh is started and this call returns null; the result
            // arrives only through the cache on a later call.
            if (lastLocationInfo == null) {
                getLocationOnce(null)
                return null
            }
            // 地址超过5秒则重新定位
            if (System.currentTimeMillis() - lastLocationInfo!!.updateTime > 5000) {
                // For example, a result with an updateTime 6000 ms in the past triggers a refresh,
                // and that stale result is still returned now.
                getLocationOnce(null)
            }
            return lastLocationInfo
        }

        fun getLocationOnce(call: Callback<LocationInfo?>?) {
            // The callback is answered with null at once, on the caller's thread, when permission
            // is missing, no LocationManager exists, or both providers are off.
            if (ContextCompat.checkSelfPermission(
                    contextGlobal,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    contextGlobal,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                call?.call(null)
                return
            } else {
                // The manager is fetched once and kept in the shared field that the handler reads.
                if (locationManager == null) {
                    val nlm = contextGlobal.getSystemService(Context.LOCATION_SERVICE)
                    locationManager = if (nlm is LocationManager) nlm else null
                }
                if (locationManager == null) {
                    call?.call(null)
                    return
                }
                if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ) {
                    // A null callback only triggers a refresh, as getLocationAddress uses it.
                    if (call != null && !locationOnce.contains(call)) locationOnce.add(call)
                    // Message 0 is posted only when none is pending, so repeated calls within one
                    // session do not stack starts; queued callbacks share the next result.
                    if (!handler.hasMessages(0)) handler.sendEmptyMessage(0)
                } else {
                    call?.call(null)
                }
            }
        }
    }
}
