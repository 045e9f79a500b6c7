/*
 * Camera command that changes only the map's rotation, given as a bearing.
 */
package app.map.camera

data class RotateTo(val bearing: Float) : CameraUpdate2
