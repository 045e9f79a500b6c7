package callback;

/**
 * Receives the result of an asynchronous request; the result is null when the request failed.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
