package app.common;

/**
 * Text as the dialogs show it.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * Server-supplied text carries its line breaks escaped ("\\n"); they become real line breaks.
     * Null stays null.
     */
    public static String format(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\n", "\n");
    }
}
