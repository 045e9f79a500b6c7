/*
 * Converts strings to bytes in a named charset, UTF-8 by default, and parses strings into boxed
 * values of a requested wrapper class.
 */
package c.t.m.location;

import java.nio.charset.Charset;

public class ConvertUtil2 {
	public static byte[] toBytes(String str) {
		return toBytes(str, "UTF-8");
	}

	public static byte[] toBytes(String str, String charsetName) {
		Charset charSet = Charset.forName(charsetName);
		return str.getBytes(charSet);
	}

	public static Object parseValue(String s, Class<?> type) throws NumberFormatException {
		if (type == Integer.class) {
			return Integer.parseInt(s);
		}
		if (type == Long.class) {
			return Long.parseLong(s);
		}
		if (type == Boolean.class) {
			return Boolean.parseBoolean(s);
		}
		if (type == Float.class) {
			return Float.parseFloat(s);
		}
		if (type == Double.class) {
			return Double.parseDouble(s);
		}
		// Any other class, String included, returns s unchanged; Boolean parsing never throws and
		// yields true only for "true" ignoring case.
		return s;
	}
}
