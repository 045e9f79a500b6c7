package com.t3.network.common

/**
 * POST and PUT (and FORM_POST, FORM_PUT, which mean the same) send the map form-encoded;
 * POST_JSON and PUT_JSON send the model as a JSON body.
 */
enum class NetMethod {
    GET,
    POST,
    PUT,
    FORM_POST,
    FORM_PUT,
    DELETE,
    POST_JSON,
    PUT_JSON
}
