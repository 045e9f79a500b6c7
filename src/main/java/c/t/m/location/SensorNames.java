/*
 * Maps integer ids 1 to 8 to short name strings in a static SparseArray that is filled once at
 * class load.
 */
package c.t.m.location;

import android.util.SparseArray;

public class SensorNames {
    private static SparseArray<String> names = new SparseArray<String>();

    static {
        names.put(1, "wifi_rss");
        names.put(2, "cell_rss");
        names.put(3, "gmea");
        names.put(4, "light");
        names.put(5, "gpS");
        names.put(6, "ar");
        names.put(7, "gnS");
        names.put(8, "gLoc");
    }

    public static boolean hasName(int id) {
        // Ids without an entry make get return null, so this returns false.
        return names.get(id) != null;
    }

    /**
     * 从SparseArray中的获取传感器的名称，如果获取不到，就返回null
     */
    public static String getName(int id) {
        return names.get(id);
    }

}
