// Stand-in for the Tencent navigation SDK's pangu map-business LightCountdownTimerDrawDescriptor (not served):
// the traffic-light countdown bubble (light colour and seconds left).
package com.tencent.pangu.mapbiz.api.resource;

public class LightCountdownTimerDrawDescriptor extends BubbleDrawDescriptor {
    public int lightType;
    public int remainTime;
}
