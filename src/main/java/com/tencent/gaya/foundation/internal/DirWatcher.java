/*
 * Watches a directory tree by keeping one ChildWatcher per directory and sending all their events
 * through one handler. Starting the watch walks the tree to a depth limit, registers a
 * ChildWatcher for each directory found and then starts them all. Events reach onEvent as paths
 * under the root, are masked to an Event and offered to every listener. An internal listener,
 * added together with the first caller listener, starts watchers for directories created later and
 * replays their existing entries as creations, so newly created subtrees are watched at any depth.
 */
package com.tencent.gaya.foundation.internal;

import android.os.FileObserver;

import androidx.annotation.Nullable;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener.Event;
import com.tencent.gaya.foundation.api.interfaces.Observers;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.Objects;
import java.util.Stack;

public final class DirWatcher extends FileObserver {

    private final String path;
    private final int depth;
    private final File root;
    /**
     * Registered ChildWatchers; these compare by path, so registration treats two watchers of one
     * directory as equal.
     */
    private final Observers<ChildWatcher> observers = Observers.Companion.newImplement();
    private boolean watching;

    public DirWatcher(String path) {
        this(path, 1);
    }

    private DirWatcher(String path, int depth) {
        super(path);
        this.path = path;
        this.depth = depth;
        this.root = new File(path);
    }

    /**
     * Two DirWatchers are equal when their root File hash codes match; any other object falls back
     * to FileObserver's equality.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof DirWatcher) {
            DirWatcher w = (DirWatcher) o;
            return hashCode() == w.hashCode();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return root == null ? 0 : root.hashCode();
    }

    @Override
    public void onEvent(int event, @Nullable String relativePath) {
        // Normalizes the path: an empty one becomes the root path, one already starting with the
        // root is kept, and anything else is joined onto the root. When the root path is absolute,
        // paths forwarded from a ChildWatcher already start with it and pass through unchanged.
        boolean absolute = TextUtils.isEmpty(relativePath) || relativePath.startsWith(path);
        if (TextUtils.isEmpty(relativePath)) {
            relativePath = path;
        } else if (!absolute) {
            relativePath = this.path + File.separator + relativePath;
        }
        // The ALL_EVENTS mask clears any higher bits, including the 0xfffff000 set on synthesized
        // events.
        final Event evt = Event.asEvent(event & FileObserver.ALL_EVENTS);
        final String path = relativePath;
        listeners.notifyObservers(FileEventListener.class, listener -> notifyEvent(evt, path, listener));
    }

    private final Observers<FileEventListener> listeners = Observers.Companion.newImplement();

    private void notifyListeners(final Event event, final String path) {
        listeners.notifyObservers(FileEventListener.class, listener -> notifyEvent(event, path, listener));
    }

    private final FileEventListener dirListener = new FileEventListener() {
        @Override
        public void onCreated(String path) {
            File dir = new File(path);
            if (dir.isDirectory()) {
                ChildWatcher child = new ChildWatcher(path);
                if (observers.register(child)) {
                    child.startWatching();
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // The child joins the name onto its own path and forwards the
                                // event to DirWatcher.onEvent.
                                child.onEvent(Event.CREATE.getValue() | 0xfffff000, file.getName());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onDeleted(String path) {
            File dir = new File(path);
            if (!dir.isFile()) {
                ChildWatcher child = new ChildWatcher(path);
                if (observers.unregister(child)) {
                    child.stopWatching();
                }
            }
        }

        @Override
        public void onModify(String path) {
            // 目录监听不处理修改事件
        }
    };

    /**
     * A listener returning true from onEvent consumes the event. Otherwise creations and moves in
     * go to onCreated, deletions and moves out (including those of the watched directory itself)
     * go to onDeleted, and finished writes go to onModify. All other events reach only onEvent.
     */
    private static void notifyEvent(Event event, String path, FileEventListener listener) {
        if (listener.onEvent(event, path)) return;
        switch (event) {
            case CREATE:
            case MOVED_TO:
                listener.onCreated(path);
                break;
            case DELETE:
            case DELETE_SELF:
            case MOVE_SELF:
            case MOVED_FROM:
                listener.onDeleted(path);
                break;
            case CLOSE_WRITE:
                listener.onModify(path);
                break;
        }
    }

    /**
     * The first registration also adds dirListener and starts watching. The nested call sees a
     * size of two and stops there.
     */
    public void addListener(FileEventListener listener) {
        listeners.register(listener);
        if (listeners.size() == 1) {
            addListener(dirListener);
            startWatching();
        }
    }

    /**
     * When only one listener remains after removal, dirListener is removed as well and watching
     * ends. The nested call sees zero and stops.
     */
    public void removeListener(FileEventListener listener) {
        listeners.unregister(listener);
        if (listeners.size() == 1) {
            removeListener(dirListener);
            stopWatching();
        }
    }


    private boolean isWatching() {
        return this.watching;
    }

    @Override
    public void startWatching() {
        // Returns early while watching, so repeated starts add no duplicates.
        // This watcher never calls its own super start; events come from the ChildWatchers,
        // including one for the root.
        if (isWatching()) return;
        if (!root.exists()) {
            FileUtil.createDir(root);
        }
        // Two parallel stacks hold each pending directory and its level, giving an iterative
        // depth-first walk.
        Stack<File> backlog = new Stack<>();
        Stack<Integer> levels = new Stack<>();
        backlog.push(root);
        levels.push(0);
        // The limit counts tree levels below the root. With depth 1, the root and its direct
        // subdirectories are registered.
        while (!backlog.isEmpty()) {
            File child = backlog.pop();
            int level = levels.pop();
            if (isWatchable(child)) {
                ChildWatcher childWatcher = new ChildWatcher(child.getAbsolutePath());
                observers.register(childWatcher);
                File[] children = child.listFiles();
                // Directories at the limit are registered but not descended into; an unlistable or
                // not-yet-existing directory is registered with no children.
                if (children == null || level >= depth) continue;
                for (File file : children) {
                    if (isWatchable(file)) {
                        backlog.push(file);
                        levels.push(level + 1);
                    }
                }
            }
        }
        // Watchers start only after the whole walk has finished.
        observers.notifyObservers(ChildWatcher.class, ChildWatcher::startWatching);
        this.watching = true;
    }

    @Override
    public void stopWatching() {
        // Also stops every child and empties the set, so the next startWatching rebuilds the tree
        // from disk.
        super.stopWatching();
        observers.notifyObservers(ChildWatcher.class, ChildWatcher::stopWatching);
        observers.clear();
        this.watching = false;
    }

    private static boolean isWatchable(File file) {
        // Accepts directories and paths that do not exist yet; rejects regular files and the . and
        // .. entries.
        return file != null && (!file.exists() || file.exists() && file.isDirectory()) && !file.getName().equals(".") && !file.getName().equals("..");
    }

    /**
     * Watches one directory and resolves each event path against it before passing the event to
     * the enclosing DirWatcher.
     */
    public class ChildWatcher extends FileObserver {

        private final String path;

        public ChildWatcher(String path) {
            super(path);
            this.path = path;
        }

        private void emitEvent(Event event, String path) {
            // Sets the same upper bits as the replayed creations in dirListener; the mask in the
            // outer onEvent removes them.
            onEvent(event.getValue() | 0xfffff000, path);
        }

        /**
         * Equality and hash rest on the path alone, which lets register and unregister match a
         * fresh instance against the stored one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ChildWatcher that = (ChildWatcher) o;
            return path.equals(that.path);
        }

        @Override
        public int hashCode() {
            return Objects.hash(path);
        }

        @Override
        public void onEvent(int event, @Nullable String relativePath) {
            boolean absolute = TextUtils.isEmpty(relativePath) || relativePath.startsWith(path);
            if (TextUtils.isEmpty(relativePath)) {
                relativePath = this.path;
            } else if (!absolute) {
                relativePath = this.path + File.separator + relativePath;
            }
            DirWatcher.this.onEvent(event, relativePath);
        }

        @Override
        public void startWatching() {
            super.startWatching();
        }

    }
}
