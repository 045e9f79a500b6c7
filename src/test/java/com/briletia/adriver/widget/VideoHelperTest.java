package com.briletia.adriver.widget;

import static org.junit.Assert.assertEquals;

import com.briletia.adriver.widget.videoCompress.VideoCompressor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video to compress whose file is gone is reported as a failure. */
@RunWith(RobolectricTestRunner.class)
public class VideoHelperTest {

    @Test
    public void aMissingSourceIsReportedAsAFailure() {
        List<String> failures = new ArrayList<>();
        VideoHelper.Companion.getInstance().compressVideo(RuntimeEnvironment.getApplication(),
                "/no/such/video.mp4", VideoHelper.VideoQuality.MEDIUM, new VideoCompressor.CompressListener() {
                    @Override public void onStart() { }
                    @Override public void onSuccess(String inputPath, String outputPath) { }
                    @Override public void onFailure(String inputPath, int errorCode) { failures.add(inputPath); }
                    @Override public void onProgress(String inputPath, float percent) { }
                });
        assertEquals(List.of("/no/such/video.mp4"), failures);
    }
}
