// Stand-in for the Tencent Cloud OCR SDK's ImageUtils (local AAR, not served): NV21 preview-frame
// helpers. convertFrame turns a landscape camera frame upright (90 degrees clockwise), cropFrame cuts a
// rectangle out of an NV21 frame.
package com.tencent.ocr.sdk.utils;

public class ImageUtils {

    /** Rotates an NV21 frame of width x height by 90 degrees; the result is height wide and width high. */
    public static byte[] convertFrame(byte[] data, int width, int height) {
        if (data == null || data.length < width * height * 3 / 2) {
            return null;
        }
        byte[] out = new byte[width * height * 3 / 2];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        int frameSize = width * height;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = data[frameSize + y * width + x];
                out[i++] = data[frameSize + y * width + x + 1];
            }
        }
        return out;
    }

    /**
     * Cuts the rectangle (left, top, cropWidth, cropHeight) out of an NV21 frame of width x height.
     * The rectangle is clamped to the frame and to even coordinates, as NV21 chroma needs.
     */
    public static byte[] cropFrame(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight) {
        if (data == null || data.length < width * height * 3 / 2) {
            return null;
        }
        left = Math.max(0, left) & ~1;
        top = Math.max(0, top) & ~1;
        cropWidth = Math.min(cropWidth, width - left) & ~1;
        cropHeight = Math.min(cropHeight, height - top) & ~1;
        if (cropWidth <= 0 || cropHeight <= 0) {
            return null;
        }
        byte[] out = new byte[cropWidth * cropHeight * 3 / 2];
        int i = 0;
        for (int y = 0; y < cropHeight; y++) {
            System.arraycopy(data, (top + y) * width + left, out, i, cropWidth);
            i += cropWidth;
        }
        int frameSize = width * height;
        for (int y = 0; y < cropHeight / 2; y++) {
            System.arraycopy(data, frameSize + (top / 2 + y) * width + left, out, i, cropWidth);
            i += cropWidth;
        }
        return out;
    }
}
