package converter;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin (without tone marks), through the platform's ICU transliterator.
 * A character that is not Chinese comes back as itself.
 */
public final class NaviConverter {

    private static Transliterator transliterator;

    private NaviConverter() {
    }

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(String.valueOf(c)).trim();
    }
}
