/*
 * Callbacks for an APK download: start, progress, failure, or success with the file.
 */
package com.t3.upgrade.callback;

import java.io.File;

public interface IDownloadListener {
    void updateDownloadProgress(int progress);

    void onDownloadFailure();

    void onDownloadSuccess(File apkFile);

    void onDownloadStart();
}
