// Stand-in for the Tencent navigation SDK's pangu map-business TrafficBubbleDrawDescriptor (not served): the
// route-traffic bubble (main text, traffic-light line and its extra type).
package com.tencent.pangu.mapbiz.api.resource;

public class TrafficBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public String light_text;
    public int extra_type;
}
