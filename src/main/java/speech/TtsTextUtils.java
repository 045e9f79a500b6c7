package speech;

/**
 * 播报文本处理
 */
public final class TtsTextUtils {

    private TtsTextUtils() {
    }

    /**
     * The text as it is spoken: markup tags dropped and runs of blanks made one space; "" for none.
     */
    public static String toSpeakText(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }
}
