/*
 * Wraps Android's FileObserver for one path and fans each event out to registered
 * FileEventListeners. onEvent builds the full path and converts the raw mask into an Event. Each
 * listener gets onEvent first and, unless it consumes the event, a typed callback. Watching starts
 * with the first listener added through addListener and stops when the set becomes empty.
 */
package com.tencent.gaya.foundation.internal;

import android.os.FileObserver;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.interfaces.Observers;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;

public final class FileWatcher extends FileObserver {

    final Observers<FileEventListener> listeners = Observers.Companion.newImplement();
    private final String path;
    private final File file;
    private boolean watching;

    public FileWatcher(String path) {
        super(path);
        this.path = path;
        this.file = new File(path);
        // A directory is still observed; only a warning is logged.
        if (file.exists() && file.isDirectory()) {
            Log.e("FileObserver", "The file[" + path + "] is directory can't be observed by some event.");
        }
    }

    private void notifyEvent(final FileEventListener.Event dispatchEvent, final String eventPath) {
        listeners.notifyObservers(FileEventListener.class, (listener) ->
                dispatchEvent(dispatchEvent, eventPath, listener));
    }

    /**
     * 同为 {@link FileWatcher} 时按路径的哈希值判断相等
     *
     * @param obj Object
     * @return 对象相等
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // Two watchers on the same path are equal because each hash is the path's hash.
        return obj != null && (this == obj || (obj instanceof FileWatcher ? hashCode() == obj.hashCode() : super.equals(obj)));
    }

    @Override
    public int hashCode() {
        if (this.path != null) {
            return this.path.hashCode();
        }
        return 0;
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        // An empty relative path means the event concerns the watched path itself; otherwise the
        // child name is appended, so "/data/x" and "a" give "/data/x/a".
        String eventPath = TextUtils.isEmpty(path) ? this.path : (this.path + File.separator + path);
        // Masking keeps only the event bits and drops flag bits before mapping.
        final FileEventListener.Event dispatchEvent = FileEventListener.Event.asEvent(event & FileObserver.ALL_EVENTS);
        notifyEvent(dispatchEvent, eventPath);
    }

    @Override
    public void startWatching() {
        if (!this.file.exists()) {
            // Creating a missing file gives the observer something to watch.
            FileUtil.createFile(this.file);
        }
        super.startWatching();
        this.watching = true;
    }

    @Override
    public void stopWatching() {
        super.stopWatching();
        this.watching = false;
    }

    private static void dispatchEvent(FileEventListener.Event event, String path, FileEventListener listener) {
        boolean consumed = listener.onEvent(event, path);
        if (!consumed) {
            // Events other than these four produce no typed callback.
            switch (event) {
                case CREATE:
                    listener.onCreated(path);
                    break;
                case MOVE_SELF:
                case DELETE_SELF:
                    listener.onDeleted(path);
                    break;
                case CLOSE_WRITE:
                    listener.onModify(path);
                    break;
            }
        }
    }

    private void addListener(FileEventListener listener) {
        listeners.register(listener);
        if (listeners.size() == 1) startWatching();
    }

    public void removeListener(FileEventListener listener) {
        listeners.unregister(listener);
        // Stops watching as soon as the last listener leaves.
        if (listeners.isEmpty()) stopWatching();
    }

    private boolean isWatching() {
        return watching;
    }
}
