/*
 * Marker exception with no message; start's error callback reports it as a setup failure.
 */
package com.briletia.driver.bd_face_detect

internal class CameraError : Exception()
