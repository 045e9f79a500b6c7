/*
 * Holds three nullable, read-only strings, none of which has a default.
 */
package com.briletia.lib.data.entity

data class FaceDetectResultEntity(
    val intentType: String?,
    val result: String?,
    val image: String?
)
