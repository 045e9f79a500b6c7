// Stand-in for the Tencent navigation SDK's pangu LocationFollowConfig (not served): how the map camera
// follows the locator (following at all, heading up or north up, an offset and whether it rescales).
package com.tencent.pangu.mapbiz.api.common;

public class LocationFollowConfig {
    public boolean followed;
    public boolean headingUp;
    public boolean northUp;
    public int offset;
    public boolean autoScale;

    public LocationFollowConfig(boolean followed, boolean headingUp, boolean northUp, int offset, boolean autoScale) {
        this.followed = followed;
        this.headingUp = headingUp;
        this.northUp = northUp;
        this.offset = offset;
        this.autoScale = autoScale;
    }
}
