// Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.Pinyin (not served by any registry):
// converts a Chinese character to its upper-case pinyin through the platform's ICU transliterator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {
    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * Upper-case pinyin without tone marks for a Chinese character; any other character comes back
     * as itself.
     */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        String pinyin = latin().transliterate(String.valueOf(c)).trim();
        return pinyin.isEmpty() ? String.valueOf(c) : pinyin;
    }

    private static synchronized Transliterator latin() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return transliterator;
    }
}
