/*
 * Represents one file on disk under either a public or a private directory, creating it on first
 * use and keeping an in-memory CachedFileData for its size, timestamps and, for small files, its
 * bytes. Writes go through writeTo into CachedFileData, which updates the disk file and the cache
 * together. A FileWatcher on the file's absolute path feeds events into an internal listener,
 * which applies the overflow policy and forwards raw events to the CacheManager. delete and
 * setOverflow set an atomic flag that makes writeTo refuse writes while they run.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileDescImpl implements FileDesc {

    /**
     * Keeps the cached state of the owner's file; equality and hashing use only the owner's
     * absolute path, so two instances for the same path compare equal.
     */
    public static final class CachedFileData implements FileData {

        /**
         * 最大缓存字节:10k
         */
        private static final int MAX_CACHE_BYTES = 10240;
        /**
         * 该缓存所对应的文件文件描述对象
         */
        final FileDescImpl owner;
        /**
         * 该文件描述对应的文件长度
         */
        long size;
        /**
         * Copy of the file content, held only while size is at most maxCacheSize; null when the
         * file is larger or before any write.
         */
        byte[] bytes;

        /**
         * 该文件最后一次更改时间
         */
        long modifyTime;

        /**
         * 该文件创建时间
         */
        private long birthTime;
        /**
         * Fixed to MAX_CACHE_BYTES by the only constructor.
         */
        final int maxCacheSize;

        /**
         * Replaces the file content and returns toBytes.length on success, or 0 when toBytes is
         * null or the write fails; an empty array also returns 0. For example, a 4000-byte array
         * is cached, while a 12000-byte array leaves bytes null, so later reads go to disk.
         */
        private int overwrite(byte[] toBytes) {
            if (toBytes != null) {
                boolean written = FileUtil.write(owner.getFile(), toBytes);
                if (written) {
                    size = toBytes.length;
                    if (size <= maxCacheSize) {
                        bytes = Streams.mergeArray(null, toBytes);
                    } else {
                        bytes = null;
                    }
                    modifyTime = System.currentTimeMillis();
                    return toBytes.length;
                }
            }
            return 0;
        }

        /**
         * Appends and then takes size from the file on disk, since the total depends on what was
         * there before; when the total is at most 10240 bytes the whole file is read back into the
         * cache. Returns only the appended count: appending 100 bytes to a 500-byte file gives
         * size 600 and a return of 100.
         */
        private int append(byte[] toBytes) {
            if (toBytes != null) {
                boolean written = FileUtil.writeContinue(owner.getFile(), toBytes);
                if (written) {
                    size = owner.getFile().length();
                    if (size <= maxCacheSize) {
                        bytes = FileUtil.toBytes(owner.getFile());
                    } else {
                        bytes = null;
                    }
                    modifyTime = System.currentTimeMillis();
                    return toBytes.length;
                }
            }
            return 0;
        }

        /**
         * 创建时间，该值可能会与真实的磁盘文件创建时间不一致
         *
         * @return 创建时间，先调用 {@link #lastModifyTime} 更新，其值不会晚于最后修改时间。
         */
        @Override
        public long createTime() {
            // Refreshing first lets birthTime be pulled down to the modify time if that is
            // earlier.
            lastModifyTime();
            return birthTime;
        }

        /**
         * 将仅使用ID判定相等
         * <p>
         * 如果参数 o 与 该实例是同一个，则相等。
         * 否则如果参数 o 为 {@link CachedFileData} 并且 CachedFileData 的 Id 与该实例的 Id 相同则相等
         * </p>
         *
         * @param o 目标
         * @return 相等将返回 true，否则返回 false
         * @see #id()
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CachedFileData that = (CachedFileData) o;
            return this.id().equals(that.id());
        }

        @Override
        public int hashCode() {
            return id().hashCode();
        }

        @Override
        public String id() {
            return owner.toPath();
        }

        /**
         * 该文件最后一次修改时间
         *
         * @return 返回时间Unix时间戳，如果该文件已删除或不存在，返回值将小于等于0。
         */
        @Override
        public long lastModifyTime() {
            // On API 26 and above the time is read from disk; below that, the value set by writes
            // or by newFileDesc is returned. A read error keeps the previous value.
            File el = new File(owner.toPath());
            if (el.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        BasicFileAttributes attributes = Files.readAttributes(el.toPath(), BasicFileAttributes.class);
                        FileTime modifyFT = attributes.lastModifiedTime();
                        modifyTime = modifyFT.to(TimeUnit.MILLISECONDS);
                    } catch (IOException ignored) {
                    }
                }
                // If the modify time is earlier than the recorded birth time, for example 1000
                // against 2000, birthTime becomes 1000, so creation never appears later than
                // modification.
                long newestTime = modifyTime;
                if (newestTime < birthTime) {
                    birthTime = newestTime;
                }
                return newestTime;
            }
            return 0;
        }

        @Override
        public long length() {
            // The disk length wins over the cached size, so changes made outside writeTo are
            // picked up.
            long length = owner.getFile().length();
            if (length != size) size = length;
            return size;
        }

        @Override
        public byte[] toBytes() {
            // isDir is always false here, so this returns the cached copy when present and
            // otherwise reads the whole file from disk on every call.
            if (bytes != null || owner.isDir()) {
                return bytes;
            }
            return FileUtil.toBytes(owner.getFile());
        }

        public CachedFileData(FileDescImpl file) {
            this.owner = file;
            this.maxCacheSize = MAX_CACHE_BYTES;
        }
    }

    /**
     * Set during delete and overflow handling; writeTo checks it before doing anything else.
     */
    private final AtomicBoolean writeBlocked = new AtomicBoolean();
    private final CacheManager handler;
    private final File publicDir, privateDir;
    private final String name;
    private final boolean privateMode;

    /**
     * Cleared by delete and rebuilt lazily by getFileInfo.
     */
    private CachedFileData fileInfo;
    /**
     * Null until newFileDesc runs; getFile fills it on demand.
     */
    private File cachedFile;
    private FileWatcher observer;
    private FileFinder.FileDescOverflowPolicy overflowPolicy;

    /**
     * Listener registered on this file's watcher; created and close-write events re-check the
     * overflow policy against its maxCapacity.
     */
    private final FileEventListener fileListener = new FileEventListener() {
        @Override
        public void onCreated(String path) {
            if (overflowPolicy != null) {
                long max = overflowPolicy.maxCapacity();
                if (overflowPolicy.hasOverflow(getFileInfo(), max)) {
                    overflowPolicy.overflow(getFileInfo());
                }
            }
        }

        @Override
        public void onModify(String path) {
            if (overflowPolicy != null) {
                long max = overflowPolicy.maxCapacity();
                if (overflowPolicy.hasOverflow(getFileInfo(), max)) {
                    overflowPolicy.overflow(getFileInfo());
                }
            }
        }

        @Override
        public void onDeleted(String path) {
            // Dropping the listener lets the watcher stop once no listeners remain.
            observer.removeListener(this);
        }

        @Override
        public boolean onEvent(Event event, String path) {
            // Forwards every raw event to the CacheManager before returning the default result,
            // which decides whether the typed callbacks above run.
            if (handler != null) {
                handler.dispatchEvent(event, path);
            }
            return super.onEvent(event, path);
        }
    };

    public FileDescImpl(CacheManager handler, File publicDir, File privateDir, String name, boolean privateMode) {
        this.handler = handler;
        this.publicDir = publicDir;
        this.privateDir = privateDir;
        this.name = name;
        this.privateMode = privateMode;
        this.fileInfo = new CachedFileData(this);
        // The watcher is built on toPath for the current mode; watching only starts when the first
        // listener is registered.
        this.observer = new FileWatcher(toPath());
    }

    /**
     * The private constructors leave handler null, so descriptors made through them forward no
     * events to a CacheManager.
     */
    private FileDescImpl(File publicDir, File privateDir, String name) {
        this(publicDir, privateDir, name, false);
    }

    private FileDescImpl(File publicDir, File privateDir, String name, boolean privateMode) {
        this(null, publicDir, privateDir, name, privateMode);
    }

    @Override
    public boolean isFile() {
        return true;
    }

    @NonNull
    @Override
    public String toString() {
        return toPath();
    }

    /**
     * 将永为this
     *
     * @param name 无效参数
     * @return this
     */
    @Override
    public FileDesc addPath(String name) {
        return this;
    }

    /**
     * 将永为this
     *
     * @param name 无效参数
     * @return this
     */
    @Override
    public FileDesc addFile(String name) {
        return this;
    }

    /**
     * 获取对应模式的文件描述对象，创建其文件并注册文件事件监听
     *
     * @param asPrivateMode 将根据参数 asPrivateMode 生效不同的目录。
     *                      如果 asPrivateMode ，调用 {@link FileDesc#isPrivate} 将为 true
     * @return 模式相同时返回自身，否则返回新的文件描述对象。
     */
    @Override
    public FileDesc newFileDesc(boolean asPrivateMode) {
        // A mismatched mode builds a fresh descriptor for the other directory and runs this method
        // on it, where the modes then match.
        if (isPrivate() != asPrivateMode) {
            return new FileDescImpl(publicDir, privateDir, name, asPrivateMode).newFileDesc(asPrivateMode);
        }
        this.cachedFile = asPrivateMode ? new File(this.privateDir, this.name) : new File(this.publicDir, this.name);
        // Creating the file first gives the watcher an existing target.
        FileUtil.createFile(this.cachedFile);
        registerFileEvent(this.fileListener);
        CachedFileData fileData = getFileInfo();
        // A birthTime of 0 means this CachedFileData was never initialised, as after construction
        // or delete, so both times start at the current time.
        if (fileData.birthTime == 0) {
            fileData.birthTime = System.currentTimeMillis();
            fileData.modifyTime = fileData.birthTime;
        }
        return this;
    }

    /**
     * Used by delete so that the next getFile recreates the file and the next getFileInfo starts
     * with fresh data.
     */
    private void reset() {
        this.cachedFile = null;
        this.fileInfo = null;
    }

    @Override
    public FileDesc.FileData getFileData() {
        return getFileInfo();
    }

    public CachedFileData getFileInfo() {
        if (fileInfo == null)
            fileInfo = new CachedFileData(this);
        return fileInfo;
    }

    /**
     * 写入字节数据，写入被阻止时（删除或溢出处理期间）直接返回 false。
     *
     * @param bytes  待写入的字节数据
     * @param append 是否为写入内容在原文件内容上追加写入
     * @return 是否写入成功
     * @see #delete()
     */
    @Override
    public final boolean writeTo(byte[] bytes, boolean append) {
        // Returns false while writes are blocked; otherwise returns true only if a non-zero byte
        // count was written.
        if (writeBlocked.get()) return false;
        int write;
        if (append) {
            write = getFileInfo().append(bytes);
        } else {
            write = getFileInfo().overwrite(bytes);
        }
        return write != 0;
    }

    public void blockWrites() {
        writeBlocked.set(true);
    }

    private void unblockWrites() {
        writeBlocked.set(false);
    }

    @Override
    public void delete() {
        // Writes are blocked only for the duration of the delete call itself.
        blockWrites();
        FileUtil.delete(getFile());
        unblockWrites();
        reset();
    }

    /**
     * 文件引用为空时将通过 {@link #newFileDesc(boolean)} 创建
     *
     * @return File
     */
    @Override
    public File getFile() {
        // Lazy creation: the first call creates the file on disk and registers the listener.
        if (cachedFile == null) {
            newFileDesc(privateMode);
        }
        return cachedFile;
    }

    /**
     * 是否使用私有目录
     *
     * @return 私有模式时为 true
     */
    @Override
    public boolean isPrivate() {
        return privateMode;
    }

    @Override
    public boolean isDir() {
        return false;
    }

    /**
     * 仅仅通过路径比较判断相等
     *
     * @param o Object
     * @return 路径相等即相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileDescImpl fileInfo1 = (FileDescImpl) o;
        // Compares the cached data, which compares absolute paths.
        return getFileInfo().equals(fileInfo1.getFileInfo());
    }

    @Override
    public int hashCode() {
        return getFileInfo().hashCode();
    }

    @Override
    public String toPath() {
        // The path depends on the mode; for example, name "a.log" in private mode resolves under
        // privateDir.
        return new File(isPrivate() ? privateDir : publicDir, name).getAbsolutePath();
    }

    @Override
    public void registerFileEvent(FileEventListener listener) {
        if (listener != null && observer != null) {
            this.observer.listeners.register(listener);
            // Watching starts when the listener count reaches one.
            if (this.observer.listeners.size() == 1) {
                this.observer.startWatching();
            }
        }
    }

    @Override
    public void unregisterFileEvent(FileEventListener listener) {
        if (listener != null && observer != null) {
            observer.removeListener(listener);
        }
    }

    @Override
    public void setOverflow(FileFinder.FileDescOverflowPolicy policy) {
        this.overflowPolicy = policy;
        if (policy != null) {
            long maxCapacity = policy.maxCapacity();
            CachedFileData fileInfo = getFileInfo();
            // Remaining capacity: with maxCapacity 10240 and a 12000-byte file this is -1760,
            // which triggers overflow handling even if hasOverflow returns false.
            long info = maxCapacity - fileInfo.length();
            if (policy.hasOverflow(fileInfo, info) || info < 0) {
                // Writes stay blocked while onOverFlow and overflow run, so writeTo cannot change
                // the file mid-handling.
                blockWrites();
                policy.onOverFlow(Collections.singletonList(fileInfo));
                policy.overflow(fileInfo);
                unblockWrites();
            }
        }
    }
}
