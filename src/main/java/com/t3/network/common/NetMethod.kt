package com.t3.network.common

/**
 * FORM_POST and FORM_PUT are kept apart from POST and PUT so callers can choose a form-encoded
 * body over another body type.
 */
enum class NetMethod {
    GET,
    POST,
    PUT,
    FORM_POST,
    FORM_PUT,
    DELETE
}
