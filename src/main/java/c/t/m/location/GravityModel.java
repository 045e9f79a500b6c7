/*
 * Computes local gravity as a three-element vector from latitude in degrees and altitude, with
 * only the Z (down) element non-zero. The result is cached in static fields and shared by all
 * callers.
 */
package c.t.m.location;

import java.util.Arrays;

public class GravityModel {
	private static double lastLatitude = Double.MIN_VALUE;
	private static double lastAltitude = Double.MIN_VALUE;
	private static double[] gravity = new double[3];
	private static boolean computed = false;

	/**
	 * Returns the cached array when the inputs are within 0.1 of the last latitude and 1.0 of the
	 * last altitude. Otherwise the same array is zeroed and refilled, so callers holding an
	 * earlier result see it change. Example: latitude 0 and altitude 0 give gravity[2] =
	 * -9.780327.
	 */
	public static double[] computeGravity(double latitude, double altitude) {
		if (computed && BooleanUtil.isEqualWithin(lastLatitude, latitude, 0.1) && BooleanUtil.isEqualWithin(lastAltitude, altitude, 1.0)) {
			return gravity;
		}

		// 根据纬度和高度计算当地重力
		double radianLat = Math.toRadians(latitude);
		double sinSquaredLat = Math.sin(radianLat);
		double s2 = Math.sin(2 * radianLat);
		Arrays.fill(gravity, 0);
		// Z axis down
		gravity[2] = -(9.780327 * (1 + 0.0053024 * sinSquaredLat * sinSquaredLat - 0.0000058 * s2 * s2)
			- (3.0877e-06 - 4e-09 * sinSquaredLat * sinSquaredLat) * altitude
			+ 7.2e-14 * altitude * altitude);

		lastLatitude = latitude;
		lastAltitude = altitude;
		computed = true;
		return gravity;
	}
}
