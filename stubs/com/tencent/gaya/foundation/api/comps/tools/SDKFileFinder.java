// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): the files component: the SDK's directories, file stores and migrations.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.files.FileDesc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;

@SDKComp
public interface SDKFileFinder extends Component, FileFinder {
    FileDesc asDirectoryDesc(String byPath);

    FileDesc asFileDesc(String byPath);

    long getCurrentUsage();

    long getMaxCapacity();

    FileSharePrefer getFileSharePrefer(String work);

    FileDesc getSdkDirRoot();

    FileDesc getSdkDirData();

    FileDesc getSdkDirDownload();

    FileDesc getSdkDirLog();

    FileDesc getSdkDirTemp();

    void migrateFile(String fromPath, String toPath, MigrationListener listener);
}
