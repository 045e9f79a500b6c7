/*
 * Null-safe emptiness and null checks for strings, arrays and collections, treating null and empty
 * alike.
 */
package c.t.m.location;

import java.util.Collection;

public class ListUtils {
	@Deprecated
	public static int boolToInt(boolean bool) {
		// Same result as BooleanUtil.boolToInt.
		return bool ? 1 : 0;
	}

	public static boolean allNonNull(Object... objects) {
		// An empty argument list returns true, so anyNull with no arguments returns false.
		for (Object object : objects) {
			if (object == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmptyArray(Object[] objects) {
		return objects == null || objects.length == 0;
	}

	public static boolean isNull(Object object) {
		return object == null;
	}

	public static boolean anyNull(Object... objects) {
		return !allNonNull(objects);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}

	public static boolean isEmpty(float[] floats) {
		return floats == null || floats.length == 0;
	}

	public static boolean isEmpty(double[] doubles) {
		return doubles == null || doubles.length == 0;
	}

	public static boolean isEmpty(Collection coll) {
		return coll == null || coll.isEmpty();
	}
}
