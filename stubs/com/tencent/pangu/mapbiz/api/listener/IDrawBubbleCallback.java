// Stand-in for the Tencent navigation SDK's pangu bubble-drawing callback (not served): the map engine asks
// it to draw a bubble it describes and gets the pixels back.
package com.tencent.pangu.mapbiz.api.listener;

import com.tencent.pangu.mapbiz.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.MapResourceContentDescriptor;

public interface IDrawBubbleCallback {
    MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor descriptor);
}
