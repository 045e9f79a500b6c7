// Stand-in for the Tencent Cloud OCR SDK's FrameBuffer (local AAR, not served): the shared buffer
// that preview-frame conversions write into. Reached through Instance or FrameBufferInstance.
package com.tencent.ocr.sdk.utils;

public class FrameBuffer {

    public static final class Instance {
        public static final FrameBuffer INSTANCE = new FrameBuffer();
    }

    public static final class FrameBufferInstance {
        public static final FrameBuffer INSTANCE = Instance.INSTANCE;
    }

    public byte[] buffer;

    /**
     * Hands a converted frame back. The stand-in allocates a fresh array per frame, so a returned
     * frame is simply kept as the next reusable buffer.
     */
    public void release(byte[] data) {
        synchronized (FrameBuffer.class) {
            if (data != null) {
                buffer = data;
            }
        }
    }
}
