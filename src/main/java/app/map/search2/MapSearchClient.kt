/*
 * Sends map requests to a backend (keyword and nearby place search, driving route, reverse
 * geocoding) and adapts the replies to the app's search, route and geocode service interfaces.
 * Each request method builds a ModelNetMap from ApiUrls.baseUrl() plus a path and sessionTag,
 * fills in parameters, and enqueues it on NetProvider with a small RequestCallback wrapper that
 * passes all four events to a caller-supplied NetCallback. The interface methods supply
 * NetCallback subclasses that turn a reply into a model object, or into null on failure.
 * reverseGeocodeRx exposes the same geocode request as an Observable. The object holds no mutable
 * state, and sessionTag is the only value its requests share.
 */
package app.map.search2

import android.content.Context
import api.ApiUrls
import app.map.model2.PoiSearchResult
import app.map.search.DriveRouteService
import app.map.search.PoiSearchService
import app.map.search.ReverseGeocodeService
import app.navigation.Poi2
import app.navigation.RouteInfo
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.mapbiz.bean.GISDrivingRouteEntity
import com.briletia.car.driver.mapbiz.bean.GISPoiSearchResult
import com.briletia.car.driver.mapbiz.bean.GisReGeoResult
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * A singleton, so the same sessionTag is sent with every request from any caller.
 */
object MapSearchClient : PoiSearchService, DriveRouteService, ReverseGeocodeService {

    /**
     * These paths are joined straight onto ApiUrls.baseUrl() by string concatenation, with no
     * separator added.
     */
    const val keywordPath = "ws/lbs/v2/poi/keyword"
    const val aroundPath = "ws/lbs/v2/poi/around"
    const val drivingPath = "ws/lbs/v2/direction/driving"
    const val regeoPath = "ws/lbs/v2/geocode/regeo"

    // Tag attached to every request sent by this client.
    @JvmField
    val sessionTag = this.hashCode().toString()

    /**
     * Returns whatever enqueueMap returns for the queued request; the reply arrives later on
     * callback.
     */
    fun requestKeywordPoi(
        keyword: String?,
        pageNum: Int,
        adCode: String?,
        cityName: String?,
        callback: NetCallback<GISPoiSearchResult>
    ): String {
        // Null keyword, adCode or cityName are sent as empty strings. pageNum is zero-based while
        // the server's pageIndex is one higher, so pageNum 0 is sent as pageIndex 1. cityExtend is
        // set to false only on this keyword request.
        val reqParams = ModelNetMap(ApiUrls.baseUrl() + keywordPath, sessionTag)
        reqParams["keywords"] = keyword ?: ""
        reqParams["pageIndex"] = pageNum + 1
        reqParams["adCode"] = adCode ?: ""
        reqParams["cityName"] = cityName ?: ""
        reqParams["cityExtend"] = false
        return NetProvider.getInstance().enqueueMap(reqParams, KeywordPoiCallbackWrapper(callback))
    }

    /**
     * Passes onStart, onSuccess, onError and onComplete to the wrapped NetCallback unchanged, so
     * the caller sees the raw code, result and message.
     */
    private class KeywordPoiCallbackWrapper(
        private val netCallback: NetCallback<GISPoiSearchResult>
    ) : RequestCallback<GISPoiSearchResult> {

        override fun onStart(requestId: String) {
            netCallback.onStart(requestId)
        }

        override fun onSuccess(requestId: String, code: Int, result: GISPoiSearchResult?, message: String) {
            netCallback.onSuccess(requestId, code, result, message)
        }

        override fun onError(requestId: String, code: Int, msg: String) {
            netCallback.onError(requestId, code, msg)
        }

        override fun onComplete(requestId: String) {
            netCallback.onComplete(requestId)
        }
    }

    fun requestAroundPoi(
        keyword: String?,
        center: T3LatLng?,
        searchRadius: Int,
        pageNum: Int,
        adCode: String?,
        cityName: String?,
        callback: NetCallback<GISPoiSearchResult>
    ): String {
        val reqParams = ModelNetMap(ApiUrls.baseUrl() + aroundPath, sessionTag)
        // If center is null the map stays empty and coord is still sent, with no lng or lat.
        val coordMap = HashMap<String, Double>(2)
        if (center != null) {
            coordMap["lng"] = center.longitude
            coordMap["lat"] = center.latitude
        }
        reqParams["coord"] = coordMap
        reqParams["keywords"] = keyword ?: ""
        reqParams["radius"] = searchRadius
        reqParams["pageIndex"] = pageNum + 1
        reqParams["adCode"] = adCode ?: ""
        reqParams["cityName"] = cityName ?: ""
        // Unlike the keyword request, this one sends no cityExtend flag.
        return NetProvider.getInstance().enqueueMap(reqParams, AroundPoiCallbackWrapper(callback))
    }

    private class AroundPoiCallbackWrapper(
        private val netCallback: NetCallback<GISPoiSearchResult>
    ) : RequestCallback<GISPoiSearchResult> {

        override fun onStart(requestId: String) {
            netCallback.onStart(requestId)
        }

        override fun onSuccess(requestId: String, code: Int, result: GISPoiSearchResult?, message: String) {
            netCallback.onSuccess(requestId, code, result, message)
        }

        override fun onError(requestId: String, code: Int, msg: String) {
            netCallback.onError(requestId, code, msg)
        }

        override fun onComplete(requestId: String) {
            netCallback.onComplete(requestId)
        }
    }

    override fun searchPoi(
        context: Context,
        keyword: String?,
        center: T3LatLng?,
        searchRadius: Int,
        adCode: String?,
        cityName: String?,
        pageNum: Int,
        onResult: (PoiSearchResult?) -> Unit
    ) {
        // A positive radius searches around the center, otherwise by keyword only.
        if (searchRadius > 0) {
            // For example, searchRadius 500 goes here, while 0 or -1 goes to the keyword request
            // below. The center is not passed on that branch. The returned request value is
            // discarded in both branches.
            requestAroundPoi(keyword, center, searchRadius, pageNum, adCode, cityName, AroundPoiCallback(onResult))
        } else {
            requestKeywordPoi(keyword, pageNum, adCode, cityName, KeywordPoiCallback(onResult))
        }
    }

    /**
     * Overrides only onSuccess and onError, so onStart and onComplete keep the NetCallback base
     * behaviour. Its body matches KeywordPoiCallback.
     */
    private class AroundPoiCallback(
        private val onResult: ((PoiSearchResult?) -> Unit)
    ) : NetCallback<GISPoiSearchResult>() {

        override fun onSuccess(requestId: String, code: Int, result: GISPoiSearchResult?, message: String) {
            // A reply counts as usable only when the code is exactly 200 and the body is not null.
            // Any other reply, for example 200 with a null body or 500 with a body, goes through
            // onError, so the caller gets onResult(null) once.
            if (code != 200 || result == null) {
                return onError(requestId, code, message)
            }
            // getT3PoiResult() converts the server bean into the PoiSearchResult the service
            // interface promises.
            onResult(result.getT3PoiResult())
        }

        /**
         * The code and message are dropped here; callers only learn that the search failed through
         * the null result.
         */
        override fun onError(requestId: String, code: Int, msg: String?) {
            onResult(null)
        }
    }

    private class KeywordPoiCallback(
        private val onResult: ((PoiSearchResult?) -> Unit)
    ) : NetCallback<GISPoiSearchResult>() {

        override fun onSuccess(requestId: String, code: Int, result: GISPoiSearchResult?, message: String) {
            if (code != 200 || result == null) {
                return onError(requestId, code, message)
            }
            onResult(result.getT3PoiResult())
        }

        override fun onError(requestId: String, code: Int, msg: String?) {
            onResult(null)
        }
    }

    /**
     * Origin and destination are always sent. Waypoints are added only when the list is non-null
     * and non-empty, each as its own lng/lat map in list order. onePath is always true.
     */
    fun requestDrivingRoute(
        start: Poi2,
        end: Poi2,
        wayPoints: List<T3LatLng>?,
        callback: NetCallback<GISDrivingRouteEntity>
    ): String {
        val reqParams = ModelNetMap(ApiUrls.baseUrl() + drivingPath, sessionTag)
        val originMap = HashMap<String, Double>(2)
        originMap["lng"] = start.coordinate.longitude
        originMap["lat"] = start.coordinate.latitude
        reqParams["origin"] = originMap

        val destMap = HashMap<String, Double>(2)
        destMap["lng"] = end.coordinate.longitude
        destMap["lat"] = end.coordinate.latitude
        reqParams["dest"] = destMap

        // isNullOrEmpty lets the compiler treat wayPoints as non-null inside this block, which the
        // loop needs.
        if (!wayPoints.isNullOrEmpty()) {
            val list = ArrayList<HashMap<String, Double>>()
            for (waypoint in wayPoints) {
                val wayMap = HashMap<String, Double>(2)
                wayMap["lng"] = waypoint.longitude
                wayMap["lat"] = waypoint.latitude
                list.add(wayMap)
            }
            reqParams["waypoints"] = list
        }
        reqParams["onePath"] = true
        return NetProvider.getInstance().enqueueMap(reqParams, RouteCallbackWrapper(callback))
    }

    private class RouteCallbackWrapper(
        private val netCallback: NetCallback<GISDrivingRouteEntity>
    ) : RequestCallback<GISDrivingRouteEntity> {

        override fun onStart(requestId: String) {
            netCallback.onStart(requestId)
        }

        override fun onSuccess(requestId: String, code: Int, result: GISDrivingRouteEntity?, message: String) {
            netCallback.onSuccess(requestId, code, result, message)
        }

        override fun onError(requestId: String, code: Int, msg: String) {
            netCallback.onError(requestId, code, msg)
        }

        override fun onComplete(requestId: String) {
            netCallback.onComplete(requestId)
        }
    }

    override fun calculateDriveRoute(
        context: Context,
        start: Poi2,
        end: Poi2,
        wayPoints: List<T3LatLng>?,
        onResult: (RouteInfo?) -> Unit
    ) {
        // The request value returned by requestDrivingRoute is not passed back to the caller.
        requestDrivingRoute(start, end, wayPoints, RouteResultCallback(onResult))
    }

    private class RouteResultCallback(
        private val onResult: ((RouteInfo?) -> Unit)
    ) : NetCallback<GISDrivingRouteEntity>() {

        /**
         * Failure has two layers here. A non-200 code or a null body fails first. Then a 200 reply
         * whose routes list is null or empty also fails, so onResult(null) is called in both
         * cases.
         */
        override fun onSuccess(requestId: String, code: Int, result: GISDrivingRouteEntity?, message: String) {
            if (code != 200 || result == null) {
                return onError(requestId, code, message)
            }

            val routes = result.routes
            if (routes.isNullOrEmpty()) {
                onError(requestId, code, message)
            } else {
                // Reached only when routes holds at least one entry. getT3RoutePath() builds the
                // RouteInfo from the entity.
                onResult(result.getT3RoutePath())
            }
        }

        override fun onError(requestId: String, code: Int, msg: String?) {
            onResult(null)
        }
    }

    /**
     * The parameters come in latitude, longitude order, but the coord map is keyed by name, so the
     * order on the wire does not depend on argument order.
     */
    fun requestRegeo(latitude: Double, longitude: Double, callback: NetCallback<GisReGeoResult>): String {
        val reqParams = ModelNetMap(ApiUrls.baseUrl() + regeoPath, sessionTag)
        val coord = HashMap<String, Double>(2)
        coord["lng"] = longitude
        coord["lat"] = latitude
        reqParams["coord"] = coord
        return NetProvider.getInstance().enqueueMap(reqParams, GeocodeCallbackWrapper(callback))
    }

    private class GeocodeCallbackWrapper(
        private val netCallback: NetCallback<GisReGeoResult>
    ) : RequestCallback<GisReGeoResult> {
        override fun onStart(requestId: String) {
            netCallback.onStart(requestId)
        }

        override fun onError(requestId: String, code: Int, msg: String) {
            netCallback.onError(requestId, code, msg)
        }

        override fun onSuccess(requestId: String, code: Int, result: GisReGeoResult?, message: String) {
            netCallback.onSuccess(requestId, code, result, message)
        }

        override fun onComplete(requestId: String) {
            netCallback.onComplete(requestId)
        }
    }

    override fun reverseGeocode(
        context: Context,
        latitude: Double,
        longitude: Double,
        radius: Int,
        onResult: (T3Address?) -> Unit
    ) {
        // The radius argument is not forwarded to requestRegeo.
        requestRegeo(latitude, longitude, GeocodeResultCallback(onResult))
    }

    private class GeocodeResultCallback(
        private val onResult: ((T3Address?) -> Unit)
    ) : NetCallback<GisReGeoResult>() {

        /**
         * Applies the same 200-and-non-null rule as the search callbacks, then converts with
         * getT3Address().
         */
        override fun onSuccess(requestId: String, code: Int, result: GisReGeoResult?, message: String) {
            if (code != 200 || result == null) {
                return onError(requestId, code, message)
            }
            onResult(result.getT3Address())
        }

        override fun onError(requestId: String, code: Int, msg: String?) {
            onResult(null)
        }
    }

    /**
     * Observable.create runs its block once per subscription, so each subscriber starts its own
     * network request. A successful reply emits one address and then completes. A failed reply
     * emits a RequestErrorException.
     */
    fun reverseGeocodeRx(latitude: Double, longitude: Double): Observable<T3Address> {
        return Observable.create { emitter ->
            emitRegeo(latitude, longitude, emitter)
        }
    }

    private fun emitRegeo(latitude: Double, longitude: Double, emitter: ObservableEmitter<T3Address>) {
        requestRegeo(latitude, longitude, object : NetCallback<GisReGeoResult>() {
            override fun onSuccess(requestId: String, code: Int, result: GisReGeoResult?, message: String) {
                // Once the subscriber has disposed, a late reply is ignored instead of being
                // pushed into the emitter.
                if (emitter.isDisposed) return
                if (code != 200 || result == null) {
                    // Routes a bad code or a null body through the onError below, so the error is
                    // built and the disposed check is done in one place.
                    onError(requestId, code, message)
                } else {
                    emitter.onNext(result.getT3Address())
                    emitter.onComplete()
                }
            }

            override fun onError(requestId: String, code: Int, msg: String?) {
                if (!emitter.isDisposed) {
                    // The HTTP-level code and message are wrapped into the exception, so Rx
                    // subscribers can read why the request failed.
                    emitter.onError(RequestErrorException(code, msg))
                }
            }
        })
    }
}
