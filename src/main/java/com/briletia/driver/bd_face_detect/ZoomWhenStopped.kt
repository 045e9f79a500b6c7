package com.briletia.driver.bd_face_detect

/** Changing zoom while the camera is stopped is unsupported. */
internal class ZoomWhenStopped : Exception()
