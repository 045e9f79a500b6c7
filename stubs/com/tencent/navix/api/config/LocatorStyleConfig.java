// Stand-in for the Tencent navigation SDK's LocatorStyleConfig (not served): the car marker's look.
package com.tencent.navix.api.config;

public class LocatorStyleConfig {
    public boolean compassEnable;
    public boolean gravityLineEnable;
    public LocatorStyle dayLocatorStyle;
    public LocatorStyle nightLocatorStyle;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCompassEnable() {
        return compassEnable;
    }

    public static class Builder {
        private final LocatorStyleConfig c = new LocatorStyleConfig();

        public Builder setCompassEnable(boolean enable) { c.compassEnable = enable; return this; }
        public Builder setGravityLineEnable(boolean enable) { c.gravityLineEnable = enable; return this; }
        public Builder setDayLocatorStyle(LocatorStyle style) { c.dayLocatorStyle = style; return this; }
        public Builder setNightLocatorStyle(LocatorStyle style) { c.nightLocatorStyle = style; return this; }
        public LocatorStyleConfig build() { return c; }
    }

    public static class LocatorStyle {
        public BitmapCreator locator;
        public BitmapCreator locatorForWeakGps;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final LocatorStyle s = new LocatorStyle();

            public Builder setLocator(BitmapCreator creator) { s.locator = creator; return this; }
            public Builder setLocatorForWeakGps(BitmapCreator creator) { s.locatorForWeakGps = creator; return this; }
            public LocatorStyle build() { return s; }
        }
    }
}
