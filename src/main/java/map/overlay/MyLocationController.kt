/*
 * Draws the user's own-position marker on a T3Map and steers the camera from location fixes and
 * device heading. Fixes arrive through locationListener once activate hands it to locationSource;
 * the first fix creates the marker and later fixes move it. Heading comes from the orientation
 * sensor, or from accelerometer plus magnetometer readings when that sensor is absent. Both paths
 * end in applyBearingToCamera, and the moving flag decides which of them may rotate. deactivate
 * undoes activate and drops the source.
 */
package map.overlay

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import app.map.camera.ChangeLatLng
import app.map.camera.NewLatLngBearing
import app.map.camera.NewLatLngZoomTiltBearing
import app.map.camera.RotateTo
import com.melberen.common.appContext
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import map.location.ActivatableLocationSource
import map.navi2.DensityUtil
import map.navi2.Logger2

class MyLocationController(val context: Context, val map: T3Map, val options: MyLocationStyle2) {
    companion object {
        const val TAG = "T3MyLocation"

        //普通模式
        const val MODE_NORMAL = 0
        //罗盘模式（用户面朝方向）
        const val MODE_COMPASS = 1
        //视角跟随模式
        const val MODE_FOLLOW = 2
        //视角罗盘模式
        const val MODE_FOLLOW_BEARING = 3
    }

    /**
     * Created on the first accepted fix and removed and nulled in deactivate, so the first fix
     * after reactivation builds a fresh marker.
     */
    var marker: Marker2? = null
    var location: T3Location? = null
    var locationSource: ActivatableLocationSource? = null
    var callback: LocationCallback? = null
    /**
     * Guards activate and deactivate so the sensor listeners and the location source are
     * registered and released at most once per cycle.
     */
    private var created = false
    //屏幕方向
    private var displayRotation = 0

    //上一次回调偏移
    private var lastBearing = 0f

    //移动中标识
    private var moving = true


    private var sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Each sensor event replaces only its own array, so the rotation matrix always combines the
     * newest accelerometer and magnetometer readings.
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    private var orientation = FloatArray(3)
    private var rotationMatrix = FloatArray(9)

    private val locationListener = object : ActivatableLocationSource.LocationFilter {
        override fun accept(location: T3Location?): Boolean {
            // A null fix returns false and leaves the stored location and the marker unchanged.
            if (location == null) return false
            this@MyLocationController.location = location
            // source type 1 with a positive speed counts as moving
            moving = location.sourceType == 1 && location.speed > 0
            // On the first fix the marker is built from the style with zIndex 100 and forced
            // visible, then the fix's bearing is applied; onLocationUpdated fires only on this
            // branch.
            if (marker == null) {
                val option = Marker2.MarkerOptions2()
                option.position = T3LatLng(location.latitude, location.longitude)
                option.icon = options.icon
                option.anchorU = options.anchorU
                option.anchorV = options.anchorV
                option.visible = true
                option.infoWindowEnabled = options.visible
                option.infoWindowOffsetX = options.fillColor
                option.infoWindowOffsetY = options.strokeWidth
                option.draggable = options.followMyLocation
                option.zIndex = 100f
                option.draggable = options.followMyLocation
                marker = map.addMarker(option)
                applyBearingToCamera(location.bearing)
                callback?.onLocationUpdated()

            } else {
                marker?.setPosition(T3LatLng(location.latitude, location.longitude))
                // While moving, the location bearing rotates the marker and camera. When
                // stationary, only the position changes and the compass sensor supplies the
                // heading instead.
                if (moving) {
                    applyBearingToCamera(location.bearing)
                }
            }
            return true
        }

    }

    private var orientationSensor: Sensor? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    /**
     * Sensors are looked up only when the style enables my location. The accelerometer and
     * magnetometer pair is fetched only if the orientation sensor is missing, so at most one path
     * reports headings.
     */
    init {
        if (options.myLocationEnabled) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            if (orientationSensor == null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            }
        }
    }

    private fun applyBearingToCamera(bearing: Float) {
        // The mode comes from options.strokeColor, and a value outside 0..3 matches no branch.
        // NORMAL and COMPASS rotate the marker by 360 - bearing, while FOLLOW modes use -bearing;
        // these are the same angle modulo 360 (bearing 90 gives 270 or -90). NORMAL and FOLLOW
        // also recenter the camera on the last fix, and FOLLOW_BEARING only rotates it.
        when (options.strokeColor) {
            MODE_NORMAL -> {
                marker?.setRotation(360 - bearing)
                val latLng = T3LatLng(location!!.latitude, location!!.longitude)
                map.moveCamera(ChangeLatLng(latLng), true)
            }
            MODE_COMPASS -> {
                marker?.setRotation(360 - bearing)
            }
            MODE_FOLLOW -> {
                marker?.setRotation(-bearing)
                val latLng = T3LatLng(location!!.latitude, location!!.longitude)
                map.moveCamera(NewLatLngBearing(latLng, bearing), true)
            }
            MODE_FOLLOW_BEARING -> {
                map.moveCamera(RotateTo(bearing), true)
                marker?.setRotation(-bearing)
            }
        }

    }

    /**
     * Does nothing without fine location permission or when already active. locationSource must be
     * assigned beforehand, otherwise no fixes arrive. The display rotation is read once here and
     * used for every orientation event until the next activation.
     */
    fun activate() {
        if (!created && ContextCompat.checkSelfPermission(appContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            created = true
            Logger2.log(TAG, "create")
            locationSource?.activate(locationListener)
            orientationSensor?.let { sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL) }
            accelerometer?.let { sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL) }
            magnetometer?.let { sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL) }
            displayRotation = DensityUtil.getDisplayRotation(context)
        }
    }

    fun deactivate() {
        if (!created) return
        created = false
        Logger2.log(TAG, "destroy :$location")
        // locationSource is nulled here, so a new one must be set before calling activate again.
        marker?.let { map.removeMarker(it) }
        marker = null
        locationSource?.deactivate()
        locationSource = null
        orientationSensor?.let { sensorManager.unregisterListener(sensorListener, it) }
        accelerometer?.let { sensorManager.unregisterListener(sensorListener, it) }
        magnetometer?.let { sensorManager.unregisterListener(sensorListener, it) }
    }

    private val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        override fun onSensorChanged(event: SensorEvent) {
            /**
             * [Sensor.TYPE_ORIENTATION] state:0~360
             * [Sensor.TYPE_ACCELEROMETER] [Sensor.TYPE_MAGNETIC_FIELD] state:-180~180
             */
            val data = if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
                // Orientation sensor path: the azimuth is shifted by displayRotation and folded
                // into -180..180.
                normalizeDegree(event.values[0])
            } else {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    gravity = event.values.clone()
                } else {
                    geomagnetic = event.values.clone()
                }
                // getRotationMatrix returns false when the readings cannot form a matrix, for
                // example when gravity is near zero; the heading then falls back to 0.
                if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                    SensorManager.getOrientation(rotationMatrix, orientation)
                    // getOrientation gives the azimuth in radians within -pi..pi, so after
                    // conversion the value lies in -180..180, like the other sensor path.
                    orientation[0] = Math.toDegrees(orientation[0].toDouble()).toFloat()
                    orientation[0]
                } else {
                    0f
                }
            }
            // Changes under 3 degrees are dropped: with lastBearing 10, a reading of 12 is ignored
            // and 14 is used. lastBearing updates even while moving, so the threshold keeps
            // tracking while rotation is suppressed.
            if (Math.abs(lastBearing - data) < 3.0f) return
            lastBearing = data
            //如果在移动中，不去做相关调整
            if (moving) return
            applyBearingToCamera(data)
        }
    }


    //标准化罗盘角度
    private fun normalizeDegree(degree: Float): Float {
        // With displayRotation 0, a reading of 270 becomes -90 and 90 stays 90; only one wrap is
        // applied.
        var data = degree + displayRotation
        if (data > 180.0f) {
            data -= 360.0f
        } else if (data < -180) {
            data += 360f
        }
        return data
    }

    interface LocationCallback {
        fun onLocationUpdated()
    }


    /**
     * Does nothing until the first fix arrives; after that it animates to the last known position
     * with the given zoom, tilt and bearing.
     */
    fun moveCameraTo(zoom: Float, tilt: Float, bearing: Float) {
        location?.let {
            map.moveCamera(NewLatLngZoomTiltBearing(T3LatLng(it.latitude, it.longitude), zoom, tilt, bearing), true)
        }
    }

    class MyLocationStyle2 {
        var icon: Bitmap? = null
        var anchorU: Float = 0.5f
        var anchorV: Float = 0.5f
        var strokeColor: Int = 0
        var fillColor: Int = 0
        var strokeWidth: Int = 0
        var myLocationEnabled = true
        var visible = false //影响InfoWindosw的效果
        var followMyLocation = false
    }
}
