package helper;

/**
 * Receives the outcome of a pending login.
 */
public interface ResultCallback<T> {
    void callback(T result);
}
