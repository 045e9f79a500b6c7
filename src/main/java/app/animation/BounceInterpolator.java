/*
 * Maps progress to two parabolic humps, peaking at 0.6 at input 0.125 and at 0.3 at input 0.625,
 * each falling to 0 at its segment ends.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * 分段抛物线插值：[0, 0.25) 与 [0.5, 0.75) 区间各取一段抛物线，其余区间返回 0<br/>
 */
public class BounceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.25) {
            return -38.4f * (float) Math.pow(input - 0.125, 2) + 0.6f;
        } else if (input >= 0.5 && input < 0.75) {
            return -19.2f * (float) Math.pow(input - 0.625, 2) + 0.3f;
        } else {
            return 0;
        }
    }

}
