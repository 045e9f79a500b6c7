// Stand-in for the Tencent navigation SDK's AutoFollowConfig (not served).
package com.tencent.navix.api.config;

public class AutoFollowConfig {
    public boolean followAutoResumeEnable = true;

    public static class Builder {
        private final AutoFollowConfig c = new AutoFollowConfig();

        public Builder(AutoFollowConfig from) {
            if (from != null) {
                c.followAutoResumeEnable = from.followAutoResumeEnable;
            }
        }

        public Builder setFollowAutoResumeEnable(boolean enable) { c.followAutoResumeEnable = enable; return this; }
        public AutoFollowConfig build() { return c; }
    }
}
