// Stand-in for the Tencent navigation SDK's pangu map-business MapResourceContentDescriptor (not served): the
// drawn bubble/camera image handed to the map engine (size, ABGR pixel bytes and the density it was drawn at).
package com.tencent.pangu.mapbiz.api.resource;

public class MapResourceContentDescriptor {
    private short width;
    private short height;
    private byte[] buffer;
    private float scale;

    public void setWidth(short width) {
        this.width = width;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
