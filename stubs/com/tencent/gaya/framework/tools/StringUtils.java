// Stand-in for the Tencent map foundation SDK (gaya framework tools, not served): string helpers.
package com.tencent.gaya.framework.tools;

import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    /** The list's items joined by commas; null for a null list. */
    public static String flatToString(List<String> items) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
