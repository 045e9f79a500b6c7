// Stand-in for the com.camera.codec muxer wrapper (module in no file, not served). Plain: prepares
// and stops its encoders so their listeners run, but writes no file at outputPath, so callers that
// check for the finished file find none.
package com.camera.codec.record;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {
    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>();

    public MediaMuxerWrapper(String outputPath) throws IOException {
        this.outputPath = outputPath;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
    }

    public void stopRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.stop();
        }
    }
}
