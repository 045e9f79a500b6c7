/*
 * Adapter that feeds each entry of a FileUtil.list walk into a FileIndex: regular files go to
 * addFile and everything else to addDirectory, both by absolute path.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

import java.io.File;

final class FileIndexWalkCallback implements Streams.Callback {

    final FileIndex index;

    public FileIndexWalkCallback(FileIndex index) {
        this.index = index;
    }

    private void indexEntry(File file) {
        if(file.isFile()) {
            index.addFile(file.getAbsolutePath());
        } else {
            index.addDirectory(file.getAbsolutePath());
        }
    }

    @Override
    public final void callback(Object entry) {
        // The entry is cast to File, so any other type throws ClassCastException.
        indexEntry((File) entry);
    }
}
