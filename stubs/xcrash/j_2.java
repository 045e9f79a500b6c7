// Stand-in for xCrash's tombstone (crash file) manager, which the code names by its obfuscated name j_2.
package xcrash;

import java.io.File;

public class j_2 {
    /**
     * The crash files xCrash has written. xCrash is not started in this build, so there are none.
     */
    public static File[] i() {
        return new File[0];
    }

    /**
     * Deletes one crash file; true when it is gone.
     */
    public static boolean g(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
