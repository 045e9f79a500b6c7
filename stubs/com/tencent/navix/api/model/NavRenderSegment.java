// Stand-in for the Tencent navigation SDK's NavRenderSegment (not served): a stretch of a route drawn in a special style, filled by the navigator.
package com.tencent.navix.api.model;

public class NavRenderSegment {
    public final int type;
    public final int from;
    public final int to;

    public NavRenderSegment(int type, int from, int to) {
        this.type = type;
        this.from = from;
        this.to = to;
    }
}
