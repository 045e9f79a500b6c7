/*
 * Callback handed a Window so the implementer can configure it.
 */
package app.dialog2;

import android.view.Window;

public interface WindowCallback {
        void configureWindow(Window window);
    }
