/*
 * Moves files from an older storage layout into a new one and reports where leftover files would
 * go, doing all file work as jobs on the SDK's Scheduled worker. startMigration checks its
 * arguments. A job then copies each legacy file under an exclusive file lock, deletes the source
 * once the write succeeds, and passes the listener the source paths that failed. scheduleMigration
 * instead lists top-level entries of the app's internal and external files directories that lie
 * outside the configured directory, and only logs a suggested destination for each. The configured
 * directory name serves throughout as a substring test for paths already in the new layout, and
 * the business id selects the suggestion rules.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.internal.StoragePaths.MigrationPaths;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

public final class FileMigrator {
    private static final LogTags LOG_TAG = CommonLogTags.FILE_MIGRATION;

    public final SDKJobs jobs;
    private final SDKLog log;
    private final String dirName;
    private final Context context;
    private final int bizId;
    private static final String MIGRATION_PREFIX = "Migration suggestion, ";
    /**
     * Bounds how long moveFile retries tryLock on the source. The clock starts before the source
     * is opened, so a copy not locked within 500 ms returns false.
     */
    private final long lockTimeoutMillis = 500L;
    /**
     * Set by startMigration. Each job reports to the listener passed with its own call.
     */
    public MigrationListener listener;

    /**
     * Takes the job scheduler, logger, configured directory name, Android context and business id
     * from the SDK context. dirName is later matched as a substring, so any path containing it
     * counts as already migrated.
     */
    public FileMigrator(final SDKContext context) {
        jobs = context.getComponent(SDKJobs.class);
        log = context.getComponent(SDKLog.class);
        this.dirName = context.getOptions().getStringValue(FileFinder.Options.Attribute.DIR_NAME);
        this.context = context.getContext();
        this.bizId = context.getBizId();
    }

    /**
     * Lists and logs only; nothing is moved. The work runs as a job on the Scheduled worker.
     */
    void scheduleMigration() {
        jobs.newJob(new Runnable() {
            @Override
            public void run() {
                final List<String> allFiles = collectAppFiles(FileMigrator.this);
                logMigrationSuggestionsFor(FileMigrator.this, allFiles);
            }
        }).postTo(jobs.get(JobWorker.Type.Scheduled));
    }

    /**
     * Either notifies at once with a null list, or posts the move as a job and notifies
     * afterwards. The immediate case covers an empty path argument or a legacy path that does not
     * exist. The later call passes the source paths that could not be moved, which is an empty
     * list when all moves succeed.
     */
    void startMigration(
                final String legacyPath,
                final String expectPath,
                final MigrationListener listener) {
        // Stored before validation, so getListener returns this listener even when the call ends
        // early.
        this.listener = listener;
        if (TextUtils.isEmpty(legacyPath)
                    || TextUtils.isEmpty(expectPath)
                    || !new File(legacyPath).exists()) {
            listener.migrationNotify(null, legacyPath);
            return;
        }
        jobs.newJob(new Runnable() {
            @Override
            public void run() {
                final List<String> backups = migratePath(FileMigrator.this, legacyPath, expectPath);
                listener.migrationNotify(backups, legacyPath);
            }
        }).postTo(jobs.get(JobWorker.Type.Scheduled));
    }

    /**
     * Returns the listener from the most recent startMigration call, or null before any call.
     */
    public static MigrationListener getListener(FileMigrator fileMigrator) {
        return fileMigrator.listener;
    }

    /**
     * A legacy directory whose absolute path lacks dirName first goes through deleteDir. A single
     * file is moved straight to expectPath. A directory tree is moved file by file, with
     * legacyPath replaced by expectPath in each path. The returned entries are source paths whose
     * move failed.
     */
    public static List<String> migratePath(FileMigrator fileMigrator,
                                            final String legacyPath, final String expectPath) {
        List<String> failures = new ArrayList<>();
        final File file = new File(legacyPath);
        if (file.exists() && file.isDirectory() && !file.getAbsolutePath().contains(fileMigrator.dirName)) {
            fileMigrator.deleteDir(file);
        }
        // True both when the path vanished before the job ran and when deleteDir removed the
        // directory. In either case there is nothing to move.
        if (!file.exists()) {
            return failures;
        }
        if (!file.isDirectory()) {
            if (!fileMigrator.moveFile(legacyPath, expectPath)) {
                failures.add(legacyPath);
            }
            return failures;
        }
        fileMigrator.migrateDirectory(legacyPath, file, expectPath, failures);
        return failures;
    }

    /**
     * Produces the same listing as collectAppFiles. The returned list holds every collected path.
     */
    private List<String> listAppFiles() {
        List<String> failures = new ArrayList<>();
        collectFiles(context.getFilesDir(), failures);
        collectFiles(context.getExternalFilesDir(null), failures);
        return failures;
    }

    /**
     * Collects only the direct children, both files and directories, of the internal files
     * directory and of the external one. getExternalFilesDir can return null, and collectFiles
     * skips that case.
     */
    public static List<String> collectAppFiles(FileMigrator fileMigrator) {
        final List<String> failures = new ArrayList<>();
        fileMigrator.collectFiles(fileMigrator.context.getFilesDir(), failures);
        fileMigrator.collectFiles(fileMigrator.context.getExternalFilesDir(null), failures);
        return failures;
    }

    /**
     * Instance counterpart of migratePath, with the same steps and the same result.
     */
    private List<String> migrateAndCollect(final String legacyPath, final String expectPath) {
        List<String> failures = new ArrayList<>();
        final File file = new File(legacyPath);
        if (file.exists() && file.isDirectory() && !file.getAbsolutePath().contains(dirName)) {
            deleteDir(file);
        }
        if (!file.exists()) {
            return failures;
        }
        if (!file.isDirectory()) {
            if (!moveFile(legacyPath, expectPath)) {
                failures.add(legacyPath);
            }
            return failures;
        }
        migrateDirectory(legacyPath, file, expectPath, failures);
        return failures;
    }

    /**
     * Moves a file by reading the whole source into memory and writing it to destPath. Returns
     * false if the source is missing, the destination cannot be created, no lock is obtained in
     * time, or the read or write fails. The source is deleted only after a successful write.
     */
    private boolean moveFile(String originPath, String destPath) {
        final File originFile = new File(originPath);
        if (!originFile.exists()) {
            return false;
        }
        final File to = new File(destPath);
        // The destination file must exist before the copy. If creating it fails, the method
        // returns false and leaves the source untouched.
        if (!FileUtil.createFile(to)) {
            return false;
        }

        byte[] bytes = null;
        long start = System.currentTimeMillis();

        boolean isGetLock = true;
        RandomAccessFile raf = null;
        FileChannel fc = null;
        FileLock lock = null;

        ByteArrayOutputStream  bos = null;
        try {
            // Opened read-write because FileChannel.tryLock takes an exclusive lock, which needs a
            // channel open for writing.
            raf = new RandomAccessFile(originFile, "rw");
            bos = new ByteArrayOutputStream();
            fc = raf.getChannel();

            //尝试获取文件锁，获取锁成功之后再读文件，读完就释放文件锁。
            buffer :
            while (true) {
                // An exception or a null lock from tryLock loops again. Once 500 ms have passed,
                // the copy is abandoned.
                if ((System.currentTimeMillis() - start) > lockTimeoutMillis) {
                    isGetLock = false;
                } else {
                    try {
                        // Returns null when another process holds an overlapping lock. Throws
                        // OverlappingFileLockException when this JVM already holds one.
                        lock = fc.tryLock();
                    } catch (Exception e) {
                        log.e(LOG_TAG, "other thread get the lock, current thread: " + Thread.currentThread().getName());
                        continue;
                    }
                    if (lock == null) {
                        continue;
                    }
                }

                if (!isGetLock) {
                    log.e(LOG_TAG, "get file lock fail, migration failure.");
                    return false;
                }

                // Reads from position 0 to end of file in 1 KB chunks. For example, a 2,500-byte
                // file takes reads of 1024, 1024 and 452 bytes.
                byte[] buf = new byte[1024];
                int tmp = -1;
                while ((tmp = raf.read(buf)) != -1) {
                    bos.write(buf, 0, tmp);
                }
                bytes = bos.toByteArray();
                if (lock != null) {
                    lock.release();
                }
                fc.close();
                break buffer;
            }

        } catch (FileNotFoundException e) {
            // bytes stays null here, so result below is false and the destination created above is
            // deleted.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the lock-timeout return, so the source handle is
            // closed even when the copy is abandoned.
            if (null != bos) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != raf) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // write the bytes to file, then delete src file on success or dest file on failure
        final boolean result = bytes != null && FileUtil.write(to, bytes);
        // A failed source delete still counts as success; the flag is only logged, and the
        // original remains next to its copy.
        if (result) {
            boolean delete = originFile.delete();
            log.i(LOG_TAG, "migration success, delete src file: " + originPath + ", " + delete);
        } else if (to.exists()) {
            boolean delete = to.delete();
            log.i(LOG_TAG, "migration failure, delete dest file: " + destPath + ", " + delete);
        }
        return result;
    }

    /**
     * For each path, builds a suggested target by rewriting the matched fragment into
     * files/<dirName>/Log or /Data. String.replace rewrites every occurrence of that fragment.
     * Example with bizId 1 and dirName X: …/files/logs/a.txt becomes …/files/X/Log/a.txt. Any
     * bizId other than 1 or 2 leaves the suggestion empty. Only a log line is produced.
     */
    public static void logMigrationSuggestionsFor(FileMigrator migrator, List<String> failures) {
        for (String from : failures) {
            String to = "";
            switch (migrator.bizId) {
                case 1:
                    if (from.contains(MigrationPaths.LOG_PATH)) {
                        to = from.replace(MigrationPaths.LOG_PATH,
                                            MigrationPaths.ROOT + File.separatorChar + migrator.dirName + StoragePaths.LOG_DIR);
                    } else if (from.contains(MigrationPaths.DATA_PATH)) {
                        to = from.replace(MigrationPaths.DATA_PATH,
                                            MigrationPaths.ROOT + File.separatorChar + migrator.dirName + StoragePaths.DATA_DIR);
                    } else {
                        // Falls back to the bare "files" fragment, so …/files/cache.db becomes
                        // …/files/X/Data/cache.db.
                        to = from.replace(MigrationPaths.ROOT,
                                            MigrationPaths.ROOT + File.separatorChar + migrator.dirName + StoragePaths.DATA_DIR);
                    }
                    break;
                // There is no data branch here. …/files/data/a goes through the fallback and
                // becomes …/files/X/Data/data/a.
                case 2:
                    if (from.contains(MigrationPaths.LOG_PATH)) {
                        to = from.replace(MigrationPaths.LOG_PATH,
                                            MigrationPaths.ROOT + File.separatorChar + migrator.dirName + StoragePaths.LOG_DIR);
                    } else {
                        to = from.replace(MigrationPaths.ROOT,
                                            MigrationPaths.ROOT + File.separatorChar + migrator.dirName + StoragePaths.DATA_DIR);
                    }
                    break;
            }
            migrator.log.d(LOG_TAG, MIGRATION_PREFIX + "from: " + from + ", to: " + to);
        }
    }

    /**
     * 递归删除子目录，然后删除该目录本身
     * @param dir 将要删除的文件目录
     */
    private void deleteDir(File dir) {
        // Recursion only enters entries already confirmed to be existing directories.
        File[] subFiles = dir.listFiles();
        for (File file : subFiles) {
            if (file.exists() && file.isDirectory()) {
                deleteDir(file);
            }
        }
        // Plain files are never deleted here. File.delete removes a directory only when it is
        // empty, so a directory still holding files survives and the logged flag is false.
        final boolean delete = dir.delete();
        log.i(LOG_TAG, "delete dir: " + dir.getAbsolutePath() + ", " + delete);
    }

    /**
     * Adds absolute paths of immediate children only. It skips any path containing dirName, so the
     * new layout itself is not reported.
     */
    private void collectFiles(File dir, List<String> container) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        for(File child : children) {
            if (child.exists() && !child.getAbsolutePath().contains(dirName)) {
                container.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * Recurses depth-first and builds each file's destination by replacing from with to in its
     * absolute path. Example: from /a/old and to /a/new turn /a/old/x/y.db into /a/new/x/y.db. A
     * directory with no entries is deleted. A non-empty directory is kept even after its files
     * have moved.
     */
    private void migrateDirectory(final String from, final File dir, final String to,
                                  List<String> writeFailures) {
        final File[] subFiles = dir.listFiles();
        if (subFiles == null || subFiles.length == 0) {
            boolean delete = dir.delete();
            log.i(LOG_TAG, "no sub file, delete src file: " + dir.getAbsolutePath() + ", " + delete);
            return;
        }
        for (File subFile : subFiles) {
            if (subFile.isDirectory()) {
                migrateDirectory(from, subFile, to, writeFailures);
                continue;
            }
            final String backup = subFile.getAbsolutePath();
            final String replace = backup.replace(from, to);
            if (!moveFile(backup, replace)) {
                writeFailures.add(backup);
            }
        }
    }

    /**
     * Instance counterpart of logMigrationSuggestionsFor, applying the same per-bizId rewriting.
     */
    private void logMigrationSuggestions(List<String> failures) {
        for (String from : failures) {
            String to = "";
            switch (bizId) {
                case 1:
                    if (from.contains(MigrationPaths.LOG_PATH)) {
                        to = from.replace(MigrationPaths.LOG_PATH,
                                            MigrationPaths.ROOT + File.separatorChar + dirName + StoragePaths.LOG_DIR);
                    } else if (from.contains(MigrationPaths.DATA_PATH)) {
                        to = from.replace(MigrationPaths.DATA_PATH,
                                            MigrationPaths.ROOT + File.separatorChar + dirName + StoragePaths.DATA_DIR);
                    } else {
                        to = from.replace(MigrationPaths.ROOT,
                                            MigrationPaths.ROOT + File.separatorChar + dirName + StoragePaths.DATA_DIR);
                    }
                    break;
                case 2:
                    if (from.contains(MigrationPaths.LOG_PATH)) {
                        to = from.replace(MigrationPaths.LOG_PATH,
                                            MigrationPaths.ROOT + File.separatorChar + dirName + StoragePaths.LOG_DIR);
                    } else {
                        to = from.replace(MigrationPaths.ROOT,
                                            MigrationPaths.ROOT + File.separatorChar + dirName + StoragePaths.DATA_DIR);
                    }
                    break;
            }
            log.d(LOG_TAG, MIGRATION_PREFIX + "from: " + from + ", to: " + to);
        }
    }
}
