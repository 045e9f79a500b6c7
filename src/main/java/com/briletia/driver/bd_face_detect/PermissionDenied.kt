package com.briletia.driver.bd_face_detect

/**
 * If passed to start's onError, Dart receives the generic unknown-error reply.
 */
internal class PermissionDenied : Exception()
