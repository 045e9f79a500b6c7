/*
 * Returns a string only when all of it matches a pattern, otherwise ""; an empty string passes the
 * safe-character pattern, which allows digits, letters, '+' and '-'.
 */
package c.t.m.location;

import java.util.regex.Pattern;

public class StringValidator {
	public static final Pattern SAFE_CHARS_PATTERN = Pattern.compile("[0-9a-zA-Z+-]*");
	public static final Pattern DEFAULT_PATTERN = SAFE_CHARS_PATTERN;
	public static final Pattern FALLBACK_PATTERN = DEFAULT_PATTERN;
	public static final Pattern CODE_PATTERN = Pattern.compile("[A-Z0-9]{12}");

	public static String validate(String s, Pattern pattern) {
		if (s == null) {
			return "";
		}
		if (!pattern.matcher(s).matches()) {
			return "";
		}
		return s;
	}
}
