/*
 * Tolerance-based floating-point comparisons against zero or each other, plus bool-to-int
 * conversion and locale-fixed number formatting; every zero and equality test ends in
 * isEqualWithin, which treats NaN as never equal.
 */
package c.t.m.location;

import java.util.Locale;

public class BooleanUtil {
	public static int boolToInt(boolean bool) {
		return bool ? 1 : 0;
	}

	/**
	 * An empty argument list returns true, since no value fails; anyNearZero with no arguments
	 * returns false for the same reason.
	 */
	public static boolean allNearZero(double... values) {
		for (double d : values) {
			if (!isNearZero(d)) {
				return false;
			}
		}
		return true;
	}

	public static final String format(double value, int digits) {
		String s = "%." + digits + "f";
		// Locale.ENGLISH keeps '.' as the decimal separator, so format(3.14159, 2) gives "3.14"
		// whatever the device locale.
		return String.format(Locale.ENGLISH, s, value);
	}

	public static boolean isNearZero(double d) {
		return isZeroWithin(d, 1.0E-10d);
	}

	public static final boolean isEqual(double first, double second) {
		return isEqualWithin(first, second, 1.0E-8d);
	}

	public static boolean isZeroWithin(double value, double precision) {
		// The smallest positive double or float counts as non-zero even though it lies inside any
		// positive tolerance, so isNearZero(Double.MIN_VALUE) is false while isNearZero(1e-11) is
		// true.
		if (value == Double.MIN_VALUE || value == Float.MIN_VALUE) {
			return false;
		}
		return isEqualWithin(value, 0.0d, precision);
	}

	public static boolean anyNearZero(double... values) {
		for (double d : values) {
			if (isNearZero(d)) {
				return true;
			}
		}
		return false;
	}

	public static final boolean isEqualWithin(double first, double second, double tolerance) {
		return !Double.isNaN(first) && !Double.isNaN(second) && Math.abs(first - second) < tolerance;
	}

	public static final boolean isEqual(float first, float second) {
		return isEqualWithin(first, second, 1.0E-8f);
	}

	public static final boolean isEqualWithin(float first, float second, float tolerance) {
		return !Float.isNaN(first) && !Float.isNaN(second) && Math.abs(first - second) < tolerance;
	}

	/**
	 * True when the offsets (dLat, dLng) from (lat, lng) are both near zero, i.e. the two points
	 * coincide.
	 */
	public static boolean isWithinRange(double lat, double lng, double dLat, double dLng) {
		return allNearZero(dLat, dLng);
	}
}
