// Stand-in for the Tencent Cloud OCR SDK's DetectConfig (local AAR, not served): detection
// thresholds handed to the detector. A zero value (10 for edge_detect_inner_padding) means "not set".
package com.tencent.ocr.sdk.common;

public class DetectConfig {
    public float blur_threshold;
    public int valid_count_threshold;
    public float target_area_lower_ratio;
    public float target_area_upper_ratio;
    public int edge_detect_inner_padding;

    public DetectConfig(DetectConfigBuilder builder) {
        blur_threshold = builder.blur_threshold;
        valid_count_threshold = builder.valid_count_threshold;
        target_area_lower_ratio = builder.target_area_lower_ratio;
        target_area_upper_ratio = builder.target_area_upper_ratio;
        edge_detect_inner_padding = builder.edge_detect_inner_padding;
    }

    @Override
    public String toString() {
        return "DetectConfig{blur_threshold=" + blur_threshold
                + ", valid_count_threshold=" + valid_count_threshold
                + ", target_area_lower_ratio=" + target_area_lower_ratio
                + ", target_area_upper_ratio=" + target_area_upper_ratio
                + ", edge_detect_inner_padding=" + edge_detect_inner_padding + "}";
    }

    public static class DetectConfigBuilder {
        public float blur_threshold;
        public int valid_count_threshold;
        public float target_area_lower_ratio;
        public float target_area_upper_ratio;
        public int edge_detect_inner_padding = 10;
    }
}
