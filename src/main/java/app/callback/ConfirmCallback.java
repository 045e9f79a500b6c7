/*
 * Two-method callback reporting whether a prompt was confirmed or cancelled.
 */
package app.callback;

public interface ConfirmCallback {
    void confirm();

    void cancel();
}
