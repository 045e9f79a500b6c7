// Stand-in for the AMap navigation SDK's AMapTrafficStatus (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): the traffic on a stretch of a route.
package com.amap.api.navi.model;

public class AMapTrafficStatus {
    private int status;
    private int length;
    private int linkIndex;

    public AMapTrafficStatus() {
    }

    AMapTrafficStatus(int status, int length, int linkIndex) {
        this.status = status;
        this.length = length;
        this.linkIndex = linkIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLinkIndex() {
        return linkIndex;
    }

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }
}
