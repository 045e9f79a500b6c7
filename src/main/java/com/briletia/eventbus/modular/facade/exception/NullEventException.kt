package com.briletia.eventbus.modular.facade.exception

/**
 * Thrown when a null value is posted to an event that takes no null.
 */
class NullEventException(message: String?) : NullPointerException(message)
