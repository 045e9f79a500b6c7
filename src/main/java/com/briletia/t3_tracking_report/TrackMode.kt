/*
 * Chooses the channel method trackEvent uses: commonImmediately or commonSlice.
 */
package com.briletia.t3_tracking_report

enum class TrackMode {
    immediately,
    slice
}
