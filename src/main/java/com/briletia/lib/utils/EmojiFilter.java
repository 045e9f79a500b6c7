/*
 * An InputFilter that rejects a whole insertion when any of its code points is in a static set.
 * The static initializer fills the set from inclusive ranges and single values. filter walks the
 * inserted text one code point at a time and returns "" on the first match, otherwise the text
 * unchanged. Scope is a small value class compared by its two bounds.
 */
package com.briletia.lib.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * 过滤emoji表情输入
 */
public class EmojiFilter implements InputFilter {
    /**
     * Holds single code points as strings; filter matches each code point of the inserted text
     * against it, so an insertion holding any of them is blocked.
     */
    private static Set<String> emojiSet = new HashSet<>();
    private static Set<Scope> scopes = new HashSet<>();
    /**
     * Equality and hashing both use rangeStart and rangeEnd, so equal scopes hash alike.
     */
    public class Scope {
        private int rangeStart;
        private int rangeEnd;

        /**
         * Private, so only code inside EmojiFilter can create a Scope.
         */
        private Scope() {}

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null) return false;
            // Requires the exact class, so a subclass instance never equals a Scope.
            if (Scope.class != object.getClass()) return false;
            Scope thatMoney = (Scope) object;
            return (thatMoney.rangeStart == this.rangeStart && thatMoney.rangeEnd == this.rangeEnd);
        }
        @Override
        public int hashCode() {
            final int prime = 37;
            int result = 17;

            result = prime * result + rangeStart;
            result = prime * result + rangeEnd;

            return result;
        }
    }

    static {
        // Ranges include both ends. Overlapping ranges, such as two that both contain 127757,
        // simply re-add strings the set already holds.
        addCodePointRange(emojiSet, 128512, 128591 );
        addCodePointRange(emojiSet, 129296, 129375 );
        addCodePointRange(emojiSet, 128400, 128405 );
        addCodePointRange(emojiSet, 9986, 10160 );
        addCodePointRange(emojiSet, 128640, 128704 );
        addCodePoint(emojiSet, 9410);

        addCodePointRange(emojiSet, 127344, 127569 );
        addCodePointRange(emojiSet, 128641, 128709 );
        addCodePointRange(emojiSet, 127757, 128359 );
        addCodePoint(emojiSet,  126980);

        addCodePoint(emojiSet, 127183);
        addCodePointRange(emojiSet, 127744, 127757 );
        addCodePointRange(emojiSet, 128507, 128511 );

        addCodePoint(emojiSet, 169 );
        addCodePoint(emojiSet,  174);

        addCodePoint(emojiSet, 35 );
        addCodePoint(emojiSet,  8252);

        addCodePoint(emojiSet, 8265 );
        addCodePoint(emojiSet,  8419);

        addCodePoint(emojiSet, 8482 );
        addCodePoint(emojiSet, 8505 );

        addCodePointRange(emojiSet, 8596, 8601 );
        addCodePointRange(emojiSet, 8617, 8618 );

        addCodePointRange(emojiSet, 8986, 8987 );
        addCodePointRange(emojiSet, 9193, 9196 );

        addCodePoint(emojiSet, 9200 );
        addCodePoint(emojiSet, 9203 );

        addCodePointRange(emojiSet, 9642, 9643 );
        addCodePointRange(emojiSet,  9723, 9726 );

        addCodePointRange(emojiSet,  9728, 9982 );
        addCodePointRange(emojiSet,  10548, 10549 );

        addCodePointRange(emojiSet,  11013, 11015 );
        addCodePointRange(emojiSet,  11035, 11036 );

        addCodePoint(emojiSet, 11088 );
        addCodePoint(emojiSet, 11093 );

        addCodePoint(emojiSet, 12336 );
        addCodePoint(emojiSet, 12349 );

        addCodePoint(emojiSet, 12951 );
        addCodePoint(emojiSet, 12953 );
    }

    /**
     * Builds the one- or two-char String for a code point, the same way filter does, and adds it
     * to emojiSet. A null set argument makes the call do nothing.
     */
    private static void addCodePoint(Set<String> set, int value) {
        if (set == null) {
            return;
        }
        String source = new String(new int[]{ value }, 0, 1);
        emojiSet.add(source);
    }

    private static void addCodePointRange(Set<String> set, int start, int end) {
        if (set == null) {
            return;
        }
        // A reversed range adds nothing.
        if (start > end) {
            return;
        }

        for(int count = start; count <= end; ++count) {
            String source = new String(new int[]{ count }, 0, 1);
            emojiSet.add(source);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.toString();
        // Steps by code point, so a surrogate pair advances two chars and is looked up as one
        // String. The scan covers the whole source, not only start to end.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            if (emojiSet.contains(new String(new int[]{ text.codePointAt(i) }, 0, 1))) {
                // Dropping all of it means a paste that contains one match inserts nothing at all.
                return "";
            }
        }
        // Returning source accepts the text as typed.
        return source;
    }
}
