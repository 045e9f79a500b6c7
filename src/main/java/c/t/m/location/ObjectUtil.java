/*
 * Null checks; firstNonNull throws NullPointerException whenever defaultValue is null, even if t
 * is non-null.
 */
package c.t.m.location;

public class ObjectUtil {
	public static void checkNotNull(Object obj) {
		if (obj == null) {
			throw new NullPointerException("object is null.");
		}
	}

	public static <T> T firstNonNull(T t, T defaultValue) {
		checkNotNull(defaultValue);
		return (t == null) ? defaultValue : t;
	}
}
