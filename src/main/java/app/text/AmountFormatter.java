/*
 * Static string helpers for highlighting text with HTML font tags, converting between bytes and
 * hex, extracting digits, parsing numbers with fallbacks and tidying decimal strings. The methods
 * are independent of each other. highlight and highlightAll pass their font-tag markup through
 * Html.fromHtml to return styled text, while wrapRed and highlightRed return the markup as a plain
 * String.
 */
package app.text;

import app.common.EmptyUtils;

import android.text.Html;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AmountFormatter {

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public AmountFormatter() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * 将 content 中首次出现 match 处起 count 个字符（count <= 0 时取 match 的长度）以指定颜色高亮
     *
     * @return 处理后的字符串（Html格式)，无法处理时返回原字符串
     */
    public static CharSequence highlight(String content, String match, int count, String color) {
        if (EmptyUtils.isBlankString(content) || EmptyUtils.isBlankString(match) || EmptyUtils.isBlankString(color))
            return content;
        // A non-positive count falls back to the match length. For content "abc123", match "12"
        // and count 0, count becomes 2 and left is 3; since 3+2 <= 6, "12" is wrapped. With count
        // 4, 3+4 <= 6 fails and content comes back unchanged.
        if (count <= 0) count = match.length();
        if (!color.startsWith("#")) color = "#" + color;
        int left = content.indexOf(match);
        if (left >= 0 && left + count <= content.length()) {
            String substring = content.substring(left, left + count);
            // String.replace wraps every literal occurrence of the chosen substring, not only the
            // one found at left.
            return Html.fromHtml(content.replace(substring, "<font color=\"" + color + "\">" + substring + "</font>"));
        } else {
            return content;
        }
    }

    public static String wrapRed(String text) {
        return "<font color=\"red\">" + text + "</font>";
    }

    public static final String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(2 * bytes.length);

        for (byte b : bytes) {
            // Masking removes sign extension: byte -1 becomes 255 rather than -1, which gives
            // "ff".
            int i = (b & 0xFF);

            // Pads values under 16 so that each byte yields two characters, e.g. 5 gives "05".
            if (i < 0x10) sb.append('0');

            sb.append(Integer.toHexString(i));
        }

        return sb.toString().toUpperCase(Locale.getDefault());
    }

    public static boolean isNumeric(String aStr) {
        if (TextUtils.isEmpty(aStr)) return false;
        try {
            // Accepts whatever parseDouble accepts, including surrounding whitespace, "1e3" and
            // "NaN".
            Double.parseDouble(aStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * @param response 待处理的字符串
     * @return 字符串中的数字和 % 字符
     */
    public static String filterDigits(String response) {
        response = response.trim();
        String result = "";
        if (response != null && !"".equals(response)) {
            for (int j = 0; j < response.length(); j++) {
                // Keeps only ASCII digits and '%', e.g. " a1b2% " gives "12%".
                if ((response.charAt(j) >= '0'
                        && response.charAt(j) <= '9') || response.charAt(j) == '%') {//提取0-9的数字
                    result = result + response.charAt(j);
                }
            }
        }
        return result;
    }

    /**
     * @param text 待查找的字符串
     * @return keyword 在 text 中的位置；不包含时返回 text 的长度；text 为空时返回 0
     */
    public static int indexOfOrLength(String text, String keyword) {
        int curDis = 0;
        // Whitespace-only text also returns 0, because this check trims first.
        if (text != null && !"".equals(text.trim())) {
            if (text.contains(keyword)) {
                curDis = text.indexOf(keyword);
            } else {
                curDis = text.length();
            }
        }
        return curDis;
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] data = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            // The high nibble comes from the first char and the low nibble from the second: "1A"
            // gives 1 << 4 plus 10, i.e. 26.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    public static boolean isEmpty(CharSequence data) {
        return TextUtils.isEmpty(data);
    }

    public static String join(Iterator<String> iterator, String delimiter) {
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String value = iterator.next();
            // The delimiter follows every value, including the last: a and b with "," give "a,b,".
            // No values give an empty string.
            builder.append(value)
                    .append(delimiter);
        }
        return builder.toString();
    }

    /**
     * 将一个字符串中的所有关键词高亮显示
     *
     * @param text      待处理的字符串
     * @param keywords  关键词
     * @param highColor 高亮色
     * @return 处理后的字符串（Html格式)
     */
    public static CharSequence highlightAll(String text, List<String> keywords, String highColor) {
        boolean replaced = false;
        if (EmptyUtils.isEmptyString(text.trim())) {
            return text;
        }
        String ntext = text;
        if (!highColor.startsWith("#")) highColor = "#" + highColor;
        for (String key : keywords) {
            if (EmptyUtils.isEmptyString(key.trim())) {
                continue;
            }
            // key is the pattern of replaceAll, so characters that are special in regular
            // expressions are interpreted as such.
            ntext = ntext.replaceAll(key, "<font color=\"" + highColor + "\">" + key + "</font>");
            // Set for any non-blank key, whether or not it matched, so fromHtml runs as soon as
            // one usable key exists.
            replaced = true;
        }
        if (replaced) {
            return Html.fromHtml(ntext);
        } else {
            return text;
        }
    }

    public static String highlightRed(String text, String keyword) {
        if (text != null && !"".equals(text.trim())) {
            if (keyword != null && !"".equals(keyword.trim())) {
                text = text.replaceAll(keyword, "<font color=\"red\">" + keyword + "</font>");
            }
        } else {
            // Blank or null text yields an empty string rather than null.
            text = "";
        }
        return text;
    }

    public static String replaceBracketed(String input, String replacement) {
        StringBuffer buffer = new StringBuffer();
        try {
            // The reluctant group matches each bracket pair separately: "a[x]b[y]" with "z" gives
            // "a[z]b[z]".
            Pattern pattern = Pattern.compile("\\[(.*?)\\]");
            Matcher matcher = pattern.matcher(input);
            while (matcher.find()) {
                // appendReplacement treats $ and backslash in the replacement string specially.
                matcher.appendReplacement(buffer, "[" + replacement + "]");
            }
            matcher.appendTail(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    //移除浮点型末尾多余的0
    public static String trimTrailingZeros(String volume) {
        if (TextUtils.isEmpty(volume)) {
            return "";
        }
        int idx = volume.indexOf(".");
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
        if (idx > 0) {
            // Removes all trailing zeros, then a bare trailing dot: "12.500" gives "12.5" and
            // "12.000" gives "12".
            return volume.replaceAll("0+?$", "").replaceAll("[.]$", "");
        } else {
            return volume;
        }
    }

    public static double parseDoubleOr(String string, double defaultValue) {
        try {
            return Double.parseDouble(string);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int parseIntOr(String string, int defaultValue) {
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static long parseLongOr(String string, long defaultValue) {
        try {
            return Long.parseLong(string);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

}
