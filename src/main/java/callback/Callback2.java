package callback;

/**
 * A one-value callback: a privacy/background state change, a crash report, a fetched token.
 */
public interface Callback2<T> {
    void onResult(T result);
}
