package com.briletia.idl.face.platform.ui.bafacedetector.module

/**
 * Face quality thresholds handed to the face SDK's FaceConfig: blur, brightness range, occlusion of
 * each face part (0..1) and the largest head angles in degrees.
 */
class QualityConfig {
    var blur = 0.5f
    var brightness = 40f
    var brightnessMax = 220f
    var occlusionLeftEye = 0.8f
    var occlusionRightEye = 0.8f
    var occlusionNose = 0.8f
    var occlusionMouth = 0.8f
    var occlusionLeftContour = 0.8f
    var occlusionRightContour = 0.8f
    var occlusionChin = 0.8f
    var headPitch = 20
    var headYaw = 18
    var headRoll = 20
}
