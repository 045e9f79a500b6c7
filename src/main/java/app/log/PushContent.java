package app.log;

/**
 * Log body of a received push message: its raw text.
 */
public class PushContent extends LogInfo {

    public PushContent(String content) {
        this.content = content;
    }
}
