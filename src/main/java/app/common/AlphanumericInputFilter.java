/*
 * Android input filter that keeps a typed or pasted chunk only when every character in it is an
 * ASCII letter or digit, and otherwise drops the whole chunk.
 */
package app.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤，限制数字和字母
 */
public class AlphanumericInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String s = source.toString();
        Logger2.debug("source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest + ",dstart=" + dstart + ",dend=" + dend);

        // A paste such as "ab-1" is dropped whole, not trimmed to "ab1". A deletion has an empty
        // source, so it fails the + and returns "", which still deletes.
        if (s.matches("^[\\da-zA-Z]+$")) {
            return source;
        }
        return "";
    }
}
