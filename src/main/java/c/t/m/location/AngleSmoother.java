/*
 * Keeps one smoothed heading in radians by blending each new orientation reading with a
 * prediction: the last smoothed angle plus the change in a second, relative angle input. The first
 * call after construction or reset() only seeds the state.
 */
package c.t.m.location;

public class AngleSmoother {


    private double lastInput;
    private double weight;
    private double angle;
    private boolean initialized = false;

    public AngleSmoother(double weight) {
        this.weight = weight;
        initialized = false;
    }


    public void smoothAngle(double thisOrientation, double angle_delta) {
        if (!initialized) {
            angle = thisOrientation;
            lastInput = angle_delta;
            initialized = true;
        } else {
            // Weighted circular mean that mixes sin and cos parts, so wrap-around at ±π is handled
            // and atan2 keeps the result in (-π, π]. Example: weight 0.5, angle 0, no delta change
            // and orientation π/2 give atan2(0.5, 0.5) = π/4.
            angle = Math.atan2((1 - weight) * Math.sin(thisOrientation) + weight * Math.sin(angle + angle_delta - lastInput),
                    (1 - weight) * Math.cos(thisOrientation) + weight * Math.cos(angle + angle_delta - lastInput));
            lastInput = angle_delta;
        }
    }


    /**
     * Same blend, but the weight comes from each call and the constructor weight is ignored.
     */
    public void smoothAngleWeighted(double thisOrientation, double angle_delta, double weightedFactor) {
        if (!initialized) {
            angle = thisOrientation;
            lastInput = angle_delta;
            initialized = true;
        } else {
            angle = Math.atan2((1 - weightedFactor) * Math.sin(thisOrientation) + weightedFactor * Math.sin(angle + angle_delta - lastInput),
                    (1 - weightedFactor) * Math.cos(thisOrientation) + weightedFactor * Math.cos(angle + angle_delta - lastInput));
            lastInput = angle_delta;
        }
    }


    public double getAngle() {
        return angle;
    }


    public void reset() {
        angle = 0;
        lastInput = 0;
        initialized = false;
    }

}
