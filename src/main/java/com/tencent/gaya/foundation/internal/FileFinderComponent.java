/*
 * Exposes the SDK's file lookup service. onCreated reads the business options and builds the
 * shared CacheManager held in state, rooted at a custom directory when one is set and exists on
 * disk. It then applies any overflow policy and starts a FileMigrator. Every other accessor goes
 * through state, so onCreated must run first. The Data, Download, Log and Temp folders all hang
 * off the private or public root chosen by usePrivateDisk. Migration goes to FileMigrator, and
 * shared-preference access goes to a new FileSharePreferImpl.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.List;

@SDKCompRefer(interfaceCls = SDKFileFinder.class, optionsClasses = {FileFinderOptions.class})
public class FileFinderComponent extends StatelessComponent implements SDKFileFinder {

    // Null until onCreated assigns it, so any accessor that dereferences it fails before then.
    private CacheManager state;
    private FileMigrator migrator;
    // Read once from USE_PRIVATE_DISK in onCreated; it picks which root getSdkDirRoot returns.
    private boolean usePrivateDisk;

    @Override
    public FileDesc asDirectoryDesc(String byPath) {
        return state.createDirectory(byPath);
    }

    @Override
    public FileDesc asFileDesc(String byPath) {
        DirectoryDesc desc = state.publicDir;
        // Paths that state classifies as private get descriptors from privateDir; every other
        // path, including one outside both roots, falls to publicDir.
        if(state.isPrivatePath(byPath)) {
            desc = state.privateDir;
        }
        return desc.createFile(byPath);
    }

    @Override
    public long getCurrentUsage() {
        // Reports 0 when state holds no index. Otherwise only publicIndex is counted, never the
        // scratch privateIndex used during a rebuild.
        return state.index != null ? state.index.publicIndex.getTotalLength() : 0;
    }

    @Override
    public FileSharePrefer getFileSharePrefer(String work) {
        // A new wrapper is built on each call, using the component's mContext as the Android
        // Context.
        return new FileSharePreferImpl(mContext, work);
    }

    @Override
    public long getMaxCapacity() {
        return state.overflowCapacity;
    }

    @Override
    public FileDesc getSdkDirData() {
        return getSdkDirRoot().addPath("Data");
    }

    @Override
    public FileDesc getSdkDirDownload() {
        return getSdkDirRoot().addPath("Download");
    }

    @Override
    public FileDesc getSdkDirLog() {
        return getSdkDirRoot().addPath("Log");
    }

    @Override
    public FileDesc getSdkDirRoot() {
        // Example: with USE_PRIVATE_DISK true, getSdkDirLog returns privateDir with "Log"
        // appended.
        return usePrivateDisk ? state.privateDir : state.publicDir;
    }

    @Override
    public FileDesc getSdkDirTemp() {
        return getSdkDirRoot().addPath("Temp");
    }

    @Override
    public void migrateFile(String fromPath, String toPath, MigrationListener listener) {
        // A null listener is replaced by a no-op, so the migrator always receives a non-null
        // callback.
        final MigrationListener finalListener = listener == null ?
                (workPath, workValues) -> ignoreMigration(workPath, workValues) : listener;
        migrator.startMigration(fromPath, toPath, finalListener);
    }

    private static void ignoreMigration(List<String> workPath, String workValue) {
        //ignore...
    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        final BizOptions options = context.getOptions();
        final String customRootDir = options.getStringValue(SDKOptions.GlobalOptions.Attribute.CUSTOM_ROOT_DIR);
        // Without DIR_NAME the name is derived from the business id; for bizId 7 it becomes
        // "sdk_7".
        final String dirName = options.getStringValue(FileFinder.Options.Attribute.DIR_NAME, "sdk_" + context.getBizId());
        usePrivateDisk = options.getBoolValue(FileFinder.Options.Attribute.USE_PRIVATE_DISK);
        // Auto-indexing defaults to true when the option is absent.
        final boolean autoIndex = options.getValue(FileFinder.Options.Attribute.AUTO_INDEX_FILES, boolean.class, true);
        final FileFinder.FileDescOverflowPolicy policy = options.getValue(FileFinder.Options.Attribute.OVERFLOW_POLICY, FileFinder.FileDescOverflowPolicy.class);

        // The custom root is used only when it is non-empty and already exists. Otherwise the
        // constructor without a root is used, with no error raised.
        if(!TextUtils.isEmpty(customRootDir) && FileUtil.exists(customRootDir)) {
            state = new CacheManager(
                    context,
                    customRootDir,
                    dirName,
                    autoIndex
            );
        } else {
            state = new CacheManager(
                    context,
                    dirName,
                    autoIndex
            );
        }
        // The policy is only overridden when the option was given, so CacheManager's own default
        // stays otherwise.
        if(policy != null) {
            state.setOverflowPolicy(policy);
        }

        // The migrator is created after state and scheduled immediately, at the end of setup.
        migrator = new FileMigrator(context);
        migrator.scheduleMigration();
    }
}
