/*
 * Path fragments: subdirectory names appended after the configured directory name, and the
 * app-relative prefixes that migration suggestions rewrite.
 */
package com.tencent.gaya.foundation.internal;

public interface StoragePaths {

    String TEMP_DIR  = "/Temp";
    String DATA_DIR  = "/Data";
    String LOG_DIR  = "/Log";
    String DOWNLOAD_DIR  = "/Download";

    interface MigrationPaths {
        String ROOT = "files";
        String LOG_PATH = "files/logs";
        String DATA_PATH = "files/data";
    }

    interface LegacyPaths {
        String LEGACY_ROOT = "files";
        String LEGACY_LOG_PATH = "files/logs";
    }
}
