package com.briletia.mediaturbo.gles.filter

import android.content.Context
import android.opengl.GLES20

/**
 * 美颜滤镜：以邻域均值平滑皮肤，再与原图按亮度混合（亮处平滑多、暗处保留细节）
 */
class BeautyFilter(context: Context) : BaseGlFilter(fragmentShader = FRAGMENT_SHADER) {
    private var texelSizeLocation = 0

    override fun onInit() {
        super.onInit()
        texelSizeLocation = GLES20.glGetUniformLocation(programHandle(), "uTexelSize")
    }

    override fun onDrawArraysPre() {
        val width = if (frameWidth() > 0) frameWidth() else 1
        val height = if (frameHeight() > 0) frameHeight() else 1
        GLES20.glUniform2f(texelSizeLocation, 1f / width, 1f / height)
    }

    companion object {
        const val FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "uniform sampler2D uTextureUnit;\n" +
                    "uniform vec2 uTexelSize;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    vec4 color = texture2D(uTextureUnit, vTextureCoord);\n" +
                    "    vec3 sum = color.rgb;\n" +
                    "    for (int i = -2; i <= 2; i++) {\n" +
                    "        for (int j = -2; j <= 2; j++) {\n" +
                    "            if (i != 0 || j != 0) {\n" +
                    "                sum += texture2D(uTextureUnit, vTextureCoord + vec2(float(i), float(j)) * uTexelSize * 2.0).rgb;\n" +
                    "            }\n" +
                    "        }\n" +
                    "    }\n" +
                    "    vec3 blur = sum / 25.0;\n" +
                    "    float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
                    "    gl_FragColor = vec4(mix(color.rgb, blur, 0.5 * luma), color.a);\n" +
                    "}\n"
    }
}
