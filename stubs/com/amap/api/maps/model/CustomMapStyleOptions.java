// Stand-in for the AMap 3D map SDK's CustomMapStyleOptions (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a custom map style's data, kept as given.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions() {
    }

    public CustomMapStyleOptions setStyleData(byte[] data) {
        this.styleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        this.styleExtraData = data;
        return this;
    }
}
