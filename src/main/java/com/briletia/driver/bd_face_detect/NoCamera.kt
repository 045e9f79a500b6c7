package com.briletia.driver.bd_face_detect

/**
 * Signals that no camera was found or it could not open.
 */
internal class NoCamera : Exception()
