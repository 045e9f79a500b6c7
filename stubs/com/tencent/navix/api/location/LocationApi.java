// Stand-in for the Tencent navigation SDK's LocationApi (not served).
package com.tencent.navix.api.location;

public interface LocationApi {
    void addLocationObserver(GeoLocationObserver observer, int intervalMs);

    void removeLocationObserver(GeoLocationObserver observer);

    /** NORMAL: locations only; CRUISE: route matching runs too and matched positions are reported. */
    enum LocationMatchType {
        NORMAL,
        CRUISE
    }

    /** How an observer is served: its interval in ms and its match type. */
    final class Config {
        private final int intervalTime;
        private final LocationMatchType matchType;

        private Config(Builder builder) {
            this.intervalTime = builder.intervalTime;
            this.matchType = builder.matchType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public LocationMatchType getMatchType() {
            return matchType;
        }

        public static final class Builder {
            private int intervalTime = 1000;
            /** No caller sets the match type, so every config built here is NORMAL. */
            private final LocationMatchType matchType = LocationMatchType.NORMAL;

            public Builder setIntervalTime(int intervalTime) {
                this.intervalTime = intervalTime;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
