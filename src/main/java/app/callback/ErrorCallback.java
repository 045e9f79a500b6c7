/*
 * Callback reporting success or failure of an operation, without details.
 */
package app.callback;

public interface ErrorCallback {
    void onSuccess();

    void onError();
}
