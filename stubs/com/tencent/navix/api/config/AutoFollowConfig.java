// Stand-in for the Tencent navigation SDK's AutoFollowConfig (not served).
package com.tencent.navix.api.config;

public class AutoFollowConfig {
    public boolean followAutoResumeEnable = true;
    /** How long after the user moved the map following resumes, in ms. */
    public long followAutoResumeTime = 5000L;

    public static Builder builder() {
        return new Builder(null);
    }

    public boolean isFollowAutoResumeEnable() {
        return followAutoResumeEnable;
    }

    public long getFollowAutoResumeTime() {
        return followAutoResumeTime;
    }

    public static class Builder {
        private final AutoFollowConfig c = new AutoFollowConfig();

        public Builder(AutoFollowConfig from) {
            if (from != null) {
                c.followAutoResumeEnable = from.followAutoResumeEnable;
                c.followAutoResumeTime = from.followAutoResumeTime;
            }
        }

        public Builder setFollowAutoResumeEnable(boolean enable) { c.followAutoResumeEnable = enable; return this; }
        public AutoFollowConfig build() { return c; }
    }
}
