// Stand-in for the Tencent Beacon analytics SDK (tmsbeacon, shaded in the navigation SDK, not served): the settings Beacon starts with.
package com.tencent.tmsbeacon.event.open;

public class BeaconConfig {
    private final String androidId;
    private final String model;
    private final long normalPollingTime;

    private BeaconConfig(Builder builder) {
        this.androidId = builder.androidId;
        this.model = builder.model;
        this.normalPollingTime = builder.normalPollingTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String androidId;
        private String model;
        private long normalPollingTime;

        public Builder setAndroidID(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setNormalPollingTime(long millis) {
            this.normalPollingTime = millis;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(this);
        }
    }
}
