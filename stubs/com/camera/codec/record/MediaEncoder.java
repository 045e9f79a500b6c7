// Stand-in for the com.camera.codec recording encoder base (module in no file, not served). Plain:
// encodes nothing; it joins its muxer and tells its listener when it is prepared and stopped.
package com.camera.codec.record;

public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    private final MediaEncoderListener listener;

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    void stop() {
        if (listener != null) {
            listener.onStopped(this);
        }
    }
}
