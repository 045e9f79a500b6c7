package com.briletia.eventbus.modular.facade.exception

/**
 * Thrown when no event bus factory is registered for a type, or two are registered for one.
 */
class IllegalEventBusFactoryException(message: String? = null) : IllegalStateException(message)
