/*
 * Runs video compression on a background AsyncTask and reports its progress to a listener. Each
 * static entry point builds a CompressTask with quality level 1, 2 or 3, starts it with the input
 * and output paths, and returns it to the caller. doInBackground hands the paths to
 * VideoController.convertVideo and forwards its progress through publishProgress. The UI-thread
 * callbacks then pass start, progress, and success or failure on to the CompressListener.
 */
package com.briletia.adriver.widget.videoCompress;

import android.os.AsyncTask;

public class VideoCompressor {
    public static final String TAG = "VideoCompress";

    public static final int ERROR_FAILED = -1;
    public static final int ERROR_CANCELLED = -2;

    /**
     * Passes quality level 1 to the task. The task starts at once and is returned so the caller
     * can keep a handle on it.
     */
    public static CompressTask compressVideo(String inputPath, String outputPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener, 1);
        task.execute(inputPath, outputPath);
        return task;
    }

    /**
     * Same as compressVideo, but with quality level 3.
     */
    public static CompressTask compressVideoHigh(String inputPath, String outputPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener, 3);
        task.execute(inputPath, outputPath);
        return task;
    }

    /**
     * Same as compressVideo, but with quality level 2.
     */
    public static CompressTask compressVideoMedium(String inputPath, String outputPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener, 2);
        task.execute(inputPath, outputPath);
        return task;
    }

    public static class CompressTask extends AsyncTask<String, Float, Boolean> {
        public CompressListener listener;
        public String inputPath, outputPath;
        public int quality;

        public CompressTask(CompressListener listener, int quality) {
            this.listener = listener;
            this.quality = quality;
        }

        @Override
        public Boolean doInBackground(String... paths) {
            inputPath = paths[0];
            outputPath = paths[1];
            VideoController instance = VideoController.getInstance();
            return instance.convertVideo(paths[0], paths[1], quality, new VideoController.CompressProgressListener() {
                @Override
                public void onProgress(float percent) {
                    // publishProgress hands each percent to onProgressUpdate on the UI thread.
                    CompressTask.this.publishProgress(percent);
                }
            });
        }

        @Override
        public void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            if (listener != null) {
                // Any false result is reported with ERROR_FAILED.
                if (compressed) listener.onSuccess(inputPath, outputPath);
                else listener.onFailure(inputPath, ERROR_FAILED);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener != null)
                listener.onStart();
        }

        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Only the first published value is forwarded, together with the input path saved in
            // doInBackground.
            if (listener != null) listener.onProgress(inputPath, values[0]);
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess(String inputPath, String outputPath);

        void onFailure(String inputPath, int errorCode);

        void onProgress(String inputPath, float percent);
    }

}
