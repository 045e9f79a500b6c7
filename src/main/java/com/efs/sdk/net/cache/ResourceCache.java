/*
 * Declares the contract for a resource cache with a key of its own. Callers register content
 * entries and titled, versioned indexes, then ask for a stream by id, with an optional type,
 * encoding and input stream. The nested interfaces add a title and version, or a label, on top of
 * a positional list of string key/value pairs.
 */
package com.efs.sdk.net.cache;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

public interface ResourceCache {
    String getKey();

    @Nullable
    InputStream getStream(String id, @Nullable String type, @Nullable String encoding,
                          @Nullable InputStream inputStream);

    void clear();

    void registerEntry(ContentEntry contentEntry);

    void registerItem(TitledVersionedIndex titledVersionedIndex);

    public interface TitledVersionedIndex extends TitledIndex {
    }

    public interface TitledIndex extends IndexedStrings {
        String getTitle();

        int getVersion();
    }

    public interface LabeledIndex extends IndexedStrings {
        String getLabel();
    }

    public interface IndexedStrings {
        /**
         * A key and its value are read at the same position, and size gives the number of
         * positions.
         */
        String getKeyAt(int i);

        String getValueAt(int i);

        int size();
    }

    public interface ContentEntry extends LabeledIndex {
        String getEncoding();

        String getMimeType();

        @Nullable
        byte[] readBytes() throws IOException;
    }
}
