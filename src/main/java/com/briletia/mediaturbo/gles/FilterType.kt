package com.briletia.mediaturbo.gles

/**
 * The stages of the render chain, in the order RenderManager applies them: camera OES input,
 * beauty, split screen, watermark, sticker, then the normal filter that draws to the surface.
 */
enum class FilterType {
    OESInputFilter,
    BeautyFilter,
    SplitScreenFilter,
    WatermarkFilter,
    StickerFilter,
    NormalFilter
}
