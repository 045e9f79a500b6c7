// Stand-in for the AMap 3D map SDK's Animation (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): an animation of a marker. Nothing is drawn, so it runs to its end at once.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.BasePointOverlay;

public abstract class Animation {
    private AnimationListener listener;
    private long duration;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Runs the animation on the overlay (BasePointOverlay.startAnimation): start, its end state, end. */
    public final void runOn(BasePointOverlay overlay) {
        if (listener != null) listener.onAnimationStart();
        end(overlay);
        if (listener != null) listener.onAnimationEnd();
    }

    /** Leaves the overlay as the animation ends. */
    abstract void end(BasePointOverlay overlay);

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
