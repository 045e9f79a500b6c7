/*
 * Holds one nullable webpage URL, null until assigned.
 */
package com.briletia.lib.data.entity

class ShareWebEntity {
    var webpageUrl: String? = null
}
