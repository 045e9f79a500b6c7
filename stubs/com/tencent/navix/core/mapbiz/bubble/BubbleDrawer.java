// Stand-in for the Tencent navigation SDK's BubbleDrawer (not served): draws the bubbles the map-business
// engine asks for, through the pangu drawing helper in the build.
package com.tencent.navix.core.mapbiz.bubble;

import com.tencent.pangu.mapbiz.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.mapbiz.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.mapbiz.internal.drawable.DrawBubbleHelper;

public class BubbleDrawer implements IDrawBubbleCallback {
    @Override
    public MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor descriptor) {
        return DrawBubbleHelper.drawBubble(descriptor);
    }
}
