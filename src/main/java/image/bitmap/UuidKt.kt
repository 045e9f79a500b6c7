/*
 * Produces random UUID strings, with or without their hyphens.
 */
package image.bitmap

import java.util.UUID

fun generateShortId(): String {
    return generateUuid().replace("-".toRegex(), "")
}

fun generateUuid(): String{
    return UUID.randomUUID().toString()
}
