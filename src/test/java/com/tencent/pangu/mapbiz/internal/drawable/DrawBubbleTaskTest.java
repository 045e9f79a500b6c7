package com.tencent.pangu.mapbiz.internal.drawable;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.BitmapFactory;

import com.tencent.navix.publish.R;
import com.tencent.pangu.mapbiz.api.resource.CompanionBubbleDrawDescriptor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map-business bubble of a recommended alternative route, drawn for a map of density 2.75. */
@RunWith(RobolectricTestRunner.class)
public class DrawBubbleTaskTest {

    @Test
    public void theRecommendIconIsScaledByTheMapsFractionalDensity() {
        Application app = RuntimeEnvironment.getApplication();
        DrawBubbleTask.init(app);
        CompanionBubbleDrawDescriptor descriptor = new CompanionBubbleDrawDescriptor() {
            {
                mapScreenDensity = 2.75f;
                bubbleDirection = 0;
            }
        };
        descriptor.is_recommended = true;
        descriptor.time_diff = "";
        descriptor.distance_diff = "";

        ArrayList<Object> drawn = DrawBubbleTask.drawRouteCompanionBubble(descriptor);

        // Icons are designed for density 2: at 2.75 the icon is 1.375 times its design width. The
        // bubble holds it, an 8-pixel gap and the 20 and 22 pixel paddings.
        int iconWidth = Math.round(BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_recommend).getWidth() * 2.75f / 2);
        assertEquals(iconWidth + 8 + 20 + 22, (int) (Integer) drawn.get(1));
    }
}
