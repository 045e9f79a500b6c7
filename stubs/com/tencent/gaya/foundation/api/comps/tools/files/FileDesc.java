// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): a file or directory the SDK manages, with its cached data and file events.
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.io.File;

public interface FileDesc {

    interface FileData {
        String id();

        long length();

        long lastModifyTime();

        long createTime();

        byte[] toBytes();
    }

    FileDesc addFile(String relativeFileName);

    FileDesc addPath(String relativePath);

    FileDesc newFileDesc(boolean isPrivate);

    void delete();

    boolean writeTo(byte[] data, boolean append);

    boolean isDir();

    boolean isFile();

    boolean isPrivate();

    File getFile();

    FileData getFileData();

    String toPath();

    void setOverflow(FileFinder.FileDescOverflowPolicy policy);

    void registerFileEvent(FileEventListener listener);

    void unregisterFileEvent(FileEventListener listener);
}
