/*
 * Adds a provider label naming the source that produced the heading; reset clears it along with
 * bearing and accuracy.
 */
package c.t.m.location;

public class NaviDirectionResult extends DirectionResult {
    public String provider;

    public NaviDirectionResult() {
        this.reset();
    }

    public void setWithProvider(double bearing, int acc, String provider) {
        super.set(bearing, acc);
        this.provider = provider;
    }

    @Override
    public void reset() {
        super.reset();
        this.provider = null;
    }
}
