/*
 * Lists the resolution presets passed to CameraFragment and the renderer.
 */
package com.briletia.mediaturbo.camera

enum class ResolutionType {
    R_540, R_720, R_1080
}
