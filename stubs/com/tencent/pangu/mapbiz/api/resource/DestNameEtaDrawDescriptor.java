// Stand-in for the Tencent navigation SDK's pangu map-business DestNameEtaDrawDescriptor (not served): the
// destination-name bubble with its arrival time.
package com.tencent.pangu.mapbiz.api.resource;

public class DestNameEtaDrawDescriptor extends BubbleDrawDescriptor {
    public String arriveTime;
    public int arriveTextColor;
    public int arriveBackgroundColor;
    public float destNameStrokeWidth;
    public int destNameStrokeColor;
}
