package app.overlay;

/**
 * 消息校验器
 */
public interface TextValidator {
    /**
     * 是否为有效消息
     */
    boolean isValid(CharSequence text);
}
