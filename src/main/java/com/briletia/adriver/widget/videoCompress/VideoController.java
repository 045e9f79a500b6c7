package com.briletia.adriver.widget.videoCompress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video transcoder that VideoCompressor drives (the transcoding engine is in no
 * file and not served). Plain: convertVideo copies the source file to the destination unchanged,
 * whatever the quality (no re-encoding, so the file does not shrink), reports progress 0-100 by
 * bytes copied, and returns false when the copy fails.
 */
public class VideoController {

    public interface CompressProgressListener {
        void onProgress(float percent);
    }

    private static final VideoController INSTANCE = new VideoController();

    public static VideoController getInstance() {
        return INSTANCE;
    }

    public boolean convertVideo(String sourcePath, String destinationPath, int quality, CompressProgressListener listener) {
        File source = new File(sourcePath);
        long total = source.length();
        long copied = 0;
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(destinationPath)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                copied += read;
                if (listener != null && total > 0) {
                    listener.onProgress(copied * 100f / total);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
