// Stand-in for the Tencent navigation SDK's pangu map-business HDLongSolidBubbleDrawDescriptor (not served): the
// HD "long solid line" hint bubble.
package com.tencent.pangu.mapbiz.api.resource;

public class HDLongSolidBubbleDrawDescriptor extends BubbleDrawDescriptor {
}
