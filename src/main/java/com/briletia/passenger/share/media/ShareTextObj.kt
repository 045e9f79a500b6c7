/*
 * Plain-text share content, where the text itself is required and non-null.
 */
package com.briletia.passenger.share.media

class ShareTextObj (val text: String) : ShareBaseObj()
