// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): told which paths a file migration moved.
package com.tencent.gaya.foundation.api.comps.tools.files;

import java.util.List;

public interface MigrationListener {
    void migrationNotify(List<String> migratedPaths, String fromPath);
}
