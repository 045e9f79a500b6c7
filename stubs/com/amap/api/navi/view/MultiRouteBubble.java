// Stand-in for the AMap navigation SDK's MultiRouteBubble (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): a route's bubble when several routes are shown: it shows the
// route's time and its difference in words.
package com.amap.api.navi.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultiRouteBubble extends RelativeLayout {
    public float[] anchor = {0.5f, 1f};

    private final TextView text;
    private int bubblePosition;

    public MultiRouteBubble(Context context) {
        super(context);
        text = new TextView(context);
        addView(text);
    }

    public void setBubblePosition(int position) {
        this.bubblePosition = position;
    }

    public void setPreviewStateInfo(int position, boolean slower, String timeInfo, boolean toll, String detailInfo, String trafficInfo) {
        this.bubblePosition = position;
        StringBuilder words = new StringBuilder();
        for (String part : new String[]{timeInfo, detailInfo, trafficInfo}) {
            if (part != null && !part.isEmpty()) {
                words.append(words.length() > 0 ? " " : "").append(part);
            }
        }
        text.setText(words);
    }
}
