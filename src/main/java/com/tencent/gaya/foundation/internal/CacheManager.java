/*
 * Roots a file cache in two trees, one under the app's internal files directory and one under an
 * external directory, each optionally narrowed to the same subdirectory, and exposes them as a
 * private and a public DirectoryDesc. Path-based calls go to the private tree when the path starts
 * with its root and to the public tree otherwise. An optional FileIndex receives file events.
 * After setOverflowPolicy, a scheduled job rebuilds that index and then pushes the policy down to
 * both trees, which evicts files over capacity. checkOverflow tests single files against the
 * capacity left after the index's recorded total.
 */
package com.tencent.gaya.foundation.internal;

import com.qq.taf.jce.JceInputStream;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.File;
import java.util.List;

public final class CacheManager {

    public CacheManager(SDKContext context, String subDir, boolean enableIndex) {
        this(context, null, subDir, enableIndex);
    }

    /**
     * The external root is the given directory only when it is non-empty and already exists;
     * otherwise the app's external files directory is used. Both DirectoryDesc instances get an
     * empty name, so their paths are the sub-directories themselves: privateDir resolves under
     * internalSubDir and publicDir under externalSubDir.
     */
    public CacheManager(SDKContext context, String externalDataDir, String subDir, boolean enableIndex) {
        this.context = context;
        internalDir = context.getContext().getFilesDir();
        externalDir = !TextUtils.isEmpty(externalDataDir) && FileUtil.exists(externalDataDir) ? new File(externalDataDir) : context.getContext().getExternalFilesDir(null);
        indexEnabled = enableIndex;
        context.getOptions().isDebug();
        if (!TextUtils.isEmpty(subDir)) {
            externalSubDir = new File(externalDir, subDir);
            internalSubDir = new File(internalDir, subDir);
        } else {
            externalSubDir = externalDir;
            internalSubDir = internalDir;
        }
        privateDir = new DirectoryDesc(this, externalSubDir, internalSubDir, "", true);
        publicDir = new DirectoryDesc(this, externalSubDir, internalSubDir, "", false);

        // Without an index, dispatchEvent drops events, persistOverflow only applies the policy,
        // and checkOverflow counts the used total as zero.
        if (enableIndex) index = new FileIndex(context.getBizId(), this);
    }

    private final SDKContext context;

    final File internalDir;

    private final File externalDir;

    private final boolean indexEnabled;

    private final File externalSubDir;

    private final File internalSubDir;

    final DirectoryDesc privateDir;

    final DirectoryDesc publicDir;

    FileIndex index;

    private File getInternalDir() {
        return internalDir;
    }

    private File getExternalDir() {
        return externalDir;
    }

    private DirectoryDesc getPrivateDir() {
        return privateDir;
    }

    private DirectoryDesc getPublicDir() {
        return publicDir;
    }


    /**
     * Compares against the absolute path of the private root, so a relative path never matches and
     * falls to the public tree.
     */
    public boolean isPrivatePath(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith(privateDir.toPath());
    }

    private boolean isPublicPath(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith(publicDir.toPath());
    }

    public DirectoryDesc createDirectory(String relativePath) {
        DirectoryDesc target = publicDir;
        if (isPrivatePath(relativePath)) {
            target = privateDir;
        }
        return target.createDir(relativePath);
    }

    private FileDescImpl createCacheFile(String relativePath) {
        DirectoryDesc target = publicDir;
        if (isPrivatePath(relativePath)) {
            target = privateDir;
        }
        return target.createFile(relativePath);
    }

    public boolean isLogDump() {
        return context.getOptions().getBoolValue(FileFinder.Options.Attribute.LOG_DUMP);
    }

    public void dispatchEvent(FileEventListener.Event event, String path) {
        // Reads the field once so the null check and the call use the same reference.
        FileIndex index = this.index;
        if (index != null) index.dispatchEvent(event, path);
    }

    /**
     * Policy last passed to setOverflowPolicy. A DirectoryDesc holding this same object skips its
     * own per-file checks on events, and overflowPath checks against it.
     */
    FileFinder.FileDescOverflowPolicy maxCapacity;

    /**
     * maxCapacity() of that policy, read once when the policy is set.
     */
    long overflowCapacity;

    private FileFinder.FileDescOverflowPolicy getOverflowPolicy() {
        return maxCapacity;
    }

    /**
     * A null policy is ignored and leaves any earlier one in place. The index rebuild and the
     * eviction are posted as a job to the scheduled worker rather than run here.
     */
    public void setOverflowPolicy(FileFinder.FileDescOverflowPolicy overflowPolicy) {
        if (overflowPolicy == null) {
            return;
        }
        this.maxCapacity = overflowPolicy;
        this.overflowCapacity = overflowPolicy.maxCapacity();
        SDKJobs jobs = context.getComponent(SDKJobs.class);
        Streams.Callback<List> callback = list -> overflowAll(overflowPolicy, list);
        jobs.newJob(() -> {
            persistOverflow(overflowPolicy);
        }).postTo(JobWorker.Type.Scheduled);
    }

    /**
     * Rebuild order: clear privateIndex's disk info, flag rebuilding, and walk the explorer's
     * private and public roots and any custom root into privateIndex. Then copy privateIndex into
     * publicIndex by serializing it to UTF-8 bytes and reading them back.
     */
    private void persistOverflow(FileFinder.FileDescOverflowPolicy persistFlush) {
        FileIndex index = this.index;
        if (index != null) {
            FileIndex.resetDiskInfo(index.privateIndex);
            index.rebuilding = true;
            FileIndexWalkCallback privateWalker = new FileIndexWalkCallback(index);
            if (index.explorerState != null) {
                FileUtil.list(new File(index.explorerState.privateDir.toPath()), null, privateWalker);
                FileUtil.list(new File(index.explorerState.publicDir.toPath()), null, privateWalker);
            }
            if (index.customRoot != null) {
                FileUtil.list(new File(index.customRoot.toPath()), null, privateWalker);
            }
            JceInputStream inputStream = new JceInputStream();
            inputStream.setServerEncoding("utf-8");
            inputStream.wrap(index.privateIndex.toByteArray("utf-8"));
            FileIndex.resetDiskInfo(index.publicIndex);
            index.publicIndex.readFrom(inputStream);
            // The old index file is moved to a .bak sibling before writing. On success the backup
            // is deleted; after a failed write it is renamed back, so the previous index survives.
            File backup = new File(index.indexFile.getParentFile(), index.indexFile.getName() + ".bak");
            FileUtil.rename(index.indexFile, backup);
            if (FileUtil.write(index.indexFile, index.publicIndex.toByteArray("utf-8"))) {
                FileUtil.delete(backup);
            } else {
                FileUtil.rename(backup, index.indexFile);
            }
            index.rebuilding = false;
        }
        // Runs whether or not an index exists; each tree evicts against the full capacity on its
        // own.
        publicDir.setOverflow(persistFlush);
        privateDir.setOverflow(persistFlush);
    }

    public void checkOverflow(FileFinder.FileDescOverflowPolicy flush, String path) {
        // Only existing regular files are checked; a null policy, a directory or a missing path
        // returns at once.
        if (flush == null) {
            return;
        }
        File overflow = new File(path);
        if (!overflow.isFile()) {
            return;
        }
        // Resolving through createDirectory makes a parent under the private root yield a private
        // descriptor, and a descriptor already known at that path is reused.
        FileDescImpl checkedFile = createDirectory(overflow.getParent()).createFile(overflow.getName());
        FileDescImpl.CachedFileData cachedFileData = checkedFile.getFileInfo();

        FileIndex index = this.index;
        long diskCapacity = index != null ? index.publicIndex.getTotalLength() : 0;
        // Capacity left is the policy maximum minus the index total, clamped at zero: with a
        // maximum of 100 and 120 recorded, left is 0, not -20.
        long remain = flush.maxCapacity() - diskCapacity;
        long left = remain >= 0 ? remain : 0;
        if (flush.hasOverflow(cachedFileData, left)) {
            flush.overflow(cachedFileData);
        }
    }

    private long getMaxCapacity() {
        return overflowCapacity;
    }

    private long getIndexLength() {
        FileIndex index = this.index;
        return index != null ? index.publicIndex.getTotalLength() : 0;
    }

    /**
     * Checks a file against the policy from setOverflowPolicy; before any policy is set this does
     * nothing.
     */
    public void overflowPath(String file) {
        checkOverflow(maxCapacity, file);
    }

    /**
     * Casts each element to FileData and hands it to the policy's overflow; a null list does
     * nothing.
     */
    private static void overflowAll(FileFinder.FileDescOverflowPolicy p, List list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            p.overflow((FileDesc.FileData) list.get(i));
        }
    }

    private boolean isIndexEnabled() {
        return indexEnabled;
    }

}
