package com.briletia.driver.bd_face_detect

/** The requested zoom is outside the supported range. */
internal class ZoomNotInRange : Exception()
