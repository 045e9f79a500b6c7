/*
 * Static tuning values; only the scale ratio, 0.6, is exposed, through getScaleRatio.
 */
package c.t.m.location;

public class FloorParams {
	private static boolean enabled = true;
	private static volatile double DEFAULT_SCALE = 0.5;
	private static volatile double SCALE_RATIO = 0.6;

	
	public static double getScaleRatio() {
		return SCALE_RATIO;
	}
}
