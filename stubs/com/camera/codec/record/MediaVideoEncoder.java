// Stand-in for the com.camera.codec video encoder (module in no file, not served). Plain: encodes
// nothing, so the requested size is not used.
package com.camera.codec.record;

public class MediaVideoEncoder extends MediaEncoder {

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
    }
}
