/*
 * Marker exception with no message; start's error callback reports it as already started.
 */
package com.briletia.driver.bd_face_detect

internal class AlreadyStarted : Exception()
