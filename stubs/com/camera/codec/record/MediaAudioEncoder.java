// Stand-in for the com.camera.codec audio encoder (module in no file, not served). Plain: records
// and encodes nothing.
package com.camera.codec.record;

public class MediaAudioEncoder extends MediaEncoder {

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
