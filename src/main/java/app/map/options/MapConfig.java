/*
 * Holds mutable map display and timing settings: feature switches, refresh and zoom rates,
 * timeouts, a map type, a logo position and optional Margins. Fluent setters return this so calls
 * can be chained, and some of them clamp their input. Every field is also public, so assigning a
 * field directly skips those limits. copy and clone build an independent instance with its own
 * Margins. equals compares every setting and treats two null margins as equal.
 */
package app.map.options;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class MapConfig implements Cloneable {

    public boolean sensorEnabled = false;
    public boolean tiltEnabled;
    public boolean buildingsEnabled;
    public boolean overlookEnabled;
    public boolean debugEnabled = false;
    public boolean gestureEnabled = true;
    public boolean rotateEnabled = true;
    public boolean satelliteEnabled;
    public boolean trafficEnabled;
    public boolean nightMode = false;

    // The default of 200 lies inside the 50 to 1000 range that setRefreshRate enforces;
    // zoomSpeed's default sits in the same range.
    public int refreshRate = 200;
    public int maxRetries = 10;
    public int cameraTimeout = 10000;
    public int timeoutMillis = 10000;
    public int mapType = 1;
    public float zoomSpeed = 200f;
    // Stays null until getOrCreateConfig or setMargins creates it; copy and equals both handle the
    // null case.
    public Margins margins;
    public int logoPosition = 0;


    // Overrides the field defaults of five switches: buildings, traffic and tilt start on, while
    // satellite and overlook start off. copy starts from this baseline and then overwrites every
    // field.
    public MapConfig() {
        buildingsEnabled = true;
        trafficEnabled = true;
        satelliteEnabled = false;
        overlookEnabled = false;
        tiltEnabled = true;
    }


    // Assigns all eighteen fields onto a new instance, so the copy shares no mutable state with
    // this config. If the fallback branch is taken, every setting reverts to its default.
    public MapConfig copy() {
        try {
            MapConfig copy = new MapConfig();
            copy.sensorEnabled = this.sensorEnabled;
            copy.buildingsEnabled = this.buildingsEnabled;
            copy.cameraTimeout = this.cameraTimeout;
            copy.overlookEnabled = this.overlookEnabled;
            copy.debugEnabled = this.debugEnabled;
            copy.timeoutMillis = this.timeoutMillis;
            copy.rotateEnabled = this.rotateEnabled;
            copy.satelliteEnabled = this.satelliteEnabled;
            copy.refreshRate = this.refreshRate;
            copy.zoomSpeed = this.zoomSpeed;
            copy.gestureEnabled = this.gestureEnabled;
            copy.mapType = this.mapType;
            copy.maxRetries = this.maxRetries;
            copy.trafficEnabled = this.trafficEnabled;
            copy.tiltEnabled = this.tiltEnabled;
            copy.nightMode = this.nightMode;
            copy.logoPosition = this.logoPosition;
            // Deep copy, so edits to the copy's margins never reach this config.
            copy.margins = this.margins == null ? null : this.margins.copy();
            return copy;

        } catch (Throwable error) {
            // If copying throws, the caller gets a fresh
            // default config.
            return new MapConfig();
        }
    }

    // Checks all eighteen settings in turn and returns false at the first one that differs. Any
    // object that is not a MapConfig is unequal.
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (other instanceof MapConfig) {
            MapConfig config = (MapConfig) other;

            if (this.sensorEnabled != config.sensorEnabled) {
                return false;
            }

            if (this.buildingsEnabled != config.buildingsEnabled) {
                return false;
            }

            if (this.overlookEnabled != config.overlookEnabled) {
                return false;
            }

            if (this.debugEnabled != config.debugEnabled) {
                return false;
            }

            if (this.gestureEnabled != config.gestureEnabled) {
                return false;
            }

            if (this.rotateEnabled != config.rotateEnabled) {
                return false;
            }

            if (this.satelliteEnabled != config.satelliteEnabled) {
                return false;
            }

            if (this.trafficEnabled != config.trafficEnabled) {
                return false;
            }

            if (this.tiltEnabled != config.tiltEnabled) {
                return false;
            }

            if (this.nightMode != config.nightMode) {
                return false;
            }

            if (this.cameraTimeout != config.cameraTimeout) {
                return false;
            }

            if (this.refreshRate != config.refreshRate) {
                return false;
            }

            // Exact float comparison, so 200f and 200.0001f count as different.
            if (this.zoomSpeed != config.zoomSpeed) {
                return false;
            }

            if (this.timeoutMillis != config.timeoutMillis) {
                return false;
            }

            if (this.mapType != config.mapType) {
                return false;
            }

            if (this.maxRetries != config.maxRetries) {
                return false;
            }

            // Margins match when both are null or when Margins.equals succeeds. A null side
            // against a non-null side is unequal in either order. logoPosition is checked only
            // after margins pass.
            if (this.margins != null && !this.margins.equals(config.margins)) {
                return false;
            } else {
                if (this.margins == null && config.margins != null) {
                    return false;
                }

                return this.logoPosition == config.logoPosition;
            }

        }
        return false;
    }

    public MapConfig setSensorEnabled(boolean sensorEnabled) {
        this.sensorEnabled = sensorEnabled;
        return this;
    }

    public boolean isSensorEnabled() {
        return sensorEnabled;
    }

    public MapConfig setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
        return this;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public MapConfig setRefreshRate(int refreshRate) {
        // Clamps to the range 50 to 1000: 20 becomes 50, 1500 becomes 1000 and 300 stays 300.
        if (refreshRate < 50) {
            this.refreshRate = 50;
        } else {
            this.refreshRate = Math.min(refreshRate, 1000);
        }
        return this;
    }

    public int getRefreshRate() {
        return refreshRate;
    }

    public MapConfig setZoomSpeed(float speed) {
        // Applies the same 50 to 1000 clamp to floats: 30.5 becomes 50 and 1200 becomes 1000. NaN
        // fails both tests and is stored unchanged.
        this.zoomSpeed = speed < 50.0F ? 50.0F : (speed > 1000.0F ? 1000.0F : speed);
        return this;
    }

    public float getZoomSpeed() {
        return zoomSpeed;
    }

    // Creates Margins lazily with all four sides at 100, so this never returns null. Edits made
    // through the returned object change this config.
    public Margins getOrCreateConfig() {
        if (this.margins == null) {
            this.margins = new Margins();
        }

        return this.margins;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public MapConfig setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
        return this;
    }

    // Stored as given with no range check, unlike refresh rate and zoom speed.
    public MapConfig setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    // Delegates to copy rather than Object.clone, so the margins are deep-copied too.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    // Stored as given, with no range check; setTimeoutMillis, by contrast, enforces a minimum.
    public MapConfig setCameraTimeout(int timeout) {
        this.cameraTimeout = timeout;
        return this;
    }

    public int getCameraTimeout() {
        return cameraTimeout;
    }

    public MapConfig setDebugEnabled(boolean debug) {
        this.debugEnabled = debug;
        return this;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public MapConfig setTimeoutMillis(int timeout) {
        // Sets a floor of 3000 with no upper limit: 1000 becomes 3000 and 5000 stays 5000.
        this.timeoutMillis = Math.max(3000, timeout);
        return this;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    // Creates margins first if they are absent, then overwrites all four sides.
    public MapConfig setMargins(int left, int top, int right, int bottom) {
        Margins margins = this.getOrCreateConfig();
        margins.setLeft(left);
        margins.setTop(top);
        margins.setRight(right);
        margins.setBottom(bottom);
        return this;
    }

    public MapConfig setBuildingsEnabled(boolean enabled) {
        this.buildingsEnabled = enabled;
        return this;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public MapConfig setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
        return this;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public MapConfig setSatelliteEnabled(boolean enabled) {
        this.satelliteEnabled = enabled;
        return this;
    }

    public boolean isSatelliteEnabled() {
        return satelliteEnabled;
    }

    public MapConfig setOverlookEnabled(boolean enabled) {
        this.overlookEnabled = enabled;
        return this;
    }

    public boolean isOverlookEnabled() {
        return this.overlookEnabled;
    }

    public MapConfig setTiltEnabled(boolean enabled) {
        this.tiltEnabled = enabled;
        return this;
    }

    public boolean isTiltEnabled() {
        return this.tiltEnabled;
    }

    public MapConfig setLogoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
        return this;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public MapConfig setNightMode(boolean enabled) {
        this.nightMode = enabled;
        return this;
    }


    public boolean isNightMode() {
        return this.nightMode;
    }

}
