/*
 * Represents a cache directory that resolves under an internal or an external root, chosen by a
 * private flag. It tracks the file and directory descriptors created through it in a map keyed by
 * absolute path. Each instance owns a DirWatcher on its path. Materializing the directory with
 * newFileDesc or getFile creates it on disk and registers a listener that adds descriptors for
 * entries created on disk, removes deleted ones, forwards every event to the CacheManager and runs
 * overflow checks. setOverflow walks the tree against a capacity budget, blocks writes on evicted
 * files and hands them to the policy.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectoryDesc implements FileDesc {

    /**
     * The watcher is built on toPath() here but watches only once a listener is registered.
     */
    public DirectoryDesc(CacheManager manager, File external, File internal, String name, boolean privateFlag) {
        this.manager = manager;
        this.externalDir = external;
        this.internalDir = internal;
        this.name = name;
        this.privateFlag = privateFlag;
        this.observer = new DirWatcher(toPath());
    }

    private final CacheManager manager;

    private final File internalDir;
    private final File externalDir;

    private final String name;

    /**
     * Keyed by absolute path. Nested names passed to createFile or createDir are stored here
     * directly, not in an intermediate directory's map.
     */
    private final Map<String, FileDesc> children = new ConcurrentHashMap<>();

    private final boolean privateFlag;

    private DirWatcher observer;

    /**
     * Set by newFileDesc; null until the directory is materialized and again after delete.
     */
    private File cachedFile;

    private final AtomicBoolean updating = new AtomicBoolean();

    private FileStats data;

    private String externalPath() {
        return new File(externalDir, name).getAbsolutePath();
    }

    private String internalPath() {
        return new File(internalDir, name).getAbsolutePath();
    }

    private void reset() {
        this.cachedFile = null;
        children.clear();
        unregisterFileEvent(eventListener);
    }

    private void markBusy() {
        updating.set(true);
    }

    public FileStats getData() {
        if (data == null) {
            data = new FileStats(this);
        }
        return data;
    }

    private void markIdle() {
        updating.set(false);
    }

    private final FileEventListener eventListener = new FileEventListener() {

        @Override
        public boolean onEvent(Event event, String path) {
            // Every event goes to the manager's index first. The base listener's result is
            // returned, and notifyEvent uses it to decide whether the specific callbacks run.
            if (manager != null) {
                manager.dispatchEvent(event, path);
            }
            return super.onEvent(event, path);
        }

        @Override
        public void onCreated(String path) {
            File file = new File(path);
            // An entry that is not a regular file, including one already gone, is recorded as a
            // directory.
            if (file.isFile()) {
                createFile(file.getName());
            } else {
                createDir(file.getName());
            }
            // Checks only when this directory holds a policy other than the manager's own. After
            // setOverflowPolicy both trees hold that same object, so their events skip this check.
            if (manager != null && overflowPolicy != null && overflowPolicy != manager.maxCapacity) {
                manager.checkOverflow(overflowPolicy, path);
            }
        }

        @Override
        public void onDeleted(String path) {
            super.onDeleted(path);
            // Watcher paths are absolute, matching the keys of children.
            children.remove(path);
        }

        @Override
        public void onModify(String path) {
            if (manager != null && overflowPolicy != null && overflowPolicy != manager.maxCapacity) {
                manager.checkOverflow(overflowPolicy, path);
            }
        }
    };

    @Override
    public FileDesc addFile(String relativeFileName) {
        return createFile(relativeFileName);
    }

    @Override
    public FileDesc addPath(String relativePath) {
        return createDir(relativePath);
    }

    @Override
    public void delete() {
        // The busy flag is set only while the disk delete runs. Afterwards the descriptor drops
        // its cached file and children and stops listening, so the next getFile recreates the
        // directory.
        updating.set(true);
        FileUtil.delete(getFile());
        updating.set(false);
        this.cachedFile = null;
        children.clear();
        unregisterFileEvent(eventListener);
    }

    @Override
    public void registerFileEvent(FileEventListener listener) {
        if (listener != null) {
            DirWatcher observer = this.observer;
            if (observer != null) {
                observer.addListener(listener);
            }
        }
    }

    @Override
    public void unregisterFileEvent(FileEventListener listener) {
        if (listener != null) {
            DirWatcher observer = this.observer;
            if (observer != null) {
                observer.removeListener(listener);
            }
        }
    }

    /**
     * Builds a descriptor with no manager and the public flag; without a manager, events are not
     * dispatched and overflow checks are skipped.
     */
    private DirectoryDesc(File external, File internal, String name) {
        this(external, internal, name, (byte) 0);
    }

    private DirWatcher getObserver() {
        return this.observer;
    }

    private DirectoryDesc(File external, File internal, String name, byte x) {
        this(null, external, internal, name, false);
    }

    /**
     * Throws on a null or empty name. A name already starting with this directory's path is taken
     * as absolute; any other name resolves under it. A known file at the same path is returned,
     * and a known directory there throws. Example: with toPath() /r/c, "a/b.txt" becomes
     * /r/c/a/b.txt. Its parent /r/c/a reduces to /a, so the new FileDescImpl gets both roots plus
     * /a and the name b.txt.
     */
    public FileDescImpl createFile(String relativeFileName) {
        if (TextUtils.isEmpty(relativeFileName)) {
            throw new RuntimeException("文件名不能为null或空");
        }
        File file = new File(toPath(), relativeFileName);
        if (relativeFileName.startsWith(toPath())) {
            file = new File(relativeFileName);
        }
        String key = file.getAbsolutePath();
        FileDesc fileDesc = findChild(key);
        if (fileDesc != null) {
            if (fileDesc.isDir()) {
                throw new RuntimeException("指定的名称" + file.getName() + "和目录名冲突！");
            } else {
                return (FileDescImpl) fileDesc;
            }
        } else {
            final String relativePath = relativePath(file.getParentFile());
            FileDescImpl fileDescImpl = new FileDescImpl(manager, new File(externalPath(), relativePath), new File(internalPath(), relativePath), file.getName(), privateFlag);
            children.put(key, fileDescImpl);
            return fileDescImpl;
        }
    }

    public static Map getChildMap(DirectoryDesc k) {
        return k.children;
    }

    /**
     * Empty names and this directory's own path return this instance. Otherwise resolution matches
     * createFile: a known file at the path throws and a known directory is returned. A new child
     * inherits the manager and the private flag and starts unmaterialized.
     */
    public DirectoryDesc createDir(String relativePathName) {
        if (TextUtils.isEmpty(relativePathName)) {
            return this;
        }
        if (toPath().equals(relativePathName)) {
            return this;
        }
        File file = new File(toPath(), relativePathName);
        if (relativePathName.startsWith(toPath())) {
            file = new File(relativePathName);
        }
        String key = file.getAbsolutePath();
        FileDesc fileDesc = findChild(key);
        if (fileDesc != null) {
            if (fileDesc.isFile()) {
                throw new RuntimeException("指定的名称" + file.getName() + "和文件名冲突！");
            } else {
                return (DirectoryDesc) fileDesc;
            }
        } else {
            final String relativePath = relativePath(file.getParentFile());
            DirectoryDesc dir = new DirectoryDesc(manager, new File(externalPath(), relativePath), new File(internalPath(), relativePath), file.getName(), privateFlag);
            children.put(key, dir);
            return dir;
        }
    }

    /**
     * Strips the external prefix, else the internal one. A path under neither is returned whole,
     * and new File(root, it) then nests that full path under the root.
     */
    private String relativePath(File dir) {
        if (dir.getAbsolutePath().startsWith(this.externalPath())) {
            return dir.getAbsolutePath().substring(this.externalPath().length());
        }
        if (dir.getAbsolutePath().startsWith(this.internalPath())) {
            return dir.getAbsolutePath().substring(this.internalPath().length());
        }
        return dir.getAbsolutePath();
    }

    private FileDesc findChild(String path) {
        return children.get(path);
    }

    public static File getCachedFile(DirectoryDesc k) {
        return k.cachedFile;
    }

    public static CacheManager getManager(DirectoryDesc k) {
        return k.manager;
    }

    /**
     * The long parameter is the remaining budget, not usage. Each file's length is subtracted from
     * it, and a file is evicted once the policy flags it against what is left or the budget goes
     * negative. Files in this directory come before its subdirectories, which each get the
     * leftover in turn, and the final remainder is returned. Example: budget 100 with files of 60
     * and 50 leaves 40, then -10, so the second file is evicted. Order within one directory
     * follows the concurrent map's iteration, which is unordered.
     */
    private static long evictOverflow(DirectoryDesc dir, long maxCapacity, FileFinder.FileDescOverflowPolicy maxCapacity2, List<FileData> evictedFiles) {
        long used = maxCapacity;
        List<DirectoryDesc> overflowDirs = new ArrayList<>();
        for (FileDesc child : dir.getChildren()) {
            if (!child.isDir()) {
                final FileData fileData = child.getFileData();
                used -= fileData.length();
                if ((maxCapacity2 != null && maxCapacity2.hasOverflow(fileData, used)) || used < 0) {
                    // 文件超出容量，先阻止写入再加入溢出列表
                    ((FileDescImpl) child).blockWrites();
                    evictedFiles.add(child.getFileData());
                }
            } else {
                overflowDirs.add((DirectoryDesc) child);
            }
        }

        for (DirectoryDesc overflowDir : overflowDirs) {
            used = evictOverflow(overflowDir, used, maxCapacity2, evictedFiles);
        }
        return used;
    }

    @Override
    public FileDesc newFileDesc(boolean isPrivate) {
        DirectoryDesc descImpl = this;
        if (descImpl.privateFlag != isPrivate) {
            descImpl = new DirectoryDesc(manager, externalDir, internalDir, name, isPrivate);
        }
        descImpl.cachedFile = isPrivate ? new File(descImpl.internalDir, name) : new File(descImpl.externalDir, name);
        FileUtil.createDir(descImpl.cachedFile);
        // 注册监听
        descImpl.registerFileEvent(descImpl.eventListener);
        FileStats stats = descImpl.getData();
        if (FileStats.getCreateTime(stats) == 0) {
            stats.lastModified = stats.createTime = System.currentTimeMillis();
        }
        return descImpl;
    }

    @Override
    public boolean writeTo(byte[] data, boolean overwrite) {
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return toPath();
    }

    @Override
    public boolean isDir() {
        return true;
    }

    /**
     * A live view of the concurrent map; iteration is weakly consistent while children change.
     */
    public Collection<FileDesc> getChildren() {
        return children.values();
    }

    public static FileFinder.FileDescOverflowPolicy getOverflowPolicy(DirectoryDesc k) {
        return k.overflowPolicy;
    }

    private FileFinder.FileDescOverflowPolicy overflowPolicy;

    @Override
    public void setOverflow(FileFinder.FileDescOverflowPolicy overflowPolicy) {
        // A null policy just clears the field. Otherwise eviction runs over the whole tree from
        // the policy's full capacity. The policy then gets the evicted list in one onOverFlow
        // call, followed by overflow for each entry in order.
        this.overflowPolicy = overflowPolicy;
        if (this.overflowPolicy != null) {
            List<FileData> evicted = new ArrayList<>();
            evictOverflow(this, overflowPolicy.maxCapacity(), overflowPolicy, evicted);
            overflowPolicy.onOverFlow(evicted);
            for (FileData eviction : evicted) {
                overflowPolicy.overflow(eviction);
            }
        }
    }

    @Override
    public boolean isFile() {
        return false;
    }

    @Override
    public File getFile() {
        // Materializes lazily: newFileDesc with the current flag takes the same-instance branch,
        // so it sets cachedFile on this object.
        if (cachedFile == null) {
            newFileDesc(privateFlag);
        }
        return cachedFile;
    }

    @Override
    public FileData getFileData() {
        return getData();
    }

    @Override
    public boolean isPrivate() {
        return privateFlag;
    }

    @Override
    public String toPath() {
        // The private flag picks the internal root, otherwise the external one;
        // CacheManager.isPrivatePath matches paths against this value.
        return new File(privateFlag ? internalDir : externalDir, name).getAbsolutePath();
    }

    /**
     * Equality goes through FileStats, which compares toPath(), so two descriptors of one resolved
     * path are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || DirectoryDesc.class != o.getClass())
            return false;
        DirectoryDesc impl = (DirectoryDesc) o;
        return getData().equals(impl.getData());
    }

    @Override
    public int hashCode() {
        return getData().hashCode();
    }

    /**
     * Directory-level FileData, computed on demand from the owning descriptor.
     */
    public static final class FileStats implements FileData {

        public FileStats(DirectoryDesc d) {
            this.owner = d;
        }

        private final DirectoryDesc owner;

        private long cachedLength;

        private long lastModified;

        private long createTime;

        public static long getCreateTime(FileStats stats) {
            return stats.createTime;
        }

        @Override
        public String id() {
            return owner.toPath();
        }

        @Override
        public long length() {
            // Recomputed on every call as the sum of the children's lengths; subdirectories
            // contribute through their own FileStats, and a directory with no children reports
            // zero.
            this.cachedLength = 0L;
            for (FileDesc fileDesc : owner.getChildren()) {
                this.cachedLength += fileDesc.getFileData().length();
            }
            return cachedLength;
        }

        @Override
        public long lastModifyTime() {
            // Only a materialized directory that exists is read. On API 26 and up the time comes
            // from NIO attributes, and a failed read keeps the previous value; below that, the
            // value set by newFileDesc stays. An earlier non-zero modification time pulls
            // createTime back to it.
            File file = DirectoryDesc.getCachedFile(owner);
            if (file != null && file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BasicFileAttributes attr = null;
                    try {
                        attr = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
                    } catch (IOException e) {
                    }
                    if (attr != null) {
                        lastModified = attr.lastModifiedTime().to(TimeUnit.MILLISECONDS);
                    }
                }
                if (lastModified != 0 && lastModified < createTime) {
                    createTime = lastModified;
                }

            }
            return lastModified;
        }

        @Override
        public long createTime() {
            // Refreshes the timestamps first, so the createTime adjustment in lastModifyTime
            // applies.
            lastModifyTime();
            return createTime;
        }

        @Override
        public byte[] toBytes() {
            // Directories have no byte form here; callers get null.
            return null;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (null == o || FileStats.class != o.getClass())
                return false;
            FileStats impl = (FileStats) o;
            // Identity is the owner's resolved path, so hashCode and equals agree.
            return id().equals(impl.id());
        }

        @Override
        public int hashCode() {
            return id().hashCode();
        }
    }
}
