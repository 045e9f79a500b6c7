/*
 * Turns a three-plane camera Image into one NV21 byte array, with all Y bytes first and then V and
 * U bytes alternating. imageToNv21 strips row padding from the Y plane. It then builds the VU part
 * by interleaving separate U and V planes, or by de-padding the already interleaved plane 2, and
 * copies both parts into width × height × 3/2 bytes.
 */
package com.briletia.driver.bd_face_detect

import android.media.Image
import java.nio.ByteBuffer

object ImageConverter {

    /**
     * Copies times rows of width bytes, starting at the buffer's position, stepping rowStride
     * bytes per row and moving that position along. For example, width 640, rowStride 704 and
     * times 480 read at 0, 704, 1408 and so on, giving 307200 bytes. When there is no padding, the
     * input buffer itself is returned.
     */
    fun stripRowPadding(buffer: ByteBuffer, width: Int, rowStride: Int, times: Int, isVbuffer: Boolean): ByteBuffer {
        if (width == rowStride) {
            return buffer
        }

        val outputSize = width * times
        var index = 0
        var biasPos = buffer.position()
        val temp = ByteArray(outputSize)

        for (j in 0 until times) {
            buffer.position(biasPos)
            var len = width
            // The output is still width × times bytes long, so its final byte stays zero until
            // imageToNv21 sets it.
            if (isVbuffer && j == times - 1) {
                //V分量最后一行确保不越界，只取width - 1个字节
                len = width - 1
            }
            buffer.get(temp, index, len)
            biasPos += rowStride
            index += len
        }
        val newBuffer = ByteBuffer.allocate(outputSize)
        newBuffer.put(temp)
        newBuffer.flip()
        return newBuffer
    }

    fun interleaveChromaPlanes(uBuffer: ByteBuffer, vBuffer: ByteBuffer, width: Int, height: Int, rowStride: Int, pixelStride: Int): ByteBuffer {
        val size = width * height / 2
        var offset = 0

        val tempArray = ByteArray(size)
        //交错存储V和U，变为VUVUVUVUVUVU
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                // Reads are absolute, so buffer positions don't move, and U uses the same index as
                // V with plane 1's strides. For example, width 4 and height 2 give V0 U0 V1 U1.
                val vPos = row * rowStride + col * pixelStride
                tempArray[offset++] = vBuffer[vPos]
                tempArray[offset++] = uBuffer[vPos]
            }
        }
        val newBuffer = ByteBuffer.allocate(size)
        newBuffer.put(tempArray)
        newBuffer.flip()
        return newBuffer
    }

    fun imageToNv21(image: Image): ByteArray {
        val width: Int = image.width
        val height: Int = image.height

        val yBuffer = image.planes[0].buffer
        val yBuffer_ret = stripRowPadding(yBuffer, image.width, image.planes[0].rowStride,image.height, false)

        var vuBuffer_ret: ByteBuffer

        // A pixel stride of 1 means U and V are separate planes that must be interleaved.
        // Otherwise plane 2 already alternates V and U, and only its row padding is removed.
        if (image.planes[2].pixelStride == 1) {
            val uBuffer = image.planes[1].buffer
            val vBuffer = image.planes[2].buffer
            // 根据 stride 和 pixelStride 拷贝U/V平面到新的连续内存
            val newU = interleaveChromaPlanes(uBuffer, vBuffer, width, height,  image.planes[1].rowStride, image.planes[1].pixelStride)

            vuBuffer_ret = newU
        } else {
            val vuBuffer = image.planes[2].buffer
            val vuBuffer_tmp = stripRowPadding(vuBuffer, image.width, image.planes[2].rowStride,image.height/2, true)

            vuBuffer_ret = vuBuffer_tmp
        }

        // 创建一个nv21数组用来存储yuv数据
        val ySize = yBuffer_ret.remaining()
        val vuSize = vuBuffer_ret.remaining()
        // For example, 640 × 480 gives 460800 bytes: 307200 for Y and 153600 for VU.
        val nv21True = width * height * 3 / 2
        val nv21 = ByteArray(nv21True)

        // 将Y平面和UV平面的数据填充到nv21中
        yBuffer_ret.get(nv21, 0, ySize)
        vuBuffer_ret.get(nv21, ySize, vuSize)

        val uBuffer = image.planes[1].buffer

        // In both branches the last NV21 byte comes from the U plane's final byte, which fills the
        // byte left unset by the shortened last V row.
        nv21[nv21.size - 1] = uBuffer[uBuffer.capacity() - 1]

        return nv21
    }
}
