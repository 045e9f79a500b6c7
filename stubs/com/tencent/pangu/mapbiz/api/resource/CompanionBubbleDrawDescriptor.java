// Stand-in for the Tencent navigation SDK's pangu map-business CompanionBubbleDrawDescriptor (not served): the
// bubble of an alternative route (time, distance, fee and traffic-light differences, recommend label).
package com.tencent.pangu.mapbiz.api.resource;

public class CompanionBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public String time_diff;
    public String distance_diff;
    public String fee_diff;
    public String light_diff;
    public String recommend_label;
    public boolean is_recommended;

    public boolean isValid() {
        return time_diff != null;
    }
}
