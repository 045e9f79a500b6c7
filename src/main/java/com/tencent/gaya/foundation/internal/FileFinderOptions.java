/*
 * Builder for the file finder's options. Each setter stores one typed attribute in a
 * KVMap.KeyValues and returns this for chaining, and data() returns that same store object.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.KVMap;

public final class FileFinderOptions implements FileFinder.Options {

    private final KVMap.KeyValues values = new KVMap.KeyValues();

    /**
     * Seeds the defaults: auto-indexing on, private disk off, log dump off. Directory name and
     * overflow policy stay unset until their setters are called.
     */
    public FileFinderOptions() {
        // defaults
        autoIndex(true);
        usePrivateDisk(false);
        logDump(false);
    }

    @Override
    public final FileFinder.Options autoIndex(boolean enabled) {
        // A later call with the same attribute goes through addValue again, so what a reader sees
        // depends on how KeyValues handles repeated keys.
        values.addValue(FileFinder.Options.Attribute.AUTO_INDEX_FILES, boolean.class, enabled);
        return this;
    }

    @Override
    public final KVMap.KeyValues data() {
        return values;
    }

    @Override
    public final FileFinder.Options directoryName(String name) {
        values.addValue(FileFinder.Options.Attribute.DIR_NAME, String.class, name);
        return this;
    }

    @Override
    public final FileFinder.Options logDump(boolean enabled) {
        values.addValue(FileFinder.Options.Attribute.LOG_DUMP, boolean.class, enabled);
        return this;
    }

    @Override
    public final FileFinder.Options overflow(FileFinder.FileDescOverflowPolicy policy) {
        // The policy is stored exactly as passed, including null.
        values.addValue(FileFinder.Options.Attribute.OVERFLOW_POLICY, FileFinder.FileDescOverflowPolicy.class, policy);
        return this;
    }

    @Override
    public final FileFinder.Options usePrivateDisk(boolean enabled) {
        values.addValue(FileFinder.Options.Attribute.USE_PRIVATE_DISK, boolean.class, enabled);
        return this;
    }
}
