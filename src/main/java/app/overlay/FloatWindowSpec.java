/*
 * Describes a floating window's placement (margins, gravity, offsets) and builds its view of type
 * V from a Context.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

public interface FloatWindowSpec<V extends View> {
    float getHorizontalMargin();

    float getVerticalMargin();

    int getGravity();

    int getXOffset();

    int getYOffset();

    V createView(Context context);
}
