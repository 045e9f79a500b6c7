/*
 * Holds camera preview width and height, an id, the camera count and a switch-support flag.
 */
package com.briletia.driver.bd_face_detect

class CameraDeviceInfo(
    val width: Double,
    val height: Double,
    val id: Long,
    val numberOfCameras: Int,
    val supportSwitchAction: Boolean
)
