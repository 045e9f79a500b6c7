/*
 * Converts a pressure reading to altitude with the barometric formula, measured against 1013.25 or
 * a given base pressure.
 */
package c.t.m.location;

public class AltitudeUtil {
	public static float altitudeFromPressure(float pressure) {
		return altitudeFromPressure(pressure, 1013.25f);
	}

	public static float altitudeFromPressure(float pressure, float basePressure) {
		return (1.0f - (float) Math.pow(pressure / basePressure, 0.19029495f)) * 44330.0f;
	}
}
