/*
 * Keeps an in-memory count and size index of files and directories, persisted to an index file in
 * JCE form. An index is tied either to a CacheManager (explorerState), whose private and public
 * roots are mounted at load, or to a single custom root. File-system events enter through
 * dispatchEvent and are routed to the add, remove and update methods. Each of these picks its
 * target DiskInfo by the rebuilding flag: privateIndex while rebuildIndex walks the roots,
 * publicIndex otherwise. After a rebuild, privateIndex is copied into publicIndex and written out
 * with a .bak fallback.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.files.jce.DirectoryInfo;
import com.tencent.gaya.foundation.files.jce.DiskInfo;
import com.tencent.gaya.foundation.files.jce.FileInfo;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class FileIndex {

    /**
     * Scratch index filled only while rebuilding is true; rebuildIndex copies its contents into
     * publicIndex at the end.
     */
    final DiskInfo privateIndex;
    /**
     * The live index that loadIndex fills, that gets written to indexFile and that getCurrentUsage
     * reports.
     */
    final DiskInfo publicIndex;

    final File indexFile;

    // 在非 explorerState 模式下使用
    DirectoryDesc customRoot;
    // 正在重建索引
    boolean rebuilding;

    /**
     * A null indexFile throws IllegalArgumentException. explorerState is still null here, so
     * loadIndex mounts no roots for a custom-root index.
     */
    private FileIndex(DirectoryDesc customRoot, File indexFile) {
        if(indexFile == null) {
            throw new IllegalArgumentException("必须指定索引文件");
        }
        this.customRoot = customRoot;
        this.indexFile = indexFile;
        this.privateIndex = new DiskInfo(0, 0, 0, new HashMap<>(), new HashMap<>());
        this.publicIndex = new DiskInfo(0, 0, 0, new HashMap<>(), new HashMap<>());
        loadIndex();
    }

    /**
     * Null for custom-root indexes. When set, findNode, isIndexable, logging and overflow checks
     * all defer to it.
     */
    CacheManager explorerState;

    public FileIndex(int bizId, CacheManager explorer) {
        this.explorerState = explorer;
        // Example: bizId 3 gives "biz_3.file_explorer_index" inside explorer.internalDir.
        this.indexFile = new File(explorer.internalDir, "biz_" + bizId + ".file_explorer_index");
        this.privateIndex = new DiskInfo(0, 0, 0, new HashMap<>(), new HashMap<>());
        this.publicIndex = new DiskInfo(0, 0, 0, new HashMap<>(), new HashMap<>());
        // loadIndex runs last, because it reads into publicIndex and mounts roots into it, which
        // both need the DiskInfo objects above to exist.
        loadIndex();
    }

    private void loadIndex() {
        if(indexFile.exists()) {
            byte[] data = FileUtil.toBytes(indexFile);
            // An empty file leaves publicIndex empty. A missing file is created instead, so the
            // next load finds it and takes this branch.
            if(data.length > 0) {
                // loads from index file
                JceInputStream jceInputStream = new JceInputStream();
                jceInputStream.setServerEncoding("utf-8");
                jceInputStream.wrap(data);
                this.publicIndex.readFrom(jceInputStream);
            }
        } else {
            FileUtil.createFile(indexFile);
        }
        if(explorerState != null) {
            // Only explorer-mode indexes mount roots, private root first and then public.
            mountRoot(explorerState.privateDir);
            mountRoot(explorerState.publicDir);
        }
    }

    private void mountRoot(DirectoryDesc directory) {
        // A root entry is added only when none is keyed by its path yet. An entry that came from
        // the saved index keeps its stored numbers, so re-mounting does not add its length to
        // totalLength a second time.
        DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
        if(diskInfo.subfiles == null) {
            this.publicIndex.subfiles = new HashMap<>();
        }
        if(diskInfo.subDirs == null) {
            this.publicIndex.subDirs = new HashMap<>();
        }

        DirectoryInfo directoryInfo = buildDirectoryInfo(directory);
        DirectoryInfo oldDirInfo = diskInfo.subDirs.get(directory.toPath());
        if(oldDirInfo == null) {//新增
            diskInfo.dirCount += 1;
            diskInfo.totalLength += directoryInfo.totalLength;
            diskInfo.subDirs.put(directory.toPath(), directoryInfo);
        }

        logIndexChange("mountRootDirectoryOnDisk");
    }

    /**
     * The maps are replaced rather than cleared, so anything still holding the old maps keeps
     * their contents.
     */
    public static void resetDiskInfo(DiskInfo diskInfo) {
        diskInfo.dirCount = 0;
        diskInfo.fileCount = 0;
        diskInfo.totalLength = 0;
        diskInfo.subfiles = new HashMap<>();
        diskInfo.subDirs = new HashMap<>();
    }

    /**
     * Recursively mirrors the disk tree under the directory. fileCount and dirCount count only
     * direct children; for example, a folder with two files and one subfolder gets 2 and 1.
     * totalLength comes from the directory's own data length, not from summing its children.
     */
    public final DirectoryInfo buildDirectoryInfo(DirectoryDesc directory) {
        DirectoryInfo directoryInfo = new DirectoryInfo();

// 设置此节点目录 info
        directoryInfo.info = toFileInfo(directory.getData());

// 设置此目录下的文件与子目录 info
        File[] resultFiles = FileUtil.findFiles(directory.getFile(), file -> true);
        directoryInfo.subfiles = new ArrayList<>();
        directoryInfo.subDirs = new ArrayList<>();
        // Entries that are neither a regular file nor a directory are skipped.
        for(File file : resultFiles) {
            if(file.isFile()) {
                directoryInfo.subfiles.add(toFileInfoFromEntry(directory.createFile(file.getName())));
            } else if(file.isDirectory()) {
                directoryInfo.subDirs.add(buildDirectoryInfo(directory.createDir(file.getName())));
            }
        }

        // directoryInfo.fileCount 和 directoryInfo.dirCount 表示直接子文件与子目录数量
        directoryInfo.fileCount = directoryInfo.subfiles.size();
        directoryInfo.dirCount = directoryInfo.subDirs.size();
        directoryInfo.totalLength = directory.getData().length();
        return directoryInfo;
    }

    /**
     * Copies a directory's stats (id as path, length, create and modify times) into the
     * serialisable FileInfo.
     */
    private static FileInfo toFileInfo(DirectoryDesc.FileStats stats) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.path = stats.id();
        fileInfo.length = stats.length();
        fileInfo.createTime = stats.createTime();
        fileInfo.modifyTime = stats.lastModifyTime();
        return fileInfo;
    }

    /**
     * Same copy as the overload above, but from a file descriptor's cached data.
     */
    private static FileInfo toFileInfo(FileDescImpl.CachedFileData data) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.path = data.id();
        fileInfo.length = data.length();
        fileInfo.createTime = data.createTime();
        fileInfo.modifyTime = data.lastModifyTime();
        return fileInfo;
    }

    /**
     * Shared by dispatchEvent. Create and modify also ask explorerState to check overflow after
     * indexing; delete does not.
     */
    final FileEventListener eventListener = new FileEventListener() {
        @Override
        public final void onCreated(String path) {
            // The path is classified by its current state on disk, so a path already gone by the
            // time the event arrives is treated as a file.
            if(new File(path).isDirectory())
                addDirectory(path);
            else
                addFile(path);
            if(explorerState != null) {
                explorerState.overflowPath(path);
            }
        }

        @Override
        public final void onDeleted(String path) {
            // Both removals are tried because a deleted path can no longer be tested for being a
            // directory; only the map that holds the path changes.
            removeDirectoryIndex(path);
            removeFileIndex(path);
        }

        @Override
        public final void onModify(String path) {
            if(new File(path).isDirectory()) {
                updateDirectoryIndex(path);
            } else {
                updateFileIndex(path);
            }
            if(explorerState != null) {
                explorerState.overflowPath(path);
            }
        }
    };

    public final void dispatchEvent(FileEventListener.Event event, String path) {
        // If onEvent reports true, the routing below is skipped for this event.
        if(eventListener.onEvent(event, path)) {
            return;
        }
        // Moves in count as creation, moves out and self-deletion count as deletion, and
        // CLOSE_WRITE counts as modification. Every other event is ignored.
        switch (event) {
            case CREATE:
            case MOVED_TO:
                eventListener.onCreated(path);
                break;
            case DELETE:
            case DELETE_SELF:
            case MOVED_FROM:
            case MOVE_SELF:
                eventListener.onDeleted(path);
                break;
            case CLOSE_WRITE:
                eventListener.onModify(path);
                break;
        }
    }

    private long getFileCount() {
        return this.publicIndex.getFileCount();
    }

    private long getDirCount() {
        return this.publicIndex.getDirCount();
    }

    private long getTotalLength() {
        return this.publicIndex.getTotalLength();
    }

    /**
     * Moves the old index to .bak before writing publicIndex. On success the backup is deleted; on
     * failure it is renamed back so the previous index survives.
     */
    private void saveIndex() {
        File oldBackup = new File(indexFile.getParentFile(), indexFile.getName() + ".bak");
        FileUtil.rename(indexFile, oldBackup);
        if(FileUtil.write(
                indexFile,
                publicIndex.toByteArray("utf-8")
        )) {
            FileUtil.delete(oldBackup);
        } else {
            FileUtil.rename(oldBackup, indexFile);
        }
    }

    private void rebuildIndex() {
        resetDiskInfo(privateIndex);
        // 将 exporer 使用的存储空间强制重新索引, 结果以私有的硬盘记录
        rebuilding = true;
        final FileIndexWalkCallback walkCallback = new FileIndexWalkCallback(this);
        if(explorerState != null) {
            FileUtil.list(
                    new File(explorerState.privateDir.toPath()),
                    null,
                    walkCallback
            );
            FileUtil.list(
                    new File(explorerState.publicDir.toPath()),
                    null,
                    walkCallback
            );
        }
        if(customRoot != null) {
            FileUtil.list(
                    new File(customRoot.toPath()),
                    null,
                    walkCallback
            );
        }

        // 把私有数据保存, 读到公共索引中
        JceInputStream jceInputStream = new JceInputStream();
        jceInputStream.setServerEncoding("utf-8");
        // Copies privateIndex by serialising and re-reading it, so publicIndex gets its own
        // objects rather than sharing them with the scratch index.
        jceInputStream.wrap(privateIndex.toByteArray("utf-8"));
        // Cleared first so publicIndex ends up holding only what the walk found.
        resetDiskInfo(publicIndex);
        publicIndex.readFrom(jceInputStream);
        File oldIndexFile = new File(indexFile.getParentFile(), indexFile.getName() + ".bak");
        FileUtil.rename(indexFile, oldIndexFile);
        if(FileUtil.write(indexFile, publicIndex.toByteArray("utf-8"))) {
            FileUtil.delete(oldIndexFile);
        } else {
            FileUtil.rename(oldIndexFile, indexFile);
        }
        // Cleared only after the file is written, so events arriving during the rebuild land in
        // privateIndex.
        rebuilding = false;
    }

    /**
     * Explorer mode delegates to CacheManager. In custom-root mode, the root path itself maps to
     * customRoot and any other path goes through customRoot.createDir.
     */
    public final DirectoryDesc findNode(String path) {
        return explorerState != null ?
                explorerState.createDirectory(path) :
                customRoot.toPath().equals(path) ? customRoot : customRoot.createDir(path);
    }

    public final void addFile(String path) {
        DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
        if(!isIndexable(path)) {
            return;
        }
        File file = new File(path);
        FileDescImpl fileDesc = findNode(file.getParent()).createFile(file.getName());
        FileInfo fileInfo = toFileInfoFromEntry(fileDesc);
        FileInfo oldFileInfo = diskInfo.subfiles.get(path);
        // Example: an indexed 100-byte file now at 150 bytes takes this else branch, so
        // totalLength goes −100 then +150 (net +50) and fileCount stays the same. A new 150-byte
        // file adds 1 to fileCount and 150 to totalLength.
        if (oldFileInfo == null) {//新增
            diskInfo.fileCount += 1;
        } else {//修改
            diskInfo.totalLength -= oldFileInfo.length;
        }
        diskInfo.totalLength += fileInfo.length;
        diskInfo.subfiles.put(path, fileInfo);
        logIndexChange("addFileIndex");
    }

    private void removeFileIndex(String path) {
        DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
        // An unknown path changes nothing apart from the log line.
        FileInfo oldFileInfo = diskInfo.subfiles.get(path);
        if (oldFileInfo != null) {
            diskInfo.fileCount--;
            diskInfo.subfiles.remove(path);
            diskInfo.totalLength -= oldFileInfo.length;
        }
        logIndexChange("deleteFileIndex");
    }

    private void updateFileIndex(String path) {
        DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
        if(isIndexable(path)) {
            File file = new File(path);
            FileDescImpl fileDesc = findNode(file.getParent()).createFile(file.getName());
            FileInfo fileInfo = toFileInfoFromEntry(fileDesc);
            // Unlike addFile, fileCount is never incremented here, even when the path was not yet
            // in the map.
            FileInfo oldFileInfo = diskInfo.subfiles.get(path);
            if (oldFileInfo != null) {//修改
                diskInfo.totalLength -= oldFileInfo.length;
            }
            diskInfo.totalLength += fileInfo.length;
            diskInfo.subfiles.put(path, fileInfo);
        }
        logIndexChange("updateFileIndex:" + isIndexable(path));
    }

    public final void addDirectory(String path) {
        DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
        if(!isIndexable(path)) {
            return;
        }
        File file = new File(path);
        DirectoryInfo directoryInfo = buildDirectoryInfo(findNode(file.getParent()).createDir(file.getName()));
        DirectoryInfo oldDirInfo = diskInfo.subDirs.get(path);
        // Directories only move dirCount here; totalLength is left as is, unlike in mountRoot.
        if(oldDirInfo == null) {//新增
            diskInfo.dirCount += 1;
        }
        diskInfo.subDirs.put(path, directoryInfo);
        logIndexChange("addDirectoryIndex");
    }

    private void removeDirectoryIndex(String path) {
        DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
        DirectoryInfo oldDirInfo = diskInfo.subDirs.get(path);
        if(oldDirInfo != null) {
            diskInfo.dirCount--;
            diskInfo.subDirs.remove(path);
        }
        logIndexChange("deleteDirectoryIndex");
    }

    private void updateDirectoryIndex(String path) {
        DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
        if(isIndexable(path)) {
            File file = new File(path);
            DirectoryInfo directoryInfo = buildDirectoryInfo(findNode(file.getParent()).createDir(file.getName()));
            // Replaces the entry without touching dirCount, whether or not it existed before.
            diskInfo.subDirs.put(path, directoryInfo);
        }
        logIndexChange("updateDirectoryIndex");
    }

    /**
     * A path must be non-empty and exist on disk. In explorer mode it must also be private or
     * start with the public root's path. In custom-root mode it must start with customRoot's path.
     * With neither, existence alone is enough.
     */
    public final boolean isIndexable(String path) {
        if(explorerState != null) {
            return !TextUtils.isEmpty(path) && FileUtil.exists(path) && ( // 如果文件在应用内私有目录下, 应该被索引
                    explorerState.isPrivatePath(path) || // 如果文件在应用外公共空间, 此文件被创建
                            !TextUtils.isEmpty(path) && path.startsWith(explorerState.publicDir.toPath())
            );
        } else  if(customRoot != null) {
            return !TextUtils.isEmpty(path) && FileUtil.exists(path) && path.startsWith(customRoot.toPath());
        }
        return !TextUtils.isEmpty(path) && FileUtil.exists(path);
    }

    public final void logIndexChange(String operate) {
        CacheManager state = getExplorerState(this);
        // Logs only when explorerState exists and reports log dumping on, and it dumps whichever
        // DiskInfo is currently active.
        if(state != null && state.isLogDump()) {
            DiskInfo diskInfo = this.rebuilding ? this.privateIndex : this.publicIndex;
            diskInfo.display(new StringBuilder(), 10);
            Log.i(CommonLogTags.FILE_EXPLORER.name(), operate + " : " + diskInfo);
        }
    }

    private static CacheManager getExplorerState(FileIndex index) {
        return index.explorerState;
    }

    /**
     * Converts the descriptor's cached file data into a FileInfo for the index maps.
     */
    public static FileInfo toFileInfoFromEntry(FileDescImpl data) {
        return toFileInfo(data.getFileInfo());
    }
}
