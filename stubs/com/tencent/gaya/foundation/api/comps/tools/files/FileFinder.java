// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): the file component's options and its overflow policy type.
package com.tencent.gaya.foundation.api.comps.tools.files;

import com.tencent.gaya.framework.interfaces.IKVOptions;

import java.util.List;

public interface FileFinder {

    /** Decides when files overflow a capacity and what happens to them then. */
    interface FileDescOverflowPolicy {
        long maxCapacity();

        boolean hasOverflow(FileDesc.FileData data, long capacity);

        void onOverFlow(List<FileDesc.FileData> evicted);

        void overflow(FileDesc.FileData data);
    }

    interface Options extends IKVOptions {
        enum Attribute {
            AUTO_INDEX_FILES,
            DIR_NAME,
            LOG_DUMP,
            OVERFLOW_POLICY,
            USE_PRIVATE_DISK
        }

        Options autoIndex(boolean enabled);

        Options directoryName(String name);

        Options logDump(boolean enabled);

        Options overflow(FileDescOverflowPolicy policy);

        Options usePrivateDisk(boolean enabled);
    }
}
