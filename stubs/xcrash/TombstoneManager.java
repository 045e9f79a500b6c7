// Stand-in for xCrash's tombstone (crash file) manager, TombstoneManager.
package xcrash;

import java.io.File;

public class TombstoneManager {
    /**
     * The crash files xCrash has written. xCrash is not started in this build, so there are none.
     */
    public static File[] getAllTombstones() {
        return new File[0];
    }

    /**
     * Deletes one crash file; true when it is gone.
     */
    public static boolean deleteTombstone(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
