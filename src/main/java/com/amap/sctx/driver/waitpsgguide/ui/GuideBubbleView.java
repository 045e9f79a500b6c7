/*
 * Builds a horizontal bubble row from a GuideBubbleInfo. bind sets the background, adds a centred
 * icon column, and then adds one of two text layouts. One layout, used when the way type is
 * "SINGLE_TWO_WAY", is a single fixed line. The other is a column with a distance row and a
 * road-name row. setBubblePosition only stores a pair of 0/1 values in bubbleOffset for other code
 * to read; it does not change the layout itself.
 */
package com.amap.sctx.driver.waitpsgguide.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dratalor.guide.GuideBubbleInfo;

import app.map.util.AuthConfig;

public class GuideBubbleView extends LinearLayout {

    /**
     * The constructor keeps the Context so bind can create child views later.
     */
    public Context context;
    /**
     * 偏移设置
     */
    public float[] bubbleOffset = new float[2];

    public GuideBubbleView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns at once for null. Otherwise it appends children to this row: first the icon column,
     * then the text part chosen by way type.
     */
    public void bind(GuideBubbleInfo bubbleInfo) {
        if (bubbleInfo == null) {
            return;
        }
        setBackgroundDrawable(bubbleInfo.getDrawable());
        setGravity(Gravity.CENTER_VERTICAL);

        ImageView iconImage = new ImageView(context);
        // Precondition: bubbleInfo.getIcon() must be non-null, because its bitmap is read with no
        // check.
        iconImage.setImageBitmap(bubbleInfo.getIcon().getBitmap());
        iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon is wrapped in its own vertical layout so that CENTER gravity can centre it
        // within the row.
        LinearLayout wraperLayout = new LinearLayout(context);
        wraperLayout.setOrientation(VERTICAL);
        LayoutParams iconLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLayoutParams.gravity = Gravity.CENTER;
        wraperLayout.addView(iconImage, iconLayoutParams);
        LayoutParams wraperLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wraperLayoutParams.gravity = Gravity.CENTER;
        addView(wraperLayout, wraperLayoutParams);


        // Two-way branch: adds only the fixed one-line text and returns early. Distance and road
        // name are not shown in this case.
        if ("SINGLE_TWO_WAY".equals(bubbleInfo.getWayType())) {
            TextView descText = new TextView(context);
            descText.setTextColor(bubbleInfo.getBackgroundColor());
            descText.setSingleLine();
            descText.setTextSize(AuthConfig.dipToPxInt(context, 5));
            descText.setText("出发后立即掉头");
            LinearLayout descLayout = new LinearLayout(context);
            descLayout.setOrientation(VERTICAL);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(descLayout, layoutParams);

            LayoutParams descLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            descLayoutParams.gravity = Gravity.CENTER;
            descLayout.addView(descText, descLayoutParams);
            return;
        }

        TextView distanceText = new TextView(context);
        // The main texts use the info's background colour. Only the short connector text below
        // uses getTextColor.
        distanceText.setTextColor(bubbleInfo.getBackgroundColor());
        distanceText.setSingleLine();
        distanceText.setTextSize(AuthConfig.dipToPxInt(context, 5));
        distanceText.setText(bubbleInfo.getDistance());

        // The connector and road texts are created as GONE so they can be added to the layout
        // unconditionally further down. If the condition below fails, they take no space.
        TextView goinText = new TextView(context);
        goinText.setVisibility(GONE);

        TextView roadText = new TextView(context);
        roadText.setVisibility(GONE);

        // The road line and the connector word appear only when the road name is non-empty and
        // differs from the fixed placeholder name. An empty name or the placeholder leaves only
        // the distance visible.
        if (!TextUtils.isEmpty(bubbleInfo.getRoadName()) && !"无名道路".equals(bubbleInfo.getRoadName())) {
            roadText.setTextColor(bubbleInfo.getBackgroundColor());
            roadText.setSingleLine();
            roadText.setTextSize(AuthConfig.dipToPxInt(context, 5));
            roadText.setText(bubbleInfo.getRoadName());
            roadText.setVisibility(VISIBLE);

            goinText.setTextColor(bubbleInfo.getTextColor());
            goinText.setSingleLine();
            goinText.setPadding(AuthConfig.dipToPxInt(context, 1), 0, 0, 0);
            goinText.setTextSize(AuthConfig.dipToPxInt(context, 4));
            goinText.setText("进入");
            goinText.setVisibility(VISIBLE);
        }


        // Right-hand text column. Row one holds the distance followed by the connector, and row
        // two holds the road name.
        LinearLayout descLayout = new LinearLayout(context);
        descLayout.setOrientation(VERTICAL);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(descLayout, layoutParams);


        LinearLayout distanceLayout = new LinearLayout(context);
        distanceLayout.setOrientation(HORIZONTAL);
        LayoutParams distanceLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        distanceLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        descLayout.addView(distanceLayout, distanceLayoutParams);

        LayoutParams distanceTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        distanceTextLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // Both children share one LayoutParams object with bottom-left gravity, so the smaller
        // connector text sits at the bottom edge of the distance row.
        distanceLayout.addView(distanceText, distanceTextLayoutParams);
        distanceLayout.addView(goinText, distanceTextLayoutParams);


        LinearLayout roadLayout = new LinearLayout(context);
        roadLayout.setOrientation(HORIZONTAL);
        LayoutParams roadLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        roadLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        descLayout.addView(roadLayout, roadLayoutParams);

        LayoutParams roadTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        roadTextLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        roadLayout.addView(roadText, roadTextLayoutParams);
    }

    /**
     * Mapping: 0 gives {0,0}, 1 gives {1,0}, 2 gives {0,1} and 3 gives {1,1}. Any other value,
     * such as -1 or 7, falls back to {1,0}, the same as 1.
     */
    public void setBubblePosition(int position) {
        switch (position) {
            case 0:
                bubbleOffset[0] = 0f;
                bubbleOffset[1] = 0f;
                break;
            case 1:
                bubbleOffset[0] = 1f;
                bubbleOffset[1] = 0f;
                break;
            case 2:
                bubbleOffset[0] = 0f;
                bubbleOffset[1] = 1f;
                break;

            case 3:
                bubbleOffset[0] = 1f;
                bubbleOffset[1] = 1f;
                break;
            default:
                bubbleOffset[0] = 1f;
                bubbleOffset[1] = 0f;
        }
    }
}
