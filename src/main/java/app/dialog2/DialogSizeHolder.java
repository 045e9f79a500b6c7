/*
 * Exposes a dialog's height and lets callers set peek height and draggability.
 */
package app.dialog2;

public interface DialogSizeHolder {
        int getHeight();
        void setPeekHeight(int height);
        void setDraggable(boolean draggable);
    }
