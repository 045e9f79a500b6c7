// Stand-in for the Tencent navigation SDK's UI NavEnlargedInfoView (the in-tree copy under src/main/java needs
// IntersectionOverlay's rounded-corner calls, which the served map SDK lacks; leave that copy out of the
// build): the junction close-up of the drive layer. It shows the close-up picture it is given
// (showEnlargedImage); a close-up drawn by the map engine's junction overlay (showEnlargedInfo) cannot be
// drawn without the engine, so then only the frame shows. It keeps the frame config (margins), can be hidden
// and shown again while its close-up lasts, and tells the VisibilityListener each change with the frame's
// rectangle in the layer. Switched off (enable(false)) it shows nothing and ends the current close-up.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.navix.core.enlarged.model.EnlargedMapConfig;
import com.tencent.navix.core.enlarged.model.EnlargedMapShowInfo;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;

public class NavEnlargedInfoView extends NavBaseView {
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible, Rect bounds);
    }

    private final ImageView mapImage;
    private EnlargedMapUIConfig mapUIConfig = EnlargedMapUIConfig.builder().build();
    private VisibilityListener visibilityListener;
    private boolean enabled = true;
    /** True while a close-up is current (shown or only hidden). */
    private boolean active;

    public NavEnlargedInfoView(Context context) {
        this(context, null);
    }

    public NavEnlargedInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapImage = new ImageView(context);
        mapImage.setAdjustViewBounds(true);
        addView(mapImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    @Override
    public void enable(boolean enable) {
        enabled = enable;
        super.enable(enable);
        if (!enable && active) {
            resetEnlargedState();
        }
    }

    public void setVisibilityCallback(VisibilityListener visibilityCallback) {
        this.visibilityListener = visibilityCallback;
    }

    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return mapUIConfig;
    }

    public void setMapUIConfig(EnlargedMapUIConfig mapUIConfig) {
        if (mapUIConfig == null) {
            return;
        }
        this.mapUIConfig = mapUIConfig;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).topMargin = mapUIConfig.getMarginTop();
            ((MarginLayoutParams) lp).leftMargin = mapUIConfig.getMarginStart();
            ((MarginLayoutParams) lp).rightMargin = mapUIConfig.getMarginEnd();
            requestLayout();
        }
    }

    public void showEnlargedImage(EnlargedMapConfig config) {
        if (!enabled || config == null) {
            return;
        }
        active = true;
        mapImage.setImageBitmap(config.getBitmap());
        setVisibility(VISIBLE);
        notifyVisibility(true);
    }

    public void showEnlargedInfo(EnlargedMapShowInfo showInfo) {
        if (!enabled || showInfo == null) {
            return;
        }
        active = true;
        mapImage.setImageBitmap(null);
        setVisibility(VISIBLE);
        notifyVisibility(true);
    }

    /** Hides the current close-up; showEnlargedMap brings it back. */
    public void hideEnlargedMap() {
        if (active) {
            setVisibility(GONE);
            notifyVisibility(false);
        }
    }

    public void showEnlargedMap() {
        if (active) {
            setVisibility(VISIBLE);
            notifyVisibility(true);
        }
    }

    /** Ends the current close-up; the listener is told even if none was shown. */
    public void resetEnlargedState() {
        active = false;
        setVisibility(GONE);
        mapImage.setImageBitmap(null);
        notifyVisibility(false);
    }

    private void notifyVisibility(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible,
                    new Rect(getLeft() + mapImage.getLeft(), getTop() + mapImage.getTop(),
                            getLeft() + mapImage.getRight(), getTop() + mapImage.getBottom()));
        }
    }
}
