// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): a listener of file events. onEvent sees every event first; when it returns false the typed
// callbacks follow.
package com.tencent.gaya.foundation.api.comps.tools.files;

import android.os.FileObserver;

public abstract class FileEventListener {

    /** The FileObserver events the watchers tell apart; any other reads as UNKNOWN. */
    public enum Event {
        CLOSE_WRITE(FileObserver.CLOSE_WRITE),
        MOVED_FROM(FileObserver.MOVED_FROM),
        MOVED_TO(FileObserver.MOVED_TO),
        CREATE(FileObserver.CREATE),
        DELETE(FileObserver.DELETE),
        DELETE_SELF(FileObserver.DELETE_SELF),
        MOVE_SELF(FileObserver.MOVE_SELF),
        UNKNOWN(0);

        private final int value;

        Event(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Event asEvent(int value) {
            for (Event event : values()) {
                if (event.value == value) {
                    return event;
                }
            }
            return UNKNOWN;
        }
    }

    public boolean onEvent(Event event, String path) {
        return false;
    }

    public void onCreated(String path) {
    }

    public void onDeleted(String path) {
    }

    public void onModify(String path) {
    }
}
