package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.StateVector), which no
 * published artifact serves. Written from the callers in c/t/m/location; a plain state holder.
 */
public class StateVector extends PdrResult {
    private final double stepCount;
    private final double velocityY;
    private double stepLength;
    private final double scale;
    private final double velocityX;
    private double heading;
    private final double zVariance;
    private final double gyroVariance;
    private final double periodScore;
    private double gyroAngle;
    private double accuracy;
    private double score;
    private int motionState;
    private double distanceX;
    private double distanceY;
    private double heightDelta;
    private int motionMode;
    private boolean regular;

    /** Slot order of PedestrianTracker's step output. */
    public StateVector(double stepCount, double velocityY, double stepLength, double scale, double velocityX, double heading, double zVariance, double gyroVariance, double periodScore) {
        this.stepCount = stepCount;
        this.velocityY = velocityY;
        this.stepLength = stepLength;
        this.scale = scale;
        this.velocityX = velocityX;
        this.heading = heading;
        this.zVariance = zVariance;
        this.gyroVariance = gyroVariance;
        this.periodScore = periodScore;
    }

    public void setGyroAngle(double gyroAngle) {
        this.gyroAngle = gyroAngle;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setMotionState(int motionState) {
        this.motionState = motionState;
    }

    public void setDistanceX(double distanceX) {
        this.distanceX = distanceX;
    }

    public void setDistanceY(double distanceY) {
        this.distanceY = distanceY;
    }

    public void setHeightDelta(double heightDelta) {
        this.heightDelta = heightDelta;
    }

    public void setStepLength(double stepLength) {
        this.stepLength = stepLength;
    }

    public void setMotionMode(int motionMode) {
        this.motionMode = motionMode;
    }

    public void setRegular(boolean regular) {
        this.regular = regular;
    }

    /** Takes over the values a report carries (time, heading, distances, modes). */
    public void copyFrom(StateVector other) {
        this.timestamp = other.timestamp;
        this.stepLength = other.stepLength;
        this.heading = other.heading;
        this.gyroAngle = other.gyroAngle;
        this.accuracy = other.accuracy;
        this.score = other.score;
        this.motionState = other.motionState;
        this.distanceX = other.distanceX;
        this.distanceY = other.distanceY;
        this.heightDelta = other.heightDelta;
        this.motionMode = other.motionMode;
        this.regular = other.regular;
    }

    @Override
    public String toString() {
        return "[t:" + timestamp + ",n:" + stepCount + ",len:" + stepLength + ",h:" + heading + ",g:" + gyroAngle + ",acc:" + accuracy
                + ",s:" + score + ",ms:" + motionState + ",dx:" + distanceX + ",dy:" + distanceY + ",dh:" + heightDelta + ",mm:" + motionMode
                + ",r:" + regular + "]";
    }
}
