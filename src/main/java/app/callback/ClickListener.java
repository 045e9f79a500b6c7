/*
 * Callback with a single no-argument click notification for implementers.
 */
package app.callback;

public interface ClickListener {
        void onClick();
    }
