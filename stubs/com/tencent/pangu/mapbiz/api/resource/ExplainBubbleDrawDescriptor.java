// Stand-in for the Tencent navigation SDK's pangu map-business ExplainBubbleDrawDescriptor (not served): the
// route-explain bubble (scene, main text, second-line texts and icon name).
package com.tencent.pangu.mapbiz.api.resource;

import java.util.ArrayList;

public class ExplainBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public int scene_type;
    public String content = "";
    public ArrayList<String> second_content = new ArrayList<>();
    protected String icon = "";

    public String getIcon() {
        return icon;
    }
}
