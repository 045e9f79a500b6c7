package app.map.camera

/**
 * Marker for camera update commands.
 */
interface CameraUpdate2
