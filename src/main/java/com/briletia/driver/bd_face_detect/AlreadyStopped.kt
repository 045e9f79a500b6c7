package com.briletia.driver.bd_face_detect

/** The camera has been stopped. */
internal class AlreadyStopped : Exception()
